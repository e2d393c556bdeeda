package com.ralreno.net.topo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.List;

import org.junit.Test;

/**
 * 局域网扫描: 只在本机地址为回环地址时运行, 经 stubs/bin 的 ping 模拟
 */
public class LanIPTest {
	@Test
	public void scansLoopbackAndNamesDevices() throws Exception {
		assertTrue("LanIP scans the local /24; it runs here only where the local address is loopback",
				InetAddress.getLocalHost().isLoopbackAddress());
		TestDb.startDevices();
		LanIP lanIP = new LanIP();
		List<String> used = lanIP.getLanIPArrayList();
		assertTrue(used.toString(), used.contains("127.0.0.2") && used.contains("127.0.0.3"));

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			lanIP.getDevInfo("127.0.0.3");
			lanIP.getDevInfo("127.0.0.2");
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even if
			// getDevInfo throws.
			System.setOut(out);
		}
		String printed = buffer.toString("UTF-8");
		assertTrue(printed, printed.matches("(?s).*S3.*交换机.*R2.*计算机.*"));
	}
}
