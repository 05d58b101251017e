package com.ralvotia.infgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * A vein of one material: a chain of small balls along a short random line through the start,
 * replacing only stone.
 */
public class OreVein {

	private final Material material;
	private final int size;
	private final World world;

	public OreVein(Material material, int size, World world) {
		this.material = material;
		this.size = size;
		this.world = world;
	}

	/**
	 * x, y and z are world block coordinates; only blocks inside chunk (chunkX, chunkZ) and inside
	 * the world's heights are written, so a start near an edge or the floor throws nothing.
	 * applyPhysics goes to Block.setType.
	 */
	public void generate(Random random, int x, int y, int z, int chunkX, int chunkZ, boolean applyPhysics) {
		// The chunk is fetched once, and every write goes to it, whatever chunk the coordinates
		// fall in.
		Chunk chunk = world.getChunkAt(chunkX, chunkZ);
		// The line runs size / 8 blocks each way from the start in a random horizontal direction,
		// and each end rises or falls by up to one block.
		double angle = random.nextDouble() * Math.PI;
		// For size 16, the ends lie up to 2 blocks from the start along x and z.
		double lengthX = Math.sin(angle) * size / 8;
		double lengthZ = Math.cos(angle) * size / 8;
		int startY = y + random.nextInt(3) - 1;
		int endY = y + random.nextInt(3) - 1;
		// This gives size + 1 balls. With size 0, t is NaN, so the loops run zero times and
		// nothing is placed.
		for (int step = 0; step <= size; step++) {
			double t = (double) step / size;
			double centreX = x + 0.5 + lengthX * (1 - 2 * t);
			double centreY = startY + 0.5 + (endY - startY) * t;
			double centreZ = z + 0.5 + lengthZ * (1 - 2 * t);
			// Balls are widest in the middle of the line, and larger veins have larger balls.
			double radius = (Math.sin(t * Math.PI) + 1) * (random.nextDouble() * size / 64 + 1) / 2;
			// Starting at the floor and ending with <= against the double covers every block whose
			// centre can lie inside the ball.
			for (int blockX = (int) Math.floor(centreX - radius); blockX <= centreX + radius; blockX++) {
				for (int blockY = (int) Math.floor(centreY - radius); blockY <= centreY + radius; blockY++) {
					for (int blockZ = (int) Math.floor(centreZ - radius); blockZ <= centreZ + radius; blockZ++) {
						double distX = blockX + 0.5 - centreX;
						double distY = blockY + 0.5 - centreY;
						double distZ = blockZ + 0.5 - centreZ;
						if (distX * distX + distY * distY + distZ * distZ <= radius * radius) {
							place(chunk, blockX - chunkX * 16, blockY, blockZ - chunkZ * 16, applyPhysics);
						}
					}
				}
			}
		}
	}

	private void place(Chunk chunk, int localX, int y, int localZ, boolean applyPhysics) {
		// The range is checked here because Chunk.getBlock takes only 0..15 and the world's
		// heights. Parts of the ball outside them are dropped.
		if (localX < 0 || localX > 15 || localZ < 0 || localZ > 15 || y < world.getMinHeight() || y >= world.getMaxHeight()) {
			return;
		}
		Block block = chunk.getBlock(localX, y, localZ);
		// Only stone is replaced, so air, dirt and earlier ore stay.
		if (block.getType() == Material.STONE) {
			block.setType(material, applyPhysics);
		}
	}
}
