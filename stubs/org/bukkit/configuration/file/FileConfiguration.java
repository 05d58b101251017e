package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's FileConfiguration: the top-level values of a YAML file.
 */
public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(reader);
			values = loaded != null ? loaded : Map.of();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Gives the number at the path, or 0 when there is none.
	 */
	public int getInt(String path) {
		// Reads top-level keys only, unlike Bukkit, which follows dotted paths.
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
