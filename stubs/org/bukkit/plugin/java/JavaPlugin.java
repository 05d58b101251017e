package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.generator.ChunkGenerator;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's JavaPlugin. The plugin's data folder is plugins/<name>/ under the
 * working directory, the name taken from the plugin's plugin.yml.
 */
public abstract class JavaPlugin {

	public void onEnable() {
	}

	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return null;
	}

	/**
	 * Copies the plugin's config.yml resource into its data folder when it is not there yet.
	 */
	public void saveDefaultConfig() {
		File file = getConfigFile();
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Reads the file anew on each call, unlike Bukkit, which keeps one copy until reloadConfig.
	 */
	public FileConfiguration getConfig() {
		return new FileConfiguration(getConfigFile());
	}

	private File getConfigFile() {
		try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			return new File(new File("plugins", (String) description.get("name")), "config.yml");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
