package com.ralvotia.infgenerator;

import java.util.Random;

/**
 * Octaves of two-dimensional simplex noise, each with its own offsets and permutation drawn from
 * the Random it is made with.
 */
public class BetaNoiseGeneratorOctaves2 {

	private static final double SKEW = (Math.sqrt(3) - 1) / 2;
	private static final double UNSKEW = (3 - Math.sqrt(3)) / 6;
	private static final int[][] GRADIENTS = {{1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}};

	private final int[][] permutations;
	private final double[] offsetX;
	private final double[] offsetZ;

	public BetaNoiseGeneratorOctaves2(Random random, int octaves) {
		// There are 512 entries so that a nested lookup of up to 255 + 1 + 255 = 511 stays in
		// range.
		permutations = new int[octaves][512];
		offsetX = new double[octaves];
		offsetZ = new double[octaves];
		for (int octave = 0; octave < octaves; octave++) {
			// Each octave's own offsets of up to 256 keep octaves sharing a point from sampling
			// alike.
			offsetX[octave] = random.nextDouble() * 256;
			offsetZ[octave] = random.nextDouble() * 256;
			int[] permutation = permutations[octave];
			for (int i = 0; i < 256; i++) {
				permutation[i] = i;
			}
			for (int i = 0; i < 256; i++) {
				// j is drawn from i..255, so every order of the 256 values is equally likely.
				int j = i + random.nextInt(256 - i);
				int swap = permutation[i];
				permutation[i] = permutation[j];
				permutation[j] = swap;
			}
			// The second half repeats the first, so hashed indices never wrap.
			System.arraycopy(permutation, 0, permutation, 256, 256);
		}
	}

	/**
	 * Gives w x d samples, x outer and z inner, for the block columns from x, z. The first octave
	 * samples at the given scale, and each next one at half the frequency and twice the weight.
	 */
	public double[] generateNoise(int x, int z, int w, int d, double scale) {
		double[] noise = new double[w * d];
		double frequency = scale;
		// Four octaves weigh 0.5, 1, 2 and 4, so the sum reaches about plus or minus 7.5. The
		// slowest, widest octave dominates.
		double weight = 0.5;
		for (int octave = 0; octave < permutations.length; octave++) {
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < d; j++) {
					noise[i * d + j] += weight * simplex(octave, (x + i) * frequency + offsetX[octave], (z + j) * frequency + offsetZ[octave]);
				}
			}
			frequency /= 2;
			weight *= 2;
		}
		return noise;
	}

	/**
	 * One octave's noise at a point, about -1..1: the sum of the three corners of the simplex
	 * (triangle) that holds it.
	 */
	private double simplex(int octave, double x, double z) {
		int[] permutation = permutations[octave];
		double skew = (x + z) * SKEW;
		// Math.floor rather than a cast, so negative coordinates land in the lower cell.
		int cellX = (int) Math.floor(x + skew);
		int cellZ = (int) Math.floor(z + skew);
		double unskew = (cellX + cellZ) * UNSKEW;
		double x0 = x - cellX + unskew;
		double z0 = z - cellZ + unskew;
		// The lower triangle of the cell when x0 > z0, else the upper one.
		int stepX = x0 > z0 ? 1 : 0;
		int stepZ = 1 - stepX;
		// Masking to 0..255 keeps every index below 512 for any cell, negative ones included.
		int hashX = cellX & 255;
		int hashZ = cellZ & 255;
		double noise = corner(permutation[hashX + permutation[hashZ]], x0, z0);
		noise += corner(permutation[hashX + stepX + permutation[hashZ + stepZ]], x0 - stepX + UNSKEW, z0 - stepZ + UNSKEW);
		noise += corner(permutation[hashX + 1 + permutation[hashZ + 1]], x0 - 1 + 2 * UNSKEW, z0 - 1 + 2 * UNSKEW);
		// 70 scales the corner sum to about -1..1.
		return 70 * noise;
	}

	private static double corner(int hash, double x, double z) {
		// A corner further than the square root of 0.5 from the point adds nothing.
		double falloff = 0.5 - x * x - z * z;
		if (falloff < 0) {
			return 0;
		}
		// The low three bits pick one of the eight gradients.
		int[] gradient = GRADIENTS[hash & 7];
		falloff *= falloff;
		return falloff * falloff * (gradient[0] * x + gradient[1] * z);
	}
}
