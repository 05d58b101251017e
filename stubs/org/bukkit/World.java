package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Stand-in for the Bukkit API's World: a seed and the chunks made so far, held in memory, from
 * height 0 up to 256.
 */
public class World {

	private final long seed;
	private final Map<Long, Chunk> chunks = new HashMap<>();

	public World(long seed) {
		this.seed = seed;
	}

	public long getSeed() {
		return seed;
	}

	public int getMinHeight() {
		return 0;
	}

	public int getMaxHeight() {
		return 256;
	}

	/**
	 * Gives the chunk at chunk coordinates x and z, making an empty one of air the first time.
	 */
	public Chunk getChunkAt(int x, int z) {
		return chunks.computeIfAbsent(((long) x << 32) | (z & 0xffffffffL), key -> new Chunk(this, x, z));
	}

	/**
	 * Places a plain tree standing on the location: a trunk of four logs under a 3 x 3 layer of
	 * leaves with one more leaf on top.
	 */
	public boolean generateTree(Location location, TreeType type) {
		Material log = type == TreeType.REDWOOD ? Material.SPRUCE_LOG : Material.OAK_LOG;
		Material leaves = type == TreeType.REDWOOD ? Material.SPRUCE_LEAVES : Material.OAK_LEAVES;
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				getBlockAt(x + dx, y + 4, z + dz).setType(leaves, false);
			}
		}
		getBlockAt(x, y + 5, z).setType(leaves, false);
		for (int dy = 0; dy < 4; dy++) {
			getBlockAt(x, y + dy, z).setType(log, false);
		}
		// Always true here, unlike Bukkit, which gives false when the tree cannot grow.
		return true;
	}

	private Block getBlockAt(int x, int y, int z) {
		return getChunkAt(Math.floorDiv(x, 16), Math.floorDiv(z, 16)).getBlock(Math.floorMod(x, 16), y, Math.floorMod(z, 16));
	}
}
