package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Snowable;

/**
 * Stand-in for the Bukkit API's Material, with only the materials that the plugin and the example
 * server use.
 */
public enum Material {
	AIR, CAVE_AIR, VOID_AIR, STONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, WATER, LAVA, FIRE,
	COAL_ORE, IRON_ORE, GOLD_ORE, REDSTONE_ORE, DIAMOND_ORE, LAPIS_ORE,
	OAK_LOG, OAK_LEAVES, SPRUCE_LOG, SPRUCE_LEAVES, GRASS, DANDELION, POPPY, RED_MUSHROOM,
	BROWN_MUSHROOM, CACTUS, PUMPKIN, SUGAR_CANE, SNOW;

	/**
	 * Gives new data for this material; grass block data can be made snowy, as on a server.
	 */
	public BlockData createBlockData() {
		Material material = this;
		if (this != GRASS_BLOCK) {
			return () -> material;
		}
		return new Snowable() {
			boolean snowy;

			public Material getMaterial() {
				return material;
			}

			public boolean isSnowy() {
				return snowy;
			}

			public void setSnowy(boolean snowy) {
				this.snowy = snowy;
			}
		};
	}
}
