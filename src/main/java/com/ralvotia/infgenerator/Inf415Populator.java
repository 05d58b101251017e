/*
 * Decorates a newly generated chunk in one pass. It plants forest trees on random grass surfaces,
 * asks OreVein for ore veins at world coordinates, grows sugar cane next to water, and turns
 * exposed stone faces into single lava and water blocks. Every choice draws from the Random that
 * Bukkit passes in, in a fixed order, so adding, removing or reordering a draw changes everything
 * placed after it. Trees, cane and fluids use chunk-local 0..15 coordinates, while ores use world
 * coordinates. The whole body sits in one try with an empty catch, so an exception during the tree
 * or ore steps silently ends the call and skips the later steps.
 */
package com.ralvotia.infgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;

public class Inf415Populator extends BlockPopulator {

    Random rand;

    public Inf415Populator() {
    }

    @Override
    public void populate(World world, Random random, Chunk chunk) {
        try {
            int X,Y,Z;
            // Only half of chunks get tree attempts. ntree is 1..8, but the loop starts at 1, so 0
            // to 7 attempts run; for example, ntree 1 gives none.
            if(random.nextBoolean())
            {
                int ntree = random.nextInt(8)+1;
                int a;
                for(a=1;a<ntree;++a)
                {
                    // X and Z fall in 3..12, inside the chunk's 0..15 columns.
                    X = random.nextInt(10) + 3;
                    Z = random.nextInt(10) + 3;
                    // The scan starts at the highest buildable Y and stops on the first non-air
                    // block below it, which becomes the candidate ground for the tree.
                    Y = world.getMaxHeight()-1;
                    while (chunk.getBlock(X, Y, Z).getType() == Material.AIR) Y--;
                    // The biome is read at Y 0 of the column rather than at the surface, and the
                    // tree is planted one block above the grass.
                    if(chunk.getBlock(X, 0, Z).getBiome() == Biome.FOREST && chunk.getBlock(X, Y, Z).getType() == Material.GRASS_BLOCK)
                        world.generateTree(chunk.getBlock(X, Y + 1, Z).getLocation(), TreeType.TREE);
                }
            }

            //Start Ore Generation.
            int xBase = chunk.getX() * 16;
            // Ores take world positions; for example, chunk X 2 gives xBase 32, so xPosition lands
            // in 32..47.
            int zBase = chunk.getZ() * 16;

            int currentx = chunk.getX();
            int currentz = chunk.getZ();

            // Tries per chunk and Y ceiling per ore: coal 20 below 128, iron 20 below 64, gold 2
            // below 32, redstone 8 below 16, and diamond 1 below 16. The second OreVein argument
            // also varies per ore.
            for (int i = 0; i < 20; i++)
            {
                int xPosition = (xBase + random.nextInt(16));
                int yPosition = random.nextInt(128);
                int zPosition = (zBase + random.nextInt(16));

                (new OreVein(Material.COAL_ORE, 16, world)).generate(random, xPosition, yPosition, zPosition, currentx, currentz, false);
            }

            for (int i = 0; i < 20; i++)
            {
                int xPosition = (xBase + random.nextInt(16));
                int yPosition = random.nextInt(64);
                int zPosition = (zBase + random.nextInt(16));

                (new OreVein(Material.IRON_ORE, 8, world)).generate(random, xPosition, yPosition, zPosition, currentx, currentz, false);
            }

            for (int i = 0; i < 2; i++)
            {
                int xPosition = (xBase + random.nextInt(16));
                int yPosition = random.nextInt(32);
                int zPosition = (zBase + random.nextInt(16));
                (new OreVein(Material.GOLD_ORE, 8, world)).generate(random, xPosition, yPosition, zPosition, currentx, currentz, false);
            }

            for (int i = 0; i < 8; i++)
            {
                int xPosition = (xBase + random.nextInt(16));
                int yPosition = random.nextInt(16);
                int zPosition = (zBase + random.nextInt(16));
                (new OreVein(Material.REDSTONE_ORE, 7, world)).generate(random, xPosition, yPosition, zPosition, currentx, currentz, false);
            }

            for (int i = 0; i < 1; i++)
            {
                int xPosition = (xBase + random.nextInt(16));
                int yPosition = random.nextInt(16);
                int zPosition = (zBase + random.nextInt(16));
                (new OreVein(Material.DIAMOND_ORE, 7, world)).generate(random, xPosition, yPosition, zPosition, currentx, currentz, false);
            }

            for (int i = 0; i < 1; i++)
            {
                int xPosition = (xBase + random.nextInt(16));
                // Summing two 0..15 draws gives a lapis Y of 0..30 that peaks at 15: 16 of the 256
                // pairs give 15, but only one pair gives 0 and only one gives 30.
                int yPosition = (random.nextInt(16) + random.nextInt(16));
                int zPosition = (zBase + random.nextInt(16));
                (new OreVein(Material.LAPIS_ORE, 7, world)).generate(random, xPosition, yPosition, zPosition, currentx, currentz, false);
            }
            //End Ore Generation

            //Start Sugar Canes
            for(int patch = 0; patch < 10; ++patch)
            {
                int patchX = random.nextInt(16);
                // patchY is drawn once per patch and shared by all 20 attempts, so cane only
                // appears where ground sits exactly one block below that height.
                int patchY = random.nextInt(128);
                int patchZ = random.nextInt(16);

                for(int attempt = 0; attempt < 20; ++attempt)
                {
                    // Each offset is the difference of two 0..3 draws, so it ranges from -3 to 3
                    // around the centre; for example, patchX 0 can give sugarX -3, outside the
                    // chunk's 0..15 columns.
                    int sugarX = (patchX + random.nextInt(4)) - random.nextInt(4);
                    int sugarZ = (patchZ + random.nextInt(4)) - random.nextInt(4);
                    // Exceptions are caught per attempt, so one failed attempt leaves the
                    // remaining attempts and patches running.
                    try {
                        // The spot needs grass, sand or dirt below it, some kind of air in it, and
                        // water beside the ground block on at least one of its four horizontal
                        // sides.
                        if((chunk.getBlock(sugarX, patchY - 1, sugarZ).getType() == Material.GRASS_BLOCK || chunk.getBlock(sugarX, patchY - 1, sugarZ).getType() == Material.SAND || chunk.getBlock(sugarX, patchY - 1, sugarZ).getType() == Material.DIRT) && (chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.AIR || chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.CAVE_AIR || chunk.getBlock(sugarX, patchY, sugarZ).getType() == Material.VOID_AIR) && (chunk.getBlock(sugarX - 1, patchY - 1, sugarZ).getType() == Material.WATER || chunk.getBlock(sugarX + 1, patchY - 1, sugarZ).getType() == Material.WATER || chunk.getBlock(sugarX, patchY - 1, sugarZ - 1).getType() == Material.WATER || chunk.getBlock(sugarX, patchY - 1, sugarZ + 1).getType() == Material.WATER))
                        {
                            // The inner draw picks a bound of 1..3, so height is 2..4 and skewed
                            // low: 2 with chance 11/18, 3 with 5/18 and 4 with 2/18.
                            int height = 2 + random.nextInt(random.nextInt(3) + 1);
                            for(int offset = 0; offset < height; ++offset)
                            {
                                // Only air, cave air, water or fire is replaced, so a cane column stops
                                // growing nowhere but skips solid blocks in its path.
                                if(chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.AIR || chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.CAVE_AIR || chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.WATER || chunk.getBlock(sugarX, patchY + offset, sugarZ).getType() == Material.FIRE) {
                                    // Passing false places the cane without a physics update, so
                                    // neighbours are not notified as each block is set.
                                    chunk.getBlock(sugarX, patchY + offset, sugarZ).setType(Material.SUGAR_CANE,false);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
            //End Sugar Canes

            //Start Soft Lava/Water Generator.

            //Errors while placing are ignored.
            try {
                // Nine tries, since i runs 1..9. X and Z stay within 1..13, so all four neighbour
                // reads stay inside the chunk, and Y is 8..126.
                for (int i = 1; i < 10; ++i)
                {
                    X = random.nextInt(13) + 1;
                    Z = random.nextInt(13) + 1;
                    Y = random.nextInt(119) + 8;

                    // Only stone with air on at least one horizontal side is turned into lava, and
                    // it is set with physics on, so the new source is updated like a normally
                    // placed block.
                    if(chunk.getBlock(X, Y, Z).getType() == Material.STONE && (chunk.getBlock(X + 1, Y, Z).getType() == Material.AIR || chunk.getBlock(X - 1, Y, Z).getType() == Material.AIR || chunk.getBlock(X, Y, Z + 1).getType() == Material.AIR || chunk.getBlock(X, Y, Z - 1).getType() == Material.AIR))
                    {
                        chunk.getBlock(X, Y, Z).setType(Material.LAVA, true);
                    }

                }
            } catch (Exception e)
            {

            }

            //Errors while placing are ignored.
            try {
                // The same rule as the lava loop, with 24 tries, places water sources; its
                // separate try means a failure in the lava loop does not stop this one.
                for (int i = 1; i < 25; ++i)
                {
                    X = random.nextInt(13) + 1;
                    Z = random.nextInt(13) + 1;
                    Y = random.nextInt(119) + 8;

                    if(chunk.getBlock(X, Y, Z).getType() == Material.STONE && (chunk.getBlock(X + 1, Y, Z).getType() == Material.AIR || chunk.getBlock(X - 1, Y, Z).getType() == Material.AIR || chunk.getBlock(X, Y, Z + 1).getType() == Material.AIR || chunk.getBlock(X, Y, Z - 1).getType() == Material.AIR))
                    {
                        chunk.getBlock(X, Y, Z).setType(Material.WATER, true);
                    }

                }
            } catch (Exception e)
            {

            }
            //End Soft Water/Lava Generator
        } catch (Exception e) {

        }
    }
}
