/*
 * Stand-in for the Bukkit API's JavaPlugin: the members this plug-in calls. JavaPluginLoader
 * creates it and gives it its configuration.
 */
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	/**
	 * @param config the configuration in this plug-in's data folder
	 * @param logger the logger of this plug-in
	 */
	FileConfiguration config;
	private final Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Called when the server enables the plug-in
	 */
	public void onEnable() {
	}

	/**
	 * Called when the server disables the plug-in
	 */
	public void onDisable() {
	}

	/**
	 * @return the logger of this plug-in
	 */
	public Logger getLogger() {
		return logger;
	}

	/**
	 * @return the configuration in this plug-in's data folder
	 */
	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Writes the configuration to the data folder's config.yml
	 */
	public void saveConfig() {
		config.save();
	}
}
