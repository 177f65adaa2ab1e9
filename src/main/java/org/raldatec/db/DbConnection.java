/*
 * Wraps one JDBC connection built from a user, password and URL that are fixed at construction.
 * connect opens it, getConnection hands it out, and close releases it.
 */
package org.raldatec.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * JDBC connection opened through DriverManager; the URL picks the driver. A failed connect
 * leaves getConnection() null.
 */
public class DbConnection implements DbInterface {
	static Logger logger = LogManager.getLogger(DbConnection.class);

	private final String user;
	private final String password;
	private final String url;
	private Connection connection;

	public DbConnection(String user, String password, String url) {
		this.user = user;
		this.password = password;
		this.url = url;
	}

	public void connect() {
		try {
			connection = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			// Errors are logged, not thrown, so callers must check getConnection() for null.
			logger.error("Could not connect: " + e.getMessage());
		}
	}

	public void close() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			logger.error("Could not close the connection: " + e.getMessage());
		}
		// Cleared even when closing fails, so a later getConnection() returns null either way.
		connection = null;
	}

	public Connection getConnection() {
		return connection;
	}

	public String getUser() {
		return user;
	}

	public String getUrl() {
		return url;
	}
}
