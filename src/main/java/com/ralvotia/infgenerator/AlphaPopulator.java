/*
 * Decorates a freshly generated chunk in a fixed sequence that draws every value from the one
 * Random it is given: forest trees, patches of dandelions, grass, poppies and pumpkins,
 * underground veins of dirt, gravel and ores through OreVein, sugar cane beside water, and single
 * lava and water blocks in stone walls. Coordinates given to chunk.getBlock are local to the
 * chunk, while OreVein receives world coordinates plus the chunk's own coordinates. Because every
 * step consumes values from the shared Random, adding, removing or reordering a step changes every
 * later placement for the same seed.
 */
package com.ralvotia.infgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;

public class AlphaPopulator extends BlockPopulator {
	Random rand;

	/**
	 * An exception anywhere outside the inner try blocks reaches the outermost catch and ends
	 * decoration of this chunk, so all later steps, such as the ores and liquids, are skipped for
	 * it.
	 */
	public void populate(final World world, final Random random, final Chunk chunk) {
		try {
			// Trees are tried in half of all chunks; amount is 1 to 8 but the loop starts at 1, so
			// amount 1 gives no attempts and amount 8 gives seven.
			if (random.nextBoolean()) {
				int amount = random.nextInt(8) + 1;

				for (int i = 1; i < amount; i++) {
					// X and Z fall in 3..12, at least three blocks in from each chunk edge.
					int X = random.nextInt(10) + 3;
					int Z = random.nextInt(10) + 3;
					// Scans down from the top of the world to the first non-air block, taken as
					// this column's surface.
					int Y = world.getMaxHeight() - 1;
					while (chunk.getBlock(X, Y, Z).getType() == Material.AIR) {
						Y--;
					}
					// The biome is read at y 0 rather than at the surface, and a tree is planted
					// only on grass, one block above it.
					if (chunk.getBlock(X, 0, Z).getBiome()== Biome.FOREST && chunk.getBlock(X, Y, Z).getType() == Material.GRASS_BLOCK)
					world.generateTree(chunk.getBlock(X, Y + 1, Z).getLocation(),
							TreeType.TREE);
				}
			}
			try {
				// Each plant patch has its own chance: 1 in 8 here, then 1 in 20 for grass, 1 in
				// 60 for poppies and 1 in 250 for pumpkins. The corner is 0..7 and each offset
				// 0..7, so columns stay within 0..14 of the chunk.
				if(random.nextInt(8) ==0){
					int startxpos = random.nextInt(8);
					int startzpos = random.nextInt(8);
					for(int i=0; i<random.nextInt(10)+10;i++){
					int xpos = random.nextInt(8);
					int zpos = random.nextInt(8);
					// Every forest grass block with air above it in the column gets the plant, so
					// a column with several exposed grass layers can receive more than one;
					// physics is off, so no neighbour updates follow the placement.
					for (int y = world.getMinHeight(); y < world.getMaxHeight()-1; y++) {
					if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome()== Biome.FOREST &&chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType()==Material.GRASS_BLOCK && chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType()==Material.AIR) {
						chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.DANDELION, false);
					}}}}}catch(Exception error){}
			try {
				if(random.nextInt(20) ==0){
					int startxpos = random.nextInt(8);
					int startzpos = random.nextInt(8);
					for(int i=0; i<random.nextInt(10)+10;i++){
					int xpos = random.nextInt(8);
					int zpos = random.nextInt(8);
					for (int y = world.getMinHeight(); y < world.getMaxHeight()-1; y++) {
					if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome()== Biome.FOREST &&chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType()==Material.GRASS_BLOCK && chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType()==Material.AIR) {
						chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.GRASS, false);
					}}}}}catch(Exception error){}
			try {
				if(random.nextInt(60) ==0){
					int startxpos = random.nextInt(8);
					int startzpos = random.nextInt(8);
					for(int i=0; i<random.nextInt(10)+10;i++){
					int xpos = random.nextInt(8);
					int zpos = random.nextInt(8);
					for (int y = world.getMinHeight(); y < world.getMaxHeight()-1; y++) {
					if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome()== Biome.FOREST &&chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType()==Material.GRASS_BLOCK && chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType()==Material.AIR) {
						chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.POPPY, false);
					}}}}}catch(Exception error){}

			try {
				if(random.nextInt(250) ==0){
					int startxpos = random.nextInt(8);
					int startzpos = random.nextInt(8);
					for(int i=0; i<random.nextInt(10)+10;i++){
					int xpos = random.nextInt(8);
					int zpos = random.nextInt(8);
					for (int y = world.getMinHeight(); y < world.getMaxHeight()-1; y++) {
					if (chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getBiome()== Biome.FOREST &&chunk.getBlock(startxpos+xpos, y, startzpos+zpos).getType()==Material.GRASS_BLOCK && chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).getType()==Material.AIR) {
						chunk.getBlock(startxpos+xpos, y+1, startzpos+zpos).setType(Material.PUMPKIN, false);
					}}}}}catch(Exception error){}


			// Block coordinates of the chunk's corner: chunk 3 starts at block 48, chunk -1 at
			// block -16.
			int originX = chunk.getX() * 16;
			int originZ = chunk.getZ() * 16;
			int chunkX = chunk.getX();
			int chunkZ = chunk.getZ();

			// Each ore loop picks a random point in the chunk's 16 by 16 area and a height below
			// the loop's cap, then hands it to OreVein with a vein size: dirt and coal get 20
			// tries below 128, gravel 10, iron 20 below 64, gold 2 below 32, redstone 8 and
			// diamond 1 below 16.
			for (int i = 0; i < 20; i++) {
				int X = originX + random.nextInt(16);
				int Y = random.nextInt(128);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.DIRT, 32, world).generate(random, X, Y,
						Z, chunkX, chunkZ, false);
			}
			for (int i = 0; i < 10; i++) {
				int X = originX + random.nextInt(16);
				int Y = random.nextInt(128);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.GRAVEL, 32, world).generate(random, X, Y,
						Z, chunkX, chunkZ, false);
			}
			for (int i = 0; i < 20; i++) {
				int X = originX + random.nextInt(16);
				int Y = random.nextInt(128);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.COAL_ORE, 16, world).generate(random, X, Y,
						Z, chunkX, chunkZ, false);
			}
			for (int i = 0; i < 20; i++) {
				int X = originX + random.nextInt(16);
				int Y = random.nextInt(64);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.IRON_ORE, 8, world).generate(random, X, Y,
						Z, chunkX, chunkZ, false);
			}

			for (int i = 0; i < 2; i++) {
			int X = originX + random.nextInt(16);
			int Y = random.nextInt(32);
			int Z = originZ + random.nextInt(16);
			new OreVein(Material.GOLD_ORE, 8, world).generate(random, X, Y,
					Z, chunkX, chunkZ, false);
			}
			for (int i = 0; i < 8; i++) {
				int X = originX + random.nextInt(16);
				int Y = random.nextInt(16);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.REDSTONE_ORE, 7, world).generate(random, X,
						Y, Z, chunkX, chunkZ, false);
			}
			for (int i = 0; i < 1; i++) {
				int X = originX + random.nextInt(16);
				int Y = random.nextInt(16);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.DIAMOND_ORE, 7, world).generate(random, X,
						Y, Z, chunkX, chunkZ, false);
			}

			for (int i = 0; i < 1; i++) {
				int X = originX + random.nextInt(16);
				// Summing two draws gives heights 0..30 with values near 15 most likely; 15 can
				// arise 16 ways out of 256, while 0 arises only one way.
				int Y = random.nextInt(16) + random.nextInt(16);
				int Z = originZ + random.nextInt(16);

				new OreVein(Material.LAPIS_ORE, 7, world).generate(random, X,
						Y, Z, chunkX, chunkZ, false);
			}
			for (int i = 0; i < 10; i++) {
				// The cluster centre is chunk-local; each of the 20 attempts shifts it by -3..+3
				// on x and z, which can fall outside 0..15, and any exception from one attempt is
				// caught on its own, so the remaining attempts still run.
				int x = random.nextInt(16);
				int y = random.nextInt(128);
				int z = random.nextInt(16);
				for (int attempt = 0; attempt < 20; ++attempt) {
					int sugarX = x + random.nextInt(4) - random.nextInt(4);
					int sugarZ = z + random.nextInt(4) - random.nextInt(4);
					try {
						// Sugar cane grows on grass, sand or dirt next to water
						if ((chunk.getBlock(sugarX, y-1, sugarZ).getType() == Material.GRASS_BLOCK|| chunk.getBlock(sugarX, y-1, sugarZ).getType() == Material.SAND|| chunk.getBlock(sugarX, y-1, sugarZ).getType() == Material.DIRT)
								&& (chunk.getBlock(sugarX, y, sugarZ).getType() == Material.AIR|| chunk.getBlock(sugarX, y, sugarZ).getType() == Material.CAVE_AIR || chunk.getBlock(sugarX, y, sugarZ).getType() == Material.VOID_AIR)
								&& (chunk.getBlock(sugarX - 1, y-1, sugarZ).getType() == Material.WATER
										|| chunk.getBlock(sugarX + 1, y-1, sugarZ).getType() == Material.WATER
										|| chunk.getBlock(sugarX, y-1, sugarZ - 1).getType() == Material.WATER
										|| chunk.getBlock(sugarX, y-1, sugarZ + 1).getType() == Material.WATER)) {
							// Height is 2 to 4, with lower values likelier: the inner draw gives a
							// bound of 1..3, so a bound of 1 always yields 2, while a bound of 3
							// yields 2, 3 or 4.
							int caneHeight = 2 + random.nextInt(random.nextInt(3) + 1);
							for (int j = 0; j < caneHeight; ++j) {
								// Cane is only written over air, cave air, water or fire, so it stops
								// replacing at solid blocks but may continue above them.
								if (chunk.getBlock(sugarX, y + j, sugarZ).getType() == Material.AIR
										|| chunk.getBlock(sugarX, y + j, sugarZ).getType() == Material.CAVE_AIR
										|| chunk.getBlock(sugarX, y + j, sugarZ).getType() == Material.WATER
										|| chunk.getBlock(sugarX, y + j, sugarZ).getType() == Material.FIRE) {
									chunk.getBlock(sugarX, y + j, sugarZ).setType(Material.SUGAR_CANE, false);
								}
							}
						}
					} catch (Exception error) {
					}
				}
			}

			try {
				// Nine lava attempts, since i runs 1..9; X and Z in 1..13 keep every neighbour
				// read within 0..14, and Y falls in 8..126.
				for (int i = 1; i < 10; i++) {
					int X = random.nextInt(13)+1;
					int Z = random.nextInt(13)+1;
					int Y = random.nextInt(119)+8;
					boolean isStone = false;
					if (chunk.getBlock(X, Y, Z).getType() == Material.STONE) {
						isStone = true;
					}

					if (isStone) {
						if (chunk.getBlock( X + 1, Y, Z).getType() == Material.AIR
								|| chunk.getBlock(X - 1, Y, Z).getType() == Material.AIR
								|| chunk.getBlock(X, Y, Z + 1).getType() == Material.AIR
								|| chunk.getBlock(X, Y, Z - 1).getType() == Material.AIR) {
							// applyPhysics is true here, unlike the plant placements, so
							// neighbours are updated after the liquid is set.
							chunk.getBlock(X, Y, Z).setType(Material.LAVA, true);
						}}
				}}catch(Exception error){

				}



				try {
				// Same test as the lava step, with 24 attempts; it runs after lava, so a stone
				// block already turned to lava is no longer stone and cannot become water.
				for (int i = 1; i < 25; i++) {
					int X = random.nextInt(13)+1;
					int Z = random.nextInt(13)+1;
					int Y = random.nextInt(119)+8;
					boolean isStone = false;
					if (chunk.getBlock(X, Y, Z).getType() == Material.STONE) {
						isStone = true;
					}

					if (isStone) {
						if (chunk.getBlock( X + 1, Y, Z).getType() == Material.AIR
								|| chunk.getBlock(X - 1, Y, Z).getType() == Material.AIR
								|| chunk.getBlock(X, Y, Z + 1).getType() == Material.AIR
								|| chunk.getBlock(X, Y, Z - 1).getType() == Material.AIR) {
							chunk.getBlock(X, Y, Z).setType(Material.WATER, true);
						}
					}
				}}catch(Exception error){

				}

			} catch (Exception error) {
		
	}
		}
	}
