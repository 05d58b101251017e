package com.ralvotia.infgenerator;

import org.bukkit.block.Biome;

/**
 * The Beta biome kinds, each with the Bukkit biome it stands for in handle, and the rule that
 * picks one from a temperature and a humidity, both 0..1.
 */
public enum BetaBiomeGeneratorBase {
	RAINFOREST(Biome.JUNGLE),
	SWAMPLAND(Biome.SWAMP),
	SEASONAL_FOREST(Biome.BIRCH_FOREST),
	FOREST(Biome.FOREST),
	SAVANNA(Biome.SAVANNA),
	SHRUBLAND(Biome.PLAINS),
	TAIGA(Biome.SNOWY_TAIGA),
	DESERT(Biome.DESERT),
	PLAINS(Biome.PLAINS),
	TUNDRA(Biome.SNOWY_TUNDRA);

	public final Biome handle;

	BetaBiomeGeneratorBase(Biome handle) {
		this.handle = handle;
	}

	/**
	 * Wet never exceeds temperature while humidity is at most 1, so swamp needs temperature above
	 * 0.5. For example, 0.65 x 0.9 gives 0.585.
	 */
	public static BetaBiomeGeneratorBase getBiome(double temperature, double humidity) {
		// Wetness is humidity scaled by temperature, so cold air holds little of it.
		double wet = humidity * temperature;
		// Below 0.1 the answer is tundra whatever the humidity.
		if (temperature < 0.1) {
			return TUNDRA;
		}
		if (wet < 0.2) {
			if (temperature < 0.5) {
				return TUNDRA;
			}
			// Dry and warm land is savanna, and becomes desert only from 0.95.
			return temperature < 0.95 ? SAVANNA : DESERT;
		}
		if (wet > 0.5 && temperature < 0.7) {
			return SWAMPLAND;
		}
		if (temperature < 0.5) {
			return TAIGA;
		}
		if (temperature < 0.97) {
			return wet < 0.35 ? SHRUBLAND : FOREST;
		}
		if (wet < 0.45) {
			return PLAINS;
		}
		return wet < 0.9 ? SEASONAL_FOREST : RAINFOREST;
	}
}
