/*
 * Runs each world id through the plugin as the example server would and checks what its populators
 * leave on the plain terrain. Classic must decorate only inside worldsize, and Inf227 must add
 * sand and gravel. Inf415 and Alpha must add ore, with trees only in forest chunks. Beta must put
 * cacti only in desert chunks, put snow only where its own noise is cold, and read the z - 1 side
 * for springs. An unknown id must get no generator.
 */
package com.ralvotia.infgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.data.Snowable;
import org.bukkit.generator.ChunkGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import example.ExampleServer;

/**
 * Each world id run as the server runs it: the plugin enabled, its generator asked for, and the
 * generator's populators run on the example server's plain terrain.
 */
class WorldGeneratorTest {

	/**
	 * A world of the plain terrain within radius of chunk 0,0, populated by the id's generator, or
	 * by none when id is null.
	 */
	private static World generate(String id, int radius) throws Exception {
		// With a null id the plain ChunkGenerator gives the baseline that the populated worlds are
		// compared with, built from the same seed and terrain.
		ChunkGenerator generator = id == null ? new ChunkGenerator() {} : ExampleServer.loadPlugin().getDefaultWorldGenerator("world", id);
		return ExampleServer.generate(generator, ExampleServer.DEFAULT_SEED, radius);
	}

	/**
	 * Blocks by material in the chunks within radius of chunk x, z.
	 */
	private static Map<Material, Integer> count(World world, int x, int z, int radius) {
		Map<Material, Integer> counts = new EnumMap<>(Material.class);
		for (int chunkX = x - radius; chunkX <= x + radius; chunkX++) {
			for (int chunkZ = z - radius; chunkZ <= z + radius; chunkZ++) {
				// Only the counts are kept; the snowy total that count returns is dropped here.
				ExampleServer.count(world, world.getChunkAt(chunkX, chunkZ), counts);
			}
		}
		return counts;
	}

	@Test
	void classicDecoratesOnlyInsideWorldsize() throws Exception {
		World world = generate("Classic", 8);
		// Chunks -8 and 7 span blocks -128 to 127 and must be decorated. Chunk 8,0 starts at block
		// 128, and under the default config it must match the baseline block for block.
		assertTrue(count(world, -8, -8, 0).containsKey(Material.COAL_ORE));
		assertTrue(count(world, 7, 7, 0).containsKey(Material.COAL_ORE));
		assertEquals(count(generate(null, 8), 8, 0, 0), count(world, 8, 0, 0));

		// generate calls loadPlugin, which enables a new plugin that reads worldsize again, so the
		// written value reaches the next Classic world. The finally removes the file, so other
		// tests see the default.
		Path config = Path.of("plugins", "InfGenerator", "config.yml");
		Files.writeString(config, "worldsize: 512\n");
		try {
			// With worldsize 512 the square runs from -256 to 255, so chunk 8,0 (blocks 128 to
			// 143) now lies inside it.
			assertTrue(count(generate("Classic", 8), 8, 0, 0).containsKey(Material.COAL_ORE));
		} finally {
			Files.delete(config);
		}
	}

	@Test
	void inf227AddsSandAndGravelVeins() throws Exception {
		Map<Material, Integer> counts = count(generate("Inf227", 1), 0, 0, 1);
		// The sand count is compared with the baseline, since desert chunks already carry sand on
		// top. Gravel has no place in the plain terrain, so any gravel comes from the populator.
		assertTrue(counts.get(Material.SAND) > count(generate(null, 1), 0, 0, 1).get(Material.SAND));
		assertTrue(counts.containsKey(Material.GRAVEL));
	}

	@ParameterizedTest
	@ValueSource(strings = {"Inf415", "Alpha"})
	void oreVeinsAndTreesInForest(String id) throws Exception {
		World world = generate(id, 2);
		assertTrue(count(world, 0, 0, 2).containsKey(Material.IRON_ORE));
		int logs = 0;
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				int chunkLogs = count(world, x, z, 0).getOrDefault(Material.OAK_LOG, 0);
				// layTerrain gives a whole chunk one biome, so column 0,0 at height 0 stands for
				// all of it.
				assertTrue(chunkLogs == 0 || world.getChunkAt(x, z).getBlock(0, 0, 0).getBiome() == Biome.FOREST);
				logs += chunkLogs;
			}
		}
		assertTrue(logs > 0);
	}

	@Test
	void betaCactusInDesertAndSnowWhereNoiseIsCold() throws Exception {
		int radius = 4;
		World world = generate("Beta", radius);
		int cacti = 0;
		int snowyColumns = 0;
		for (int chunkX = -radius; chunkX <= radius; chunkX++) {
			for (int chunkZ = -radius; chunkZ <= radius; chunkZ++) {
				Chunk chunk = world.getChunkAt(chunkX, chunkZ);
				int chunkCacti = count(world, chunkX, chunkZ, 0).getOrDefault(Material.CACTUS, 0);
				assertTrue(chunkCacti == 0 || chunk.getBlock(0, 0, 0).getBiome() == Biome.DESERT);
				cacti += chunkCacti;
				// These are the Beta biomes of the chunk's columns as BetaPopulator would load
				// them, indexed z + x * 16 as the layout test shows; they differ from the
				// terrain's own biome.
				BetaBiomeGeneratorBase[] biomes = BetaBiomesTest.load(null, ExampleServer.DEFAULT_SEED, chunkX * 16, chunkZ * 16, 16, 16);
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						Biome biome = biomes[z + x * 16].handle;
						boolean cold = biome == Biome.SNOWY_TUNDRA || biome == Biome.SNOWY_TAIGA;
						// Finds the highest block in the column that is not air.
						int y = world.getMaxHeight() - 1;
						while (chunk.getBlock(x, y, z).getType() == Material.AIR) {
							y--;
						}
						Material top = chunk.getBlock(x, y, z).getType();
						Block below = chunk.getBlock(x, y - 1, z);
						if (top == Material.SNOW) {
							assertTrue(cold);
							// Grass left under snow must carry the snowy flag.
							assertTrue(below.getType() != Material.GRASS_BLOCK || ((Snowable) below.getBlockData()).isSnowy());
							snowyColumns++;
						} else if (cold) {
							// Plants and water take no snow.
							assertTrue(top == Material.WATER || top == Material.GRASS || top == Material.DANDELION || top == Material.POPPY || top == Material.CACTUS || top == Material.SUGAR_CANE, top.toString());
						}
					}
				}
			}
		}
		assertTrue(cacti > 0);
		assertTrue(snowyColumns > 0);
	}

	@Test
	void betaSpringsReadTheSideNeighbourAtZMinusOne() {
		// Air cells at even x and z divisible by 3: stone at z one more touches air only at z - 1.
		World world = new World(1);
		Chunk chunk = world.getChunkAt(0, 0);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 0; y < 128; y++) {
					chunk.getBlock(x, y, z).setType(y >= 8 && x % 2 == 0 && z % 3 == 0 ? Material.AIR : Material.STONE, false);
				}
			}
		}
		new BetaPopulator(world).populate(world, new Random(1), chunk);
		boolean spring = false;
		// Only stone cells with even x and z % 3 == 1 are scanned. Their x neighbours have odd x
		// and their z + 1 neighbour has z % 3 == 2, so those are all stone. Lava or water here
		// therefore needs a read of the air at z - 1.
		for (int x = 2; x < 14; x += 2) {
			for (int z = 1; z < 14; z += 3) {
				for (int y = 8; y < 127; y++) {
					Material type = chunk.getBlock(x, y, z).getType();
					spring |= type == Material.LAVA || type == Material.WATER;
				}
			}
		}
		assertTrue(spring);
	}

	@Test
	void unknownIdHasNoGenerator() throws Exception {
		// Gamma matches no case in the switch, so the default gives null.
		assertNull(ExampleServer.loadPlugin().getDefaultWorldGenerator("world", "Gamma"));
	}
}
