/*
 * Decorates every generated chunk, with no world-size limit, using sand and gravel veins, forest
 * trees, surface dandelions, ore veins, sugar cane beside water, and single lava and water blocks
 * set into exposed stone. populate runs the passes in a fixed order and takes every position and
 * chance from the supplied Random. Local coordinates go to chunk.getBlock, while OreVein receives
 * world coordinates plus the chunk indices. Each sugar cane attempt and the lava and water passes
 * catch their own exceptions; any other exception silently ends the rest of the chunk through the
 * single outer catch.
 */
package com.ralvotia.infgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;

public class Inf227Populator extends BlockPopulator {

    Random rand;

    public void populate(World world, Random random, Chunk chunk) {
        try{   

        int startX = chunk.getX() * 16;
        int startZ = chunk.getZ() * 16;
        int chunkX = chunk.getX();
        int chunkZ = chunk.getZ();

		for(int i = 0; i < 2; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(128);
			int z = startZ + random.nextInt(16);
			// Sand (2 per chunk) and gravel (1) pass true as the last OreVein argument and 32 as
			// the second, while the ore passes below pass false.
			new OreVein(Material.SAND, 32, world).generate(random, x, y, z, chunkX, chunkZ, true);
		}
                for(int i = 0; i < 1; i++) {
			int x = startX + random.nextInt(16);
			int y = random.nextInt(128);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.GRAVEL, 32, world).generate(random, x, y, z, chunkX, chunkZ, true);
		}
        
        	// Tree placement matches the classic populator: 0 to 7 attempts on columns 3..12,
        	// planted on forest grass, with the biome read at y 0.
        	if (random.nextBoolean()) {
            
            int amount = random.nextInt(8) + 1;
        for(int i =1; i<amount; i++) {
            
                int X = random.nextInt(10)+3;
                int Z = random.nextInt(10)+3;
                int Y = world.getMaxHeight() -1;
              
                
                while(chunk.getBlock(X, Y, Z).getType() ==  Material.AIR) {
                   Y--; 
                }
                
                if (chunk.getBlock(X, 0,Z).getBiome() == Biome.FOREST) {
                
                    if (chunk.getBlock(X, Y, Z).getType() ==  Material.GRASS_BLOCK) {
                    
                      world.generateTree(chunk.getBlock(X,Y+1,Z).getLocation(), TreeType.TREE);
                    
                    }
                }
        }
        }
        
        // amount is 1..7, and the loop starts at 1, so 0 to 6 dandelions are tried on columns
        // 0..14. Each needs forest grass with air directly above.
        int amount = random.nextInt(7) + 1;
        for(int i =1; i<amount; i++) {
            
                int X = random.nextInt(15);
                int Z = random.nextInt(15);
                int Y = world.getMaxHeight() -1;
              
                
                while(chunk.getBlock(X, Y, Z).getType() ==  Material.AIR) {
                   Y--; 
                }
                if (chunk.getBlock(X, 0,Z).getBiome() == Biome.FOREST) {
                
                    if (chunk.getBlock(X, Y, Z).getType() ==  Material.GRASS_BLOCK && chunk.getBlock(X, Y+1, Z).getType() == Material.AIR) {
                    chunk.getBlock(X, Y+1, Z).setType(Material.DANDELION, false);
                    }
                }
        }
		//Ore generation//
		for(int i = 0; i < 20; i++) {
			// The ore heights, counts and sizes match the classic populator: coal and iron 20
			// each, gold 2, redstone 8, and diamond and lapis 1 each.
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
			// likely.
			int y = random.nextInt(16) + random.nextInt(16);
			int z = startZ + random.nextInt(16);
			new OreVein(Material.LAPIS_ORE, 7, world).generate(random, x, y, z, chunkX, chunkZ, false);
		}
		
		
		// Sugar cane follows the same patch rules: ten patches of twenty attempts each, on grass,
		// sand or dirt with water beside the ground block.
		for(int patch = 0; patch < 10; ++patch)
		{
			int patchX = random.nextInt(16);
			int patchY = random.nextInt(128);
			int patchZ = random.nextInt(16);

			for(int attempt = 0; attempt < 20; ++attempt)
			{
				int sugarX = (patchX + random.nextInt(4)) - random.nextInt(4);
				int sugarZ = (patchZ + random.nextInt(4)) - random.nextInt(4);
                                        
                        try{
				if((chunk.getBlock(sugarX, patchY-1, sugarZ).getType() == Material.GRASS_BLOCK || chunk.getBlock(sugarX, patchY-1, sugarZ).getType() == Material.SAND || chunk.getBlock(sugarX, patchY-1, sugarZ).getType() == Material.DIRT) && (chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.AIR || chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.CAVE_AIR || chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.VOID_AIR))
				{
					if (chunk.getBlock(sugarX - 1, patchY -1, sugarZ).getType() == Material.WATER 
							|| chunk.getBlock(sugarX + 1, patchY -1, sugarZ).getType() == Material.WATER || chunk.getBlock(sugarX, patchY -1, sugarZ - 1).getType() == Material.WATER|| chunk.getBlock(sugarX, patchY -1, sugarZ + 1).getType() == Material.WATER)
					{
						// The height is 2..4, with 2 the most likely because the inner draw also
						// narrows the outer range.
						int height = 2 + random.nextInt(random.nextInt(3) + 1);

						for(int offset = 0; offset < height; ++offset)
						{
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
            	try {
		// There are 9 lava attempts. X and Z are 1..13, so the ±1 neighbour checks stay within
		// 0..14, and Y is 8..126.
		for (int i = 1; i<10; i++) {
		int X = random.nextInt(13)+1;
		int Z = random.nextInt(13)+1;
		int Y = random.nextInt(119) + 8;
                
                // Stone becomes lava only when at least one horizontal neighbour is air, which
                // places the source on a cave or cliff wall.
                if (chunk.getBlock(X, Y, Z).getType() ==  Material.STONE && (chunk.getBlock(X+1, Y, Z).getType() == Material.AIR || chunk.getBlock(X-1, Y, Z).getType() == Material.AIR || chunk.getBlock(X, Y, Z+1).getType() == Material.AIR || chunk.getBlock(X, Y, Z-1).getType() == Material.AIR)) {
                            // Physics is on (true), so the new lava triggers block updates and can
                            // start flowing.
                            chunk.getBlock(X, Y, Z).setType(Material.LAVA, true);
                    
                    }
                }    
            	}catch(Exception e) {}
            	try {
		// There are 24 water attempts using the same column, height and exposed-stone rules as
		// lava, also placed with physics on.
		for (int i = 1; i<25; i++) {
                    
                        
		int X = random.nextInt(13)+1;
		int Z = random.nextInt(13)+1;
		int Y = random.nextInt(119) + 8;
                
                if (chunk.getBlock(X, Y, Z).getType() ==  Material.STONE && (chunk.getBlock(X+1, Y, Z).getType() == Material.AIR || chunk.getBlock(X-1, Y, Z).getType() == Material.AIR || chunk.getBlock(X, Y, Z+1).getType() == Material.AIR || chunk.getBlock(X, Y, Z-1).getType() == Material.AIR)) {
                            chunk.getBlock(X, Y, Z).setType(Material.WATER, true);
                    
                    }
                }
            }catch(Exception e) {}
        }catch(Exception e) {}
    }
}
