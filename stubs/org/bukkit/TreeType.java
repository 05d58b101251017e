package org.bukkit;

/**
 * Stand-in for the Bukkit API's TreeType: a plain oak (TREE) and a plain spruce (REDWOOD).
 */
public enum TreeType {
	TREE, REDWOOD
}
