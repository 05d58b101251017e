package org.bukkit.block;

/**
 * Stand-in for the Bukkit API's Biome, with only the biomes that the plugin and the example server
 * use.
 */
public enum Biome {
	OCEAN, PLAINS, DESERT, FOREST, BIRCH_FOREST, JUNGLE, SWAMP, SAVANNA, SNOWY_TUNDRA, SNOWY_TAIGA
}
