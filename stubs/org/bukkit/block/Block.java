package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/**
 * Stand-in for the Bukkit API's Block: one block of a chunk. The stand-in has no block physics,
 * so the applyPhysics flags change nothing.
 */
public interface Block {

	Material getType();

	void setType(Material type, boolean applyPhysics);

	BlockData getBlockData();

	void setBlockData(BlockData data, boolean applyPhysics);

	Biome getBiome();

	void setBiome(Biome biome);

	Location getLocation();
}
