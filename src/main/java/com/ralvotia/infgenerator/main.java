package com.ralvotia.infgenerator;

import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: reads the world size from config.yml and hands each world id its generator.
 */
public class main extends JavaPlugin {

	/**
	 * Side of the square, centred on 0,0, that ClassicPopulator decorates.
	 */
	public static int worldsize;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		// A key missing from config.yml gives 0, which decorates nothing.
		worldsize = getConfig().getInt("worldsize");
	}

	/**
	 * Bukkit asks this for a world whose generator is set to InfGenerator:<id>; an unknown id gets
	 * null.
	 */
	@Override
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		// A switch on a null string throws NullPointerException, hence this check first.
		if (id == null) {
			return null;
		}
		switch (id) {
			case "Classic":
				return new InfChunkGenerator(world -> new ClassicPopulator());
			case "Inf227":
				return new InfChunkGenerator(world -> new Inf227Populator());
			case "Inf415":
				return new InfChunkGenerator(world -> new Inf415Populator());
			case "Alpha":
				return new InfChunkGenerator(world -> new AlphaPopulator());
			case "Beta":
				// Only Beta's populator receives the world.
				return new InfChunkGenerator(BetaPopulator::new);
			default:
				return null;
		}
	}
}
