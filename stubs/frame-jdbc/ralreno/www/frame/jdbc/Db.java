/*
 * Stand-in for the maker's JDBC frame (ralreno.www.frame.jdbc), which is not to be had: a small
 * working replacement written from its callers. One connection, opened on first use from
 * /jdbc.properties; a failing statement stops the job with the SQL in the message.
 */
package ralreno.www.frame.jdbc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

class Db {
	private static Connection connection;

	static synchronized Connection connection() throws Exception {
		if (connection == null || connection.isClosed()) {
			Properties prop = new Properties();
			try (InputStream input = Db.class.getResourceAsStream("/jdbc.properties")) {
				prop.load(input);
			}
			connection = DriverManager.getConnection(prop.getProperty("url"), prop.getProperty("user"), prop.getProperty("password"));
		}
		return connection;
	}

	static RuntimeException fail(String sql, Exception e) {
		return new RuntimeException("SQL failed: " + sql + " (" + e.getMessage() + ")", e);
	}

	static void execute(String sql) {
		try (Statement st = connection().createStatement()) {
			st.executeUpdate(sql);
		} catch (Exception e) {
			throw fail(sql, e);
		}
	}
}
