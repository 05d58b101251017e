/*
 * Runs gold veins from six starts in chunk 0,0 of a plain world and compares every block of the
 * nine surrounding chunks with an untouched copy. Any change outside the chunk, or to a block
 * other than stone, fails the test, and larger veins must change more blocks.
 */
package com.ralvotia.infgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

import example.ExampleServer;

class OreVeinTest {

	private static World plainWorld() {
		World world = new World(1);
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				ExampleServer.layTerrain(world.getChunkAt(x, z));
			}
		}
		return world;
	}

	/**
	 * Gold ore placed in chunk 0,0 by veins of the size that start on the chunk's edges, at the
	 * world's floor and top, beside the cave and under the surface; every other change fails.
	 */
	private static int placed(int size) {
		World world = plainWorld();
		World plain = plainWorld();
		// Seeding by size makes each call repeatable, so both placed(8) calls give the same count.
		Random random = new Random(size);
		// 0,0,0 and 15,20,15 sit on chunk corners, and 0,0,0 and 8,255,8 on the floor and top, so
		// balls spill past them. Heights 30 and 40 border the cave room, and SURFACE - 4 is the
		// first dirt layer.
		int[][] starts = {{0, 0, 0}, {15, 20, 15}, {0, 30, 8}, {8, 40, 15}, {8, ExampleServer.SURFACE - 4, 8}, {8, 255, 8}};
		for (int[] start : starts) {
			new OreVein(Material.GOLD_ORE, size, world).generate(random, start[0], start[1], start[2], 0, 0, false);
		}
		int gold = 0;
		for (int x = -16; x < 32; x++) {
			for (int z = -16; z < 32; z++) {
				for (int y = world.getMinHeight(); y < world.getMaxHeight(); y++) {
					Material before = plain.getChunkAt(Math.floorDiv(x, 16), Math.floorDiv(z, 16)).getBlock(Math.floorMod(x, 16), y, Math.floorMod(z, 16)).getType();
					Material after = world.getChunkAt(Math.floorDiv(x, 16), Math.floorDiv(z, 16)).getBlock(Math.floorMod(x, 16), y, Math.floorMod(z, 16)).getType();
					if (before != after) {
						assertTrue(x >= 0 && x < 16 && z >= 0 && z < 16, "changed outside the chunk");
						assertEquals(Material.STONE, before);
						gold++;
					}
				}
			}
		}
		return gold;
	}

	@Test
	void replacesOnlyStoneInsideItsChunkAndGrowsWithSize() {
		assertTrue(placed(32) > placed(8));
		assertTrue(placed(8) > 0);
	}
}
