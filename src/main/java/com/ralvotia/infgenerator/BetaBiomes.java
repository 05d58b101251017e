package com.ralvotia.infgenerator;

/**
 * Picks the Beta biome of each block column from temperature, humidity and variation noise.
 */
public class BetaBiomes {

	/**
	 * Fills biomes, x outer and z inner, for the w x d columns from block x, z; the array is made
	 * anew when it is null or too short. The octave sets are expected with 4, 4 and 2 octaves.
	 */
	public BetaBiomeGeneratorBase[] loadBlockGeneratorData(BetaBiomeGeneratorBase[] biomes, int x, int z, int w, int d, BetaNoiseGeneratorOctaves2 temperatureNoise, BetaNoiseGeneratorOctaves2 humidityNoise, BetaNoiseGeneratorOctaves2 variationNoise) {
		// A longer array is reused as it is, and only its first w x d entries are written.
		if (biomes == null || biomes.length < w * d) {
			biomes = new BetaBiomeGeneratorBase[w * d];
		}
		double[] temperatures = temperatureNoise.generateNoise(x, z, w, d, 0.025);
		double[] humidities = humidityNoise.generateNoise(x, z, w, d, 0.05);
		double[] variations = variationNoise.generateNoise(x, z, w, d, 0.25);
		for (int i = 0; i < w * d; i++) {
			// The variation shifts temperature and humidity alike by a few hundredths.
			double variation = variations[i] * 0.02;
			// Temperature centres on 0.7 and humidity on 0.5. A noise of 2 gives 0.7 + 0.3 = 1.0,
			// and anything beyond is clamped to the rule's 0..1.
			double temperature = clamp(0.7 + 0.15 * temperatures[i] + variation);
			double humidity = clamp(0.5 + 0.15 * humidities[i] + variation);
			biomes[i] = BetaBiomeGeneratorBase.getBiome(temperature, humidity);
		}
		return biomes;
	}

	private static double clamp(double value) {
		return Math.max(0, Math.min(1, value));
	}
}
