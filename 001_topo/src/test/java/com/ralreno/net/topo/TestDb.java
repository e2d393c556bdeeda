/*
 * Test helper that shares one lazily opened JDBC connection for parameterised updates and queries
 * on the topology database, and starts the SNMP device simulation at most once per JVM. prepare
 * opens the connection from /jdbc.properties on first use and binds each argument by position.
 * exec runs an update, and rows flattens each result row into one string.
 */
package com.ralreno.net.topo;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import stubs.snmp.SnmpDevice;

/**
 * 测试辅助: 以参数化SQL直接读写拓扑库, 并启动设备模拟
 */
public class TestDb {
	private static Connection connection;
	/**
	 * Read and set only inside the synchronized startDevices, so several test classes in one run
	 * start the simulation once.
	 */
	private static boolean devicesStarted = false;

	public static synchronized void startDevices() throws Exception {
		if (!devicesStarted) {
			// The path is relative to the working directory, so tests must run from a module
			// directory that sits beside stubs.
			SnmpDevice.start(new File("../stubs/snmp-device/devices"), "public");
			devicesStarted = true;
		}
	}

	private static PreparedStatement prepare(String sql, Object... params) throws Exception {
		// The first call opens the connection, and every later statement reuses it.
		if (connection == null) {
			Properties prop = new Properties();
			try (InputStream input = TestDb.class.getResourceAsStream("/jdbc.properties")) {
				prop.load(input);
			}
			connection = DriverManager.getConnection(prop.getProperty("url"), prop.getProperty("user"),
					prop.getProperty("password"));
		}
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameter positions start at 1, hence i + 1.
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	public static void exec(String sql, Object... params) throws Exception {
		try (PreparedStatement ps = prepare(sql, params)) {
			ps.executeUpdate();
		}
	}

	/** 每行各列以 | 相连 */
	public static List<String> rows(String sql, Object... params) throws Exception {
		List<String> result = new ArrayList<String>();
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			int count = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				// String.valueOf turns a null first column into the text null, and append does the
				// same for later columns, so a row of two nulls reads null|null.
				StringBuilder row = new StringBuilder(String.valueOf(rs.getString(1)));
				for (int i = 2; i <= count; i++) {
					row.append('|').append(rs.getString(i));
				}
				result.add(row.toString());
			}
		}
		return result;
	}
}
