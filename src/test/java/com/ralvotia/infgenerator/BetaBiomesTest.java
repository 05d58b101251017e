/*
 * Checks BetaBiomes from both ends. Each branch of getBiome is hit with chosen numbers, and single
 * columns loaded one at a time must match one wide load laid out x outer, z inner. A 512 x 512
 * block area must also repeat exactly from its seed and hold both cold and warm biomes.
 */
package com.ralvotia.infgenerator;

import static com.ralvotia.infgenerator.BetaBiomeGeneratorBase.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.bukkit.block.Biome;
import org.junit.jupiter.api.Test;

import example.ExampleServer;

class BetaBiomesTest {

	/**
	 * The biomes of the columns from x, z, from octave sets seeded as BetaPopulator seeds them.
	 */
	static BetaBiomeGeneratorBase[] load(BetaBiomeGeneratorBase[] biomes, long seed, int x, int z, int w, int d) {
		// New octave sets are made on each call, so equal arguments give equal arrays.
		return new BetaBiomes().loadBlockGeneratorData(biomes, x, z, w, d, new BetaNoiseGeneratorOctaves2(new Random(seed * 9871L), 4), new BetaNoiseGeneratorOctaves2(new Random(seed * 39811L), 4), new BetaNoiseGeneratorOctaves2(new Random(seed * 543321L), 2));
	}

	@Test
	void ruleBranches() {
		assertEquals(TUNDRA, getBiome(0.05, 1));
		assertEquals(TUNDRA, getBiome(0.4, 0.1));
		assertEquals(SAVANNA, getBiome(0.9, 0.1));
		assertEquals(DESERT, getBiome(1, 0.1));
		// Here 0.65 x 0.9 is 0.585, over 0.5 with temperature under 0.7, giving SWAMPLAND. Below,
		// 0.45 x 0.9 is 0.405, so the 0.5 test fails and a temperature under 0.5 gives TAIGA.
		assertEquals(SWAMPLAND, getBiome(0.65, 0.9));
		assertEquals(TAIGA, getBiome(0.45, 0.9));
		assertEquals(SHRUBLAND, getBiome(0.8, 0.3));
		assertEquals(FOREST, getBiome(0.8, 0.6));
		assertEquals(PLAINS, getBiome(0.98, 0.4));
		assertEquals(SEASONAL_FOREST, getBiome(0.98, 0.6));
		assertEquals(RAINFOREST, getBiome(1, 0.95));
	}

	@Test
	void columnsAreLaidOutXOuter() {
		// A one-element array is too short for 3 x 40, so a new one of 120 is made.
		BetaBiomeGeneratorBase[] biomes = load(new BetaBiomeGeneratorBase[1], ExampleServer.DEFAULT_SEED, 300, -40, 3, 40);
		assertEquals(120, biomes.length);
		boolean mixed = false;
		for (int x = 0; x < 3; x++) {
			for (int z = 0; z < 40; z++) {
				assertEquals(load(null, ExampleServer.DEFAULT_SEED, 300 + x, -40 + z, 1, 1)[0], biomes[z + x * 40]);
				mixed |= biomes[z + x * 40] != biomes[0];
			}
		}
		// Without a change of biome along z, the layout check would pass for any order.
		assertTrue(mixed);
		// An array of 120 holds 2 x 2, so it is filled in place and handed back.
		assertSame(biomes, load(biomes, 1, 0, 0, 2, 2));
	}

	@Test
	void oneSeedGivesTheSameColdAndWarmBiomes() {
		// 32 x 32 chunks around 0,0.
		BetaBiomeGeneratorBase[] biomes = load(null, ExampleServer.DEFAULT_SEED, -256, -256, 512, 512);
		assertArrayEquals(biomes, load(null, ExampleServer.DEFAULT_SEED, -256, -256, 512, 512));
		boolean cold = false;
		boolean warm = false;
		for (BetaBiomeGeneratorBase biome : biomes) {
			cold |= biome.handle == Biome.SNOWY_TUNDRA || biome.handle == Biome.SNOWY_TAIGA;
			warm |= biome.handle == Biome.DESERT || biome.handle == Biome.JUNGLE || biome.handle == Biome.FOREST;
		}
		assertTrue(cold && warm);
	}
}
