/*
 * Decorates newly generated chunks that lie inside a square centred on the world origin. It adds
 * forest trees, mushrooms, dandelions, poppies, ore veins, sugar cane beside water and short
 * random-walk gold streaks. populate runs these passes in a fixed order, drawing every position
 * and chance from the supplied Random, so the same Random sequence gives the same decoration.
 * Local coordinates (0..15) go to chunk.getBlock, while OreVein receives world block coordinates
 * plus the chunk indices. The mushroom, flower and gold passes and each sugar cane attempt swallow
 * their own exceptions, so later passes still run; an exception elsewhere silently ends the rest
 * of the chunk through the outer catch.
 */
package com.ralvotia.infgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;

public class ClassicPopulator extends BlockPopulator {

    Random rand;

    public void populate(World world, Random random, Chunk chunk) {

    // Multiplying the chunk index by 16 gives the world coordinate of the chunk's first column;
    // for example chunk X -3 starts at block -48.
    int posXStart = chunk.getX() * 16;
    int posZStart = chunk.getZ() * 16;

            // Only chunks whose first corner lies in [-worldsize/2, worldsize/2) on both axes are
            // decorated. With worldsize 1000 the range is -500..499, so chunk X 31 (block 496)
            // passes and chunk X 32 (block 512) returns.
            if (posXStart >= -(main.worldsize/2) && posXStart < main.worldsize/2) {
    if (posZStart >= -(main.worldsize/2) && posZStart < main.worldsize/2) {
    }else{
        return;
    }
            }else{
                return;
            }

    try{

        // Half of all chunks get a tree pass. amount is 1..8, but the loop starts at 1, so between
        // 0 and 7 tree attempts run.
        if (random.nextBoolean()) {
            
            int amount = random.nextInt(8) + 1;
        for(int i =1; i<amount; i++) {
            
                // X and Z fall in 3..12, which keeps each tree base at least three columns from
                // the chunk edge.
                int X = random.nextInt(10)+3;
                int Z = random.nextInt(10)+3;
                int Y = world.getMaxHeight() -1;
              
                
                // Only Material.AIR is skipped, so the first block of any other type, such as
                // leaves or water, is taken as the surface.
                while(chunk.getBlock(X, Y, Z).getType() ==  Material.AIR) {
                   Y--; 
                }
                
                // The biome is read at y 0 of the column, not at the surface block found above.
                if (chunk.getBlock(X, 0,Z).getBiome() == Biome.FOREST) {
                
                    if (chunk.getBlock(X, Y, Z).getType() ==  Material.GRASS_BLOCK) {
                    
                      world.generateTree(chunk.getBlock(X,Y+1,Z).getLocation(), TreeType.TREE);
                    
                    }
                }
        }
        }
        
        
        //Mushroom Generator
        
        try{
        // Mushrooms appear in 1 of 12 chunks. The patch origin (0..7) plus a per-mushroom offset
        // (0..7) gives local columns 0..14.
        if (random.nextInt(12)==0) {
            int startxpos = random.nextInt(8);
            int startzpos = random.nextInt(8);
            
            // The bound random.nextInt(5)+5 is drawn again at every loop test, so the column count
            // varies and each test consumes a value from Random.
            for (int i = 0; i< (random.nextInt(5)+5); i++){
            
                int xpos = random.nextInt(8);
                int zpos = random.nextInt(8);
           
               // Every stone block with air directly above in a forest column gets a mushroom, so
               // one column can receive several, including in caves.
               for (int y = world.getMinHeight(); y<world.getMaxHeight()-1;y++) {
               
                  if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome() == Biome.FOREST) {
                  if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType() == Material.STONE) {
                  if (chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType() == Material.AIR) {
                  if (random.nextBoolean()) {
                    // Physics is off (false), so placing the mushroom does not trigger block
                    // updates.
                    chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.RED_MUSHROOM, false);
                  }else{
                    chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.BROWN_MUSHROOM, false);
                  }
                  }
                  }
                  }
               
                    
                
               }
            
            }
        
        }
        }catch(Exception e) {}
        
        try {
        // Dandelions appear in 1 of 8 chunks. The column bound nextInt(10)+10 is re-drawn at each
        // loop test, and every grass block with air above in a chosen forest column gets a flower.
        if (random.nextInt(8)==0) {
            int startxpos = random.nextInt(8);
            int startzpos = random.nextInt(8);
            
            for (int i = 0; i< (random.nextInt(10)+10); i++){
            
                int xpos = random.nextInt(8);
                int zpos = random.nextInt(8);
           
               for (int y = world.getMinHeight(); y<world.getMaxHeight()-1;y++) {
               
                  if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome() == Biome.FOREST) {
                  if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType() == Material.GRASS_BLOCK) {
                  if (chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType() == Material.AIR) {
                    chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.DANDELION, false);
                  }
                  }
                  }
               
                    
                
               }
            
            }
        
        }
        }catch(Exception e) {}
        
        try {
        // Poppies use the same scheme as dandelions but run in only 1 of 60 chunks.
        if (random.nextInt(60)==0) {
            int startxpos = random.nextInt(8);
            int startzpos = random.nextInt(8);
            
            for (int i = 0; i< (random.nextInt(10)+10); i++){
            
                int xpos = random.nextInt(8);
                int zpos = random.nextInt(8);
           
               for (int y = world.getMinHeight(); y<world.getMaxHeight()-1;y++) {
               
                  if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome() == Biome.FOREST) {
                  if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType() == Material.GRASS_BLOCK) {
                  if (chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType() == Material.AIR) {
                    chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.POPPY, false);
                  }
                  }
                  }
               
                    
                
               }
            
            }
        
        }
        }catch(Exception e) {}
        
        //Ore Generators
        
        int startX = chunk.getX() * 16;
        int startZ = chunk.getZ() * 16;
        int chunkX = chunk.getX();
        int chunkZ = chunk.getZ();

		// x and z land inside this chunk in world coordinates. Height ranges per ore are coal
		// 0..127, iron 0..63, gold 0..31, and redstone and diamond 0..15. Per chunk there are 20,
		// 20, 2, 8, 1 and 1 placements.
		for(int i = 0; i < 20; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(128);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.COAL_ORE, 16, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
		for(int i = 0; i < 20; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(64);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.IRON_ORE, 8, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
		for(int i = 0; i < 2; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(32);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.GOLD_ORE, 8, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
		for(int i = 0; i < 8; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(16);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.REDSTONE_ORE, 7, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
		for(int i = 0; i < 1; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(16);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.DIAMOND_ORE, 7, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
		for(int i = 0; i < 1; i++) {
			int x = startX + random.nextInt(16);
			// Summing two 0..15 draws gives lapis heights 0..30, with values near 15 the most
			// likely and 0 or 30 the least.
			int y = random.nextInt(16) + random.nextInt(16);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.LAPIS_ORE, 7, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
        
        
        //Sugar Cane Generator
        
        for(int patch = 0; patch < 10; ++patch)
	{
		// Ten sugar cane patches are placed, each with a random centre column and a height 0..127
		// that is shared by all of its attempts.
		int patchX = random.nextInt(16);
		int patchY = random.nextInt(128);
		int patchZ = random.nextInt(16);

		for(int attempt = 0; attempt < 20; ++attempt)
		{
			// Each offset ranges from -3 to +3, so coordinates outside 0..15 occur; for example
			// patchX 0 minus 3 gives -3. Any exception from such a lookup is caught per attempt,
			// and the remaining attempts continue.
			int sugarX = (patchX + random.nextInt(4)) - random.nextInt(4);
			int sugarZ = (patchZ + random.nextInt(4)) - random.nextInt(4);
                
                        try{
			// The ground must be grass, sand or dirt, and the block above it must be air, cave air
			// or void air.
			if((chunk.getBlock(sugarX, patchY-1, sugarZ).getType() == Material.GRASS_BLOCK || chunk.getBlock(sugarX, patchY-1, sugarZ).getType() == Material.SAND || chunk.getBlock(sugarX, patchY-1, sugarZ).getType() == Material.DIRT) && (chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.AIR || chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.CAVE_AIR || chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.VOID_AIR))
			{
				// At least one of the four horizontal neighbours at ground level must be water.
				if (chunk.getBlock(sugarX - 1, patchY -1, sugarZ).getType() == Material.WATER 
						|| chunk.getBlock(sugarX + 1, patchY -1, sugarZ).getType() == Material.WATER || chunk.getBlock(sugarX, patchY -1, sugarZ - 1).getType() == Material.WATER|| chunk.getBlock(sugarX, patchY -1, sugarZ + 1).getType() == Material.WATER)
				{
					// The inner draw is 1..3, so the outer draw is 0..2 with 0 the most likely,
					// giving heights 2..4; if the inner draw is 1, the height is always 2.
					int height = 2 + random.nextInt(random.nextInt(3) + 1);

					for(int offset = 0; offset < height; ++offset)
					{
						// A level that fails this check gets no cane, but the loop still tries the
						// levels above it.
						if (chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.AIR || chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.CAVE_AIR || chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.WATER || chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.FIRE)
						{	
							chunk.getBlock(sugarX, patchY + offset, sugarZ).setType(Material.SUGAR_CANE, false);
						}
					}
				}
			}
                        }catch(Exception e) {}
		}
	}
            
           //Gold Vein Gen//
        try {    
          // There are 14 attempts, each with a 20% chance. The start is X and Z 0..14 and Y 0..31,
          // and it must be stone.
          for (int i = 1; i<15; i++) {
                if (random.nextInt(100)<20) {
                int X = random.nextInt(15);
                int Z = random.nextInt(15);
                int Y = random.nextInt(32);
                
                if (chunk.getBlock(X, Y, Z).getType() ==  Material.STONE) {
                boolean isStone = true;
                while (isStone) {
                     
                    chunk.getBlock(X, Y, Z).setType(Material.GOLD_ORE, false);
                    
                    // Each step continues with 40% probability, moving one block in one of six
                    // directions. The walk stops on the other 60% or when the new block is not
                    // stone, so a streak averages at most about 1.67 blocks.
                    if (random.nextInt(100)<40) {
                    
                        switch(random.nextInt(6)) {
                            case 0:
                                X++;
                                break;
                            case 1:
                                Y++;
                                break;
                            case 2:
                                Z++;
                                break;
                            case 3:
                                X--;
                                break;
                            case 4:
                                Y--;
                                break;
                            case 5:
                                Z--;
                                break;
                        }
                    
                        // A block the walk already turned to gold is no longer stone, so stepping
                        // back onto it ends the streak.
                        isStone = chunk.getBlock(X, Y, Z).getType() ==  Material.STONE && chunk.getBlock(X, Y, Z).getType() != Material.GOLD_ORE;
                        
                         
                        
                    }else{
                        isStone = false;
                    }
                }
                }
                
                
                }}
        }catch(Exception e){}

    }catch(Exception e) {}
    }
}
