package org.bitbucket.pelrerix.dbconnect;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bitbucket.pelrerix.dbconnect.database.mysql.MySQL;

/**
 * 
 * Object to connect to the database using the MySQL object
 *
 */

public class GlobalConnect {
	
	/**
	 * @param mySQL the instance of the MySQL object
	 */
	private MySQL mySQL;
	
	/**
	 * @param conn the {@link Connection} object for querying
	 */
	private Connection conn;
	
	/**
	 * @param logger the logger instance
	 */
	private Logger logger;
	
	public GlobalConnect(String dbHostName, String dbUsername, String dbPassword, int dbPort, String dbName, Logger logger) {
		this.logger = logger;
		// MySQL takes the port as a String, so 3306 becomes "3306".
		mySQL = new MySQL(dbHostName, dbPort + "", dbName, dbUsername, dbPassword);
		// Stays null if opening fails. Both catch blocks only log, so the constructor still
		// returns; get and update then throw, and close does nothing.
		conn = null;

		try {
			conn = mySQL.openConnection();
			logger.info("Connected to Database");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			logDBConnectionError();
		} catch (SQLException e) {
			e.printStackTrace();
			logDBConnectionError();
		}
	}
	
	/**
	 * Logs a standardised database connection error
	 */
	private void logDBConnectionError() {
		logger.log(Level.SEVERE, "Failed to connect to databse");
	}
	
	/**
	 * Closes the database connection
	 */
	public void close() {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Executes database queries like "UPDATE"
	 * @param sql the query in a String format
	 * @throws SQLException typical database errors
	 */
	public void update(String sql) throws SQLException {
		if (conn == null) {
			throw new SQLException("Not connected to database");
		}
		// A new Statement is created on the shared connection for every call, and closed after it.
		try (Statement statement = conn.createStatement()) {
			statement.executeUpdate(sql);
		}
	}
	
	/**
	 * Executes queries like "SELECT"
	 * @param sql the query in a String format
	 * @return the {@link ResultSet} object generated
	 * @throws SQLException typical SQL errors
	 */
	public ResultSet get(String sql) throws SQLException {
		// The ResultSet comes from a new Statement and is read through the shared connection, so
		// it must be read while that connection is open. Closing the ResultSet closes the Statement.
		if (conn == null) {
			throw new SQLException("Not connected to database");
		}
		Statement statement = conn.createStatement();
		statement.closeOnCompletion();
		return statement.executeQuery(sql);
	}
	
}
