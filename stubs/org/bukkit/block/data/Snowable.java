package org.bukkit.block.data;

/**
 * Stand-in for the Bukkit API's Snowable: block data that shows snow on its top, such as grass.
 */
public interface Snowable extends BlockData {

	boolean isSnowy();

	void setSnowy(boolean snowy);
}
