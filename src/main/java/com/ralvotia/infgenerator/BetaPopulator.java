/*
 * Decorates each chunk after its terrain exists, adding trees, cactus, flowers, grass, pumpkins,
 * ore veins, sugar cane, fluid springs and snow in that fixed order. The constructor seeds three
 * noise generators from the world seed, and populate hands them to BetaBiomes to get a 16 by 16
 * biome grid for the chunk; only the snow step reads that grid, through getBiomeFromNoise, while
 * the other steps read the chunk's stored biome at y 0. Every step draws from the one Random
 * passed in, so the draws made by each step shift every later one. Most steps catch their own
 * exceptions, and the outer catch ends population of the chunk.
 */
package com.ralvotia.infgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Snowable;
import org.bukkit.generator.BlockPopulator;

public class BetaPopulator extends BlockPopulator
{

	Random rand;
	/**
	 * Grass block data shared by all calls; the constructor marks it snowy once, and the snow step
	 * copies it onto grass under new snow.
	 */
	BlockData blockData = Material.GRASS_BLOCK.createBlockData();
	Snowable snowgrass = (Snowable) blockData;
	
	private final BetaBiomes biomeBeta;
	private BetaNoiseGeneratorOctaves2 temperatureNoise;
    private BetaNoiseGeneratorOctaves2 humidityNoise;
    private BetaNoiseGeneratorOctaves2 variationNoise;

	public BetaPopulator(World world)
	{
		super();
		snowgrass.setSnowy(true);
		biomeBeta = new BetaBiomes();
		// Each generator is seeded with the world seed times a different constant, so the three
		// fields differ from one another but repeat for the same world; the last argument is 4, 4
		// and 2 octaves.
		temperatureNoise = new BetaNoiseGeneratorOctaves2(new Random(world.getSeed() * 9871L), 4);
        humidityNoise = new BetaNoiseGeneratorOctaves2(new Random(world.getSeed() * 39811L), 4);
        variationNoise = new BetaNoiseGeneratorOctaves2(new Random(world.getSeed() * 543321L), 2);
	}

	@Override
	public void populate(World world, Random random, Chunk chunk)
	{ 
		try {
			BetaBiomeGeneratorBase[] biomesToMake = null;
			// The grid covers the chunk's 16 by 16 columns starting at its first block in world
			// coordinates; null is passed in and the returned array is kept for the snow step.
			biomesToMake = biomeBeta.loadBlockGeneratorData(biomesToMake, chunk.getX() * 16, chunk.getZ() * 16, 16, 16, temperatureNoise, humidityNoise, variationNoise);
			
			// amount is 4 to 11, and the loop starts at 1, so 3 to 10 tree attempts are made.
			int amount = random.nextInt(8) + 4;
			for (int i = 1; i < amount; i++) {
				// Columns are drawn from 3 to 12 on each axis.
				int X = random.nextInt(10) + 3;
				int Z = random.nextInt(10) + 3;
				// Scans down from the top of the world to the highest non-air block; that block
				// must be grass for a tree to grow one block above it.
				int Y = world.getMaxHeight() - 1;
				while (chunk.getBlock(X, Y, Z).getType() == Material.AIR) {
                	Y--;
                }
				// Forest and jungle get ordinary trees and snowy taiga gets redwoods, all judged
				// by the biome at y 0 of the column.
				if (chunk.getBlock(X, 0, Z).getBiome() == Biome.FOREST || chunk.getBlock(X, 0, Z).getBiome() == Biome.JUNGLE) {
					if (chunk.getBlock(X, Y, Z).getType() == Material.GRASS_BLOCK) {
						world.generateTree(chunk.getBlock(X, Y + 1, Z).getLocation(), TreeType.TREE);
					}
				}
				else if (chunk.getBlock(X, 0, Z).getBiome() == Biome.SNOWY_TAIGA) {
					if (chunk.getBlock(X, Y, Z).getType() == Material.GRASS_BLOCK) {
						world.generateTree(chunk.getBlock(X, Y + 1, Z).getLocation(), TreeType.REDWOOD);
					}
				}
			}
			
			// creating the cactus
			if (random.nextBoolean()) {
				// amount1 is 1 to 3 and the loop starts at 1, so a chosen chunk gets 0 to 2 cactus
				// attempts, and half of all chunks get none.
				int amount1 = random.nextInt(3) + 1;
				for (int i = 1; i < amount1; i++) {
					
					int X = random.nextInt(10) + 3;
					int Z = random.nextInt(10) + 3;
					int Y = world.getMaxHeight() - 1;
					while (chunk.getBlock(X, Y, Z).getType() == Material.AIR) {
	                	Y--;
	                }
					if (chunk.getBlock(X, 0, Z).getBiome() == Biome.DESERT) {
						if (chunk.getBlock(X, Y, Z).getType() == Material.SAND) {
							try {
								if (chunk.getBlock(X, Y + 1, Z).getType() == Material.AIR) {// checks to see if the cactus would be placed on air first
									// The bound is redrawn on each pass, so stacking stops at the
									// first draw that is not above offset; the column is at most
									// three blocks and often zero.
									for (int offset = 0; offset < random.nextInt(4); offset++) {// generates stacked cactus
										chunk.getBlock(X, Y + 1 + offset, Z).setType(Material.CACTUS, false);
									}
								}
							}
							catch (Exception e){
								
							}
						}
					}
				}
			}
			if (true) {
				try {
					// One chunk in eight gets dandelions.
					if (random.nextInt(8) == 0) {
						
						// A cluster start of 0 to 7 plus an offset of 0 to 7 keeps every column
						// inside 0 to 14.
						int startxpos = random.nextInt(8);
						int startzpos = random.nextInt(8);
						// The bound is redrawn on each check, so the loop runs at least 10 and at
						// most 19 times.
						for (int i = 0; i < random.nextInt(10) + 10; i++) { // controls the amount of dandelion clusters
							int xpos = random.nextInt(8);
							int zpos = random.nextInt(8);
							
								// The whole column is scanned, so every grass block with air above
								// it gets a flower, not just the surface one.
								for (int y = world.getMinHeight(); y< world.getMaxHeight() - 1; y++) {
									if (chunk.getBlock(startxpos + xpos, y, startzpos + zpos).getType() == Material.GRASS_BLOCK) {
										if (chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).getType() == Material.AIR) {
											if (chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.FOREST || chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.JUNGLE || chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.PLAINS) {
												chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).setType(Material.DANDELION, false);
											}
										}
									}
								}
							
	                    }
						
					}
	            }
				catch (Exception e)
				{ }
			}
			
			if (true) {
				try {
					// nextInt(1) always returns 0, so tall grass clusters are tried in every
					// chunk.
					if (random.nextInt(1) == 0) {
						
						int startxpos = random.nextInt(8);
						int startzpos = random.nextInt(8);
						// Like the dandelion loop, this runs 10 to 19 times because the bound is
						// redrawn each check.
						for (int i = 0; i < random.nextInt(10) + 10; i++) { // controls the amount of tall grass clusters
							int xpos = random.nextInt(8);
							int zpos = random.nextInt(8);
							
								for (int y = world.getMinHeight(); y < world.getMaxHeight() - 1; y++) {
									if (chunk.getBlock(startxpos + xpos, y, startzpos + zpos).getType() == Material.GRASS_BLOCK) {
										if (chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).getType() == Material.AIR) {
											if (chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.FOREST || chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.JUNGLE) {
												chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).setType(Material.GRASS, false);
											}
										}
									}
								}
							
	                    }
						
					}
	            }
				catch (Exception e)
				{ }
			}
			
			if (true) {
				try {
				// With the start fixed at 0 and offsets of 0 to 15, plains grass can land anywhere
				// in the chunk.
				int startxpos = 0;
				int startzpos = 0;
				// The redrawn bound gives at least 32 and at most 79 passes.
				for (int i = 0; i < random.nextInt(48) + 32; i++) { // controls the amount of grass
					int xpos = random.nextInt(16);
					int zpos = random.nextInt(16);
							
								for (int y = world.getMinHeight(); y< world.getMaxHeight() - 1; y++) {
									if (chunk.getBlock(startxpos + xpos, y, startzpos + zpos).getType() == Material.GRASS_BLOCK) {
										if (chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).getType() == Material.AIR) {
											if (chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.PLAINS) {
												chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).setType(Material.GRASS, false);
											}
										}
									}
								}
							
	                    }
				}
				catch (Exception e)
				{ }
			}
			
			if (true) {
				try {
					// One chunk in sixty gets poppies, on the same cluster layout and biomes as
					// dandelions.
					if (random.nextInt(60) == 0) {
						
						int startxpos = random.nextInt(8);
						int startzpos = random.nextInt(8);
						for (int i = 0; i < random.nextInt(10) + 10; i++) { // controls the amount of poppy clusters
							int xpos = random.nextInt(8);
							int zpos = random.nextInt(8);
							
								for (int y = world.getMinHeight(); y < world.getMaxHeight() - 1; y++) {
									if (chunk.getBlock(startxpos + xpos, y, startzpos + zpos).getType() == Material.GRASS_BLOCK) {
										if (chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).getType() == Material.AIR) {
											if (chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.FOREST || chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.JUNGLE || chunk.getBlock(startxpos + xpos, 0, startzpos + zpos).getBiome() == Biome.PLAINS) {
												chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).setType(Material.POPPY, false);
											}
										}
									}
								}
							
	                    }
						
					}
	            }
				catch (Exception e)
				{ }
			}
			
			if (true) {
				try {
					// One chunk in 250 gets pumpkins; the biome test here is made at each y rather
					// than at y 0, and any biome but ocean passes.
					if (random.nextInt(250) == 0) {
						
						int startxpos = random.nextInt(8);
						int startzpos = random.nextInt(8);
						for (int i = 0; i < random.nextInt(10) + 10; i++) { // controls the amount of pumpkin clusters
							int xpos = random.nextInt(8);
							int zpos = random.nextInt(8);
							
								for (int y = world.getMinHeight(); y < world.getMaxHeight() - 1; y++) {
									if (chunk.getBlock(startxpos + xpos, y, startzpos + zpos).getBiome() != Biome.OCEAN) {
										if (chunk.getBlock(startxpos + xpos, y, startzpos + zpos).getType() == Material.GRASS_BLOCK) {
											if (chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).getType() == Material.AIR) {
												chunk.getBlock(startxpos + xpos, y + 1, startzpos + zpos).setType(Material.PUMPKIN, false);
											}
										}
									}
								}
							
	                    }
						
					}
	            }
				catch (Exception e)
				{ }
			}
			
			// Veins take world coordinates, so chunk offsets are added to the random column; the
			// chunk indices are passed alongside.
			final int chunkBaseX = chunk.getX() * 16;
			final int chunkBaseZ = chunk.getZ() * 16;
			final int chunkX = chunk.getX();
			final int chunkZ = chunk.getZ();
			
			// Dirt
	        for (int i = 0; i < 20; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            final int y = random.nextInt(128);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            // The number passed with each material sets that vein's OreVein parameter: 32 for
	            // dirt and gravel, 16 for coal, 8 for iron and gold, 7 for the rest.
	            OreVein dirt = new OreVein(Material.DIRT, 32, world);
	            dirt.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	        // Gravel
	        for (int i = 0; i < 10; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            final int y = random.nextInt(128);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein gravel = new OreVein(Material.GRAVEL, 32, world);
	            gravel.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	        //Coal Ore
	        for (int i = 0; i < 20; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            final int y = random.nextInt(128);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein coal = new OreVein(Material.COAL_ORE, 16, world);
	            coal.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	      //Iron Ore
	        for (int i= 0; i < 20; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            // Iron is placed below y 64, gold below 32, and redstone and diamond below 16.
	            final int y = random.nextInt(64);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein iron = new OreVein(Material.IRON_ORE, 8, world);
	            iron.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	      //Gold Ore
	        for (int i = 0; i < 2; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            final int y = random.nextInt(32);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein gold = new OreVein(Material.GOLD_ORE, 8, world);
	            gold.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	      //Redstone Ore
	        for (int i = 0; i < 8; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            final int y = random.nextInt(16);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein redstone = new OreVein(Material.REDSTONE_ORE, 7, world);
	            redstone.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	      // Diamond Ore
	        for (int i = 0; i < 1; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            final int y = random.nextInt(16);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein diamond = new OreVein(Material.DIAMOND_ORE, 7, world);
	            diamond.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	      // Lapis Ore
	        for (int i = 0; i < 1; i++) {
	            final int x = chunkBaseX + random.nextInt(16);
	            // Summing two draws gives 0 to 30 with values near 15 most likely, e.g. 7 plus 8;
	            // lapis is not spread evenly.
	            final int y = random.nextInt(16) + random.nextInt(16);
	            final int z = chunkBaseZ + random.nextInt(16);
	            
	            OreVein lapis = new OreVein(Material.LAPIS_ORE, 7, world);
	            lapis.generate(random, x, y, z, chunkX, chunkZ, false);

	        }
	        // sugarcane
	        for (int patch = 0; patch < 10; patch++) {
	            // A patch centre is chosen, and each of its 20 attempts scatters up to three
	            // blocks either way.
	            int patchX = random.nextInt(16);
	            int patchY = random.nextInt(128);
	            int patchZ = random.nextInt(16);
	            
	            for (int attempt = 0; attempt < 20; attempt++) {
	                // Offsets of plus 0 to 3 minus 0 to 3 put sugarX and sugarZ anywhere from -3
	                // to 18; any exception from such a lookup is caught, so only that attempt is
	                // lost.
	                int sugarX = (patchX + random.nextInt(4)) - random.nextInt(4);
	                int sugarZ = (patchZ + random.nextInt(4)) - random.nextInt(4);
	                try {
	                	// The base must be grass, sand or dirt with an air kind above, and water
	                	// must touch the base block on one of its four sides.
	                	if ((chunk.getBlock(sugarX, patchY - 1, sugarZ).getType() == Material.GRASS_BLOCK||chunk.getBlock(sugarX, patchY - 1, sugarZ).getType() == Material.SAND||chunk.getBlock(sugarX, patchY - 1, sugarZ).getType() ==  Material.DIRT) && (chunk.getBlock(sugarX, patchY, sugarZ).getType() ==Material.AIR||chunk.getBlock(sugarX, patchY, sugarZ).getType() ==Material.CAVE_AIR||chunk.getBlock(sugarX, patchY, sugarZ).getType() ==Material.VOID_AIR) && (chunk.getBlock(sugarX -1, patchY - 1, sugarZ).getType() == Material.WATER|| chunk.getBlock(sugarX +1, patchY - 1, sugarZ).getType() == Material.WATER|| chunk.getBlock(sugarX, patchY - 1, sugarZ - 1).getType() == Material.WATER|| chunk.getBlock(sugarX, patchY - 1, sugarZ + 1).getType() == Material.WATER)) {
	                        // The inner draw gives a bound of 1 to 3 and the outer draw 0 to 2, so
	                        // canes are 2 to 4 blocks tall, e.g. an inner 2 gives nextInt(3) and
	                        // at most height 4.
	                        int height = 2 + random.nextInt(random.nextInt(3) + 1);
	                        
	                        for (int offset = 0; offset < height; offset++) {
	                        	// Only air, cave air, water or fire is replaced, so the column stops growing
	                        	// where something solid is in the way.
	                        	if (chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.AIR||chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.CAVE_AIR||chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.WATER||chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.FIRE) {
	                        		chunk.getBlock(sugarX, patchY + offset, sugarZ).setType(Material.SUGAR_CANE, false);
	                        	}
	                        }
	                    }
	                }
	                catch (Exception e) {
	                }
	            }
	        }
	        
	        // lava and water springs
	        try {
		        for(int i = 1; i < 10; i++) {
			        // X and Z of 1 to 13 keep all four neighbours inside the chunk, and Y runs
			        // from 8 to 126.
			        int X = random.nextInt(13) + 1;
			        int Z = random.nextInt(13) + 1;
			        int Y = random.nextInt(119) + 8;

			        // A stone block with air on a side becomes a source; 9 lava tries are made
			        // here and 24 water tries below.
			        if(chunk.getBlock(X, Y, Z).getType() == Material.STONE) {
			
			            if(chunk.getBlock(X + 1, Y, Z).getType() == Material.AIR || chunk.getBlock(X -1, Y, Z).getType() == Material.AIR || chunk.getBlock(X, Y, Z + 1).getType() == Material.AIR || chunk.getBlock(X, Y, Z - 1).getType() == Material.AIR) {
			
			            	// Physics is applied here so the new fluid flows into the neighbouring
			            	// air.
			            	chunk.getBlock(X, Y, Z).setType(Material.LAVA, true);
			            }		
		            }
		        }   
	        }
	        catch (Exception e)
	        {
	        	
	        }
	        try {
		        for(int i = 1; i < 25; i++) {
			        int X = random.nextInt(13) + 1;
			        int Z = random.nextInt(13) + 1;
			        int Y = random.nextInt(119) + 8;

			        if(chunk.getBlock(X, Y, Z).getType() == Material.STONE) {
			
			            if(chunk.getBlock(X + 1, Y, Z).getType() == Material.AIR || chunk.getBlock(X -1, Y, Z).getType() == Material.AIR || chunk.getBlock(X, Y, Z + 1).getType() == Material.AIR || chunk.getBlock(X, Y, Z - 1).getType() == Material.AIR) {
			
			            	chunk.getBlock(X, Y, Z).setType(Material.WATER, true);
			            }		
		            }
		        }   
	        }
	        catch (Exception e) {
	        	
	        }

	        // snow
	        for(int X = 0; X < 16; X++) {
		        for (int Z = 0; Z < 16; Z++) {
		        	try {
		        		// Snow follows the noise grid rather than the chunk's stored biome.
		        		if (getBiomeFromNoise(X, Z, biomesToMake) == Biome.SNOWY_TUNDRA || getBiomeFromNoise(X, Z, biomesToMake) == Biome.SNOWY_TAIGA) {
		            		int getsurface = 0;
		            		// getsurface becomes one above the highest non-air block at or below y
		            		// 128; a column of only air leaves it at 0.
		            		for(int y = 128; y >= 0; y--) {
		            			try {
			            			if(chunk.getBlock(X,y,Z).getType() == Material.AIR) {
			            				continue;
			            			}else {
			            				getsurface = y + 1;
			            				break;
			            			}
		            			}
		            			catch (Exception e) {
		            				
		            			}
		            		}
		            		// Snow lands only on these top blocks, which include the leaves, logs
		            		// and pumpkins placed by earlier steps, and only where the block above
		            		// is air.
		            		if (chunk.getBlock(X,getsurface - 1,Z).getType() == Material.GRASS_BLOCK||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.SAND||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.OAK_LEAVES||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.SPRUCE_LEAVES||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.OAK_LOG||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.SPRUCE_LOG||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.STONE||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.DIRT||chunk.getBlock(X,getsurface - 1,Z).getType() == Material.PUMPKIN) {
			            		if (chunk.getBlock(X,getsurface,Z).getType() == Material.AIR) {
				        			chunk.getBlock(X,getsurface,Z).setType(Material.SNOW, false);
				        			if (chunk.getBlock(X,getsurface - 1,Z).getType() == Material.GRASS_BLOCK) {
				        				// The grass under new snow gets the shared snowy grass
				        				// data.
				        				chunk.getBlock(X,getsurface - 1,Z).setBlockData(snowgrass, false);
				        			}
				        		}
		            		}
		        		}
		            } catch (Exception e)
		            { 
		            }
		        }
	        }
		}catch (Exception e)
		{
			
		}
		
	}
	
	/**
	 * Reads the grid in x-major order, so x 2 and z 5 read entry 37; x and z must be 0 to 15 and
	 * the array must hold 256 entries, and the entry's handle field is returned.
	 */
	public Biome getBiomeFromNoise(int x, int z, BetaBiomeGeneratorBase[] biome) {
		return biome[z + x * 16].handle;
    }

}
