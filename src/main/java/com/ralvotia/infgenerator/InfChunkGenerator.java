/*
 * Gives Bukkit a chunk generator that keeps the server's own noise, surface, bedrock and caves and
 * adds one populator, which the function passed in builds for the world being set up.
 */
package com.ralvotia.infgenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

/**
 * Leaves the terrain to the server and adds one world id's populator.
 */
public class InfChunkGenerator extends ChunkGenerator {

	private final Function<World, BlockPopulator> populator;

	public InfChunkGenerator(Function<World, BlockPopulator> populator) {
		this.populator = populator;
	}

	@Override
	public List<BlockPopulator> getDefaultPopulators(World world) {
		List<BlockPopulator> populators = new ArrayList<>();
		// The function runs anew on each call, so each call yields a fresh populator for the world
		// it is given.
		populators.add(populator.apply(world));
		return populators;
	}

	@Override
	public boolean shouldGenerateNoise() {
		return true;
	}

	@Override
	public boolean shouldGenerateSurface() {
		return true;
	}

	@Override
	public boolean shouldGenerateBedrock() {
		return true;
	}

	@Override
	public boolean shouldGenerateCaves() {
		return true;
	}
}
