/*
 * Stand-in for a BungeeCord proxy: a mocked ProxyServer answering getLogger(), and the real
 * PluginManager loading and enabling the plug-ins of a folder.
 */
package host;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeProxy {

	/**
	 * @param args the folder holding the plug-in jars
	 */
	public static void main(String[] args) {
		start(new File(args[0]));
	}

	/**
	 * Loads and enables the plug-ins of a folder
	 * @param folder the folder holding the plug-in jars
	 * @return the plug-in manager holding them
	 */
	public static PluginManager start(File folder) {
		ProxyServer proxy = mock(ProxyServer.class);
		when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
		ProxyServer.setInstance(proxy);
		PluginManager manager = new PluginManager(proxy);
		manager.detectPlugins(folder);
		manager.loadPlugins();
		manager.enablePlugins();
		return manager;
	}
}
