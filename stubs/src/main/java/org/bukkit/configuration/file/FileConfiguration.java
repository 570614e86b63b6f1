/*
 * Stand-in for the Bukkit API's FileConfiguration: a flat YAML file with defaults.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	/**
	 * @param file the YAML file
	 * @param values its values
	 * @param defaults the values of missing keys
	 * @param copyDefaults whether saving writes the defaults
	 */
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, Map<String, Object> defaults) throws IOException {
		this.file = file;
		this.defaults = defaults;
		if (file.exists()) {
			values.putAll(new Yaml().load(Files.readString(file.toPath())));
		}
	}

	/**
	 * @return this configuration, which holds its own options
	 */
	public FileConfiguration options() {
		return this;
	}

	/**
	 * @param copyDefaults whether saving writes the defaults
	 */
	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	/**
	 * @param key the key
	 * @return the value of the key, else its default, else null
	 */
	public String getString(String key) {
		Object value = values.getOrDefault(key, defaults.get(key));
		return value == null ? null : value.toString();
	}

	/**
	 * @param key the key
	 * @return the value of the key, else its default, else 0
	 */
	public int getInt(String key) {
		return values.getOrDefault(key, defaults.get(key)) instanceof Number number ? number.intValue() : 0;
	}

	/**
	 * Writes the file, creating its folder
	 */
	public void save() {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
