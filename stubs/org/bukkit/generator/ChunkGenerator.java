package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

/**
 * Stand-in for the Bukkit API's ChunkGenerator: which parts of the terrain the server makes, and
 * the populators that run on each new chunk.
 */
public abstract class ChunkGenerator {

	public List<BlockPopulator> getDefaultPopulators(World world) {
		return new ArrayList<>();
	}

	public boolean shouldGenerateNoise() {
		return false;
	}

	public boolean shouldGenerateSurface() {
		return false;
	}

	public boolean shouldGenerateBedrock() {
		return false;
	}

	public boolean shouldGenerateCaves() {
		return false;
	}
}
