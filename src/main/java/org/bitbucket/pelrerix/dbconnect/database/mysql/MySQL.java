package org.bitbucket.pelrerix.dbconnect.database.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Object to open connections to a MySQL database
 */

public class MySQL {
	
	/**
	 * @param url the JDBC URL of the database
	 * @param username the username to connect to the database
	 * @param password the password to connect to the database
	 */
	private String url;
	private String username;
	private String password;
	
	public MySQL(String hostname, String port, String database, String username, String password) {
		this.url = "jdbc:mysql://" + hostname + ":" + port + "/" + database;
		this.username = username;
		this.password = password;
	}
	
	/**
	 * Opens a new connection to the database
	 * @return the open {@link Connection}
	 * @throws SQLException typical database errors
	 * @throws ClassNotFoundException when the MySQL driver is not on the class path
	 */
	public Connection openConnection() throws SQLException, ClassNotFoundException {
		Class.forName("com.mysql.cj.jdbc.Driver");
		return DriverManager.getConnection(url, username, password);
	}
	
}
