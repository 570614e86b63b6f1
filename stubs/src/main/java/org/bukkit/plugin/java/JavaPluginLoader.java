/*
 * Stand-in for a Bukkit server loading a plug-in jar, with plugins/<name> as its data folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {

	/**
	 * @param args the plug-in jar
	 * @throws Exception when the plug-in cannot be loaded
	 */
	public static void main(String[] args) throws Exception {
		load(new File(args[0]), new File("."));
	}

	/**
	 * Loads and enables a plug-in
	 * @param jar the plug-in jar
	 * @param server the server folder holding plugins/
	 * @return the enabled plug-in
	 * @throws Exception when the plug-in cannot be loaded
	 */
	public static JavaPlugin load(File jar, File server) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.config = new FileConfiguration(new File(server, "plugins/" + description.get("name") + "/config.yml"),
				new Yaml().load(loader.findResource("config.yml").openStream()));
		plugin.onEnable();
		return plugin;
	}
}
