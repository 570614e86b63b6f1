package org.bitbucket.pelrerix.dbconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.BungeeProxy;

/** Runs the built jar in each host, reaching its classes by reflection. */
class HostsIT {

	/**
	 * A relative path, so the tests run from the project root after the jar is packaged.
	 */
	static final File JAR = new File("target/dbconnect-1.0.jar");

	@Test
	void bukkitServerEnablesConnectFromTheSavedConfig(@TempDir File server) throws Exception {
		Object plugin = JavaPluginLoader.load(JAR, server);
		String config = Files.readString(server.toPath().resolve("plugins/DBConnect/config.yml"));
		for (String key : new String[] {"hostname:", "username:", "password:", "port:", "dbname:"}) {
			assertTrue(config.contains(key), key);
		}
		assertReadsTwoRows(plugin, "minecraft_test");
	}

	@Test
	void bukkitServerLogsAFailedConnectionAndKeepsTheConfiguredPort(@TempDir Path server) throws Exception {
		Path config = Files.createDirectories(server.resolve("plugins/DBConnect")).resolve("config.yml");
		// Port 1 makes the connection fail; every other key falls back to the defaults in the
		// jar's config.yml.
		Files.writeString(config, "port: 1\n");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// JavaPlugin names its logger after the plug-in's class, so this assumes the main class is
		// Connect in this package.
		Logger logger = Logger.getLogger("org.bitbucket.pelrerix.dbconnect.Connect");
		logger.addHandler(handler);
		JavaPluginLoader.load(JAR, server.toFile());
		// StreamHandler buffers its records, so it is flushed before the bytes are read.
		handler.flush();
		assertTrue(log.toString().contains("SEVERE: Failed to connect to databse"));
		// Copied defaults are added with putIfAbsent, so the port written to the file must still
		// be 1.
		assertTrue(Files.readString(config).contains("port: 1\n"));
	}

	@Test
	void bungeeProxyEnablesBConnectWithTheDetailsSetForIt() throws Exception {
		// The BungeeCord plug-in is expected to take its database name from this property, which
		// stays set for later tests in the same JVM.
		System.setProperty("dbconnect.dbname", "mysql");
		assertReadsTwoRows(BungeeProxy.start(new File("target")).getPlugin("DBConnect"), "mysql");
	}

	static void assertReadsTwoRows(Object plugin, String schema) throws Exception {
		// getInstance is static, hence the null target, and must return the same enabled plug-in.
		assertSame(plugin, plugin.getClass().getMethod("getInstance").invoke(null));
		call(plugin, "update", "CREATE TEMPORARY TABLE t (v INT)");
		call(plugin, "update", "INSERT INTO t VALUES (1), (2)");
		// GROUP_CONCAT with ORDER BY gives "1,2" in one row, and DATABASE() names the schema the
		// connection selected.
		ResultSet rows = (ResultSet) call(plugin, "get", "SELECT GROUP_CONCAT(v ORDER BY v), DATABASE() FROM t");
		assertTrue(rows.next());
		assertEquals("1,2 " + schema, rows.getString(1) + " " + rows.getString(2));
	}

	static Object call(Object plugin, String method, String sql) throws Exception {
		return plugin.getClass().getMethod(method, String.class).invoke(plugin, sql);
	}
}
