package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's BlockData: the material and state of one block.
 */
public interface BlockData {

	Material getMaterial();
}
