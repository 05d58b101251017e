package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;

/**
 * Stand-in for the Bukkit API's BlockPopulator: decorates a chunk once its terrain exists.
 */
public abstract class BlockPopulator {

	public abstract void populate(World world, Random random, Chunk chunk);
}
