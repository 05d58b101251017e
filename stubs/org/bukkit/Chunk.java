package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/**
 * Stand-in for the Bukkit API's Chunk: 16 x 16 columns of blocks held in memory, each block's
 * material and data and each column's biome.
 */
public class Chunk {

	private final World world;
	private final int x, z;
	private final Material[] types;
	private final Biome[] biomes = new Biome[16 * 16];
	private final Map<Integer, BlockData> data = new HashMap<>();

	Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
		types = new Material[16 * 16 * (world.getMaxHeight() - world.getMinHeight())];
		Arrays.fill(types, Material.AIR);
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	/**
	 * Takes x and z relative to the chunk; a block outside 0..15 or outside the world's heights
	 * throws IllegalArgumentException.
	 */
	public Block getBlock(int blockX, int y, int blockZ) {
		if (blockX < 0 || blockX > 15 || blockZ < 0 || blockZ > 15 || y < world.getMinHeight() || y >= world.getMaxHeight()) {
			throw new IllegalArgumentException("Block " + blockX + ", " + y + ", " + blockZ + " is outside the chunk");
		}
		int column = blockX * 16 + blockZ;
		int index = (y - world.getMinHeight()) * 16 * 16 + column;
		return new Block() {
			public Material getType() {
				return types[index];
			}

			// applyPhysics is ignored here, unlike Bukkit, where true lets the change update
			// neighbouring blocks.
			public void setType(Material type, boolean applyPhysics) {
				types[index] = type;
				data.remove(index);
			}

			public BlockData getBlockData() {
				BlockData blockData = data.get(index);
				return blockData != null ? blockData : types[index].createBlockData();
			}

			public void setBlockData(BlockData blockData, boolean applyPhysics) {
				types[index] = blockData.getMaterial();
				data.put(index, blockData);
			}

			public Biome getBiome() {
				return biomes[column];
			}

			public void setBiome(Biome biome) {
				biomes[column] = biome;
			}

			public Location getLocation() {
				return new Location(world, x * 16 + blockX, y, z * 16 + blockZ);
			}
		};
	}
}
