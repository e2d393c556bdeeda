/*
 * Seeds five MIB OID rows under first-level class sys and checks how MibConfig filters them into a
 * vector of walkable OIDs and a map keyed by OID.
 */
package com.ralreno.net.topo;

import static org.junit.Assert.assertEquals;

import com.ralreno.net.topo.util.netHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class MibConfigTest {
	@BeforeClass
	public static void fill() throws Exception {
		TestDb.exec("delete from TB_CFG_SNMP_MIBOID where CLASS_LEVEL1=?", "sys");
		// Columns per row are name, OID, OID type, second-level class and enable flag. other has
		// type 2 and sysName is disabled, and the expected vectors leave both out. O'Brien checks
		// that a quote in a name survives the query.
		Object[][] rows = { { "sysDescr", "1.3.6.1.2.1.1.1", "1", "info", "1" }, { "ifTable", "1.3.6.1.2.1.2.2", "0", "table", "1" },
				{ "other", "1.3.6.1.9", "2", "info", "1" }, { "O'Brien", "1.3.6.1.4.1.1", "1", "info", "1" },
				{ "sysName", "1.3.6.1.2.1.1.5", "1", "info", "0" } };
		for (Object[] row : rows) {
			TestDb.exec("insert into TB_CFG_SNMP_MIBOID (NAME,MIB_VALUE,OID_TYPE,CLASS_LEVEL1,CLASS_LEVEL2,VERSION,ENABLE)"
					+ " values (?,?,?,?,?,?,?)", row[0], row[1], row[2], "sys", row[3],
					"v1", row[4]);
		}
	}

	@Test
	public void vectorKeepsEnabledRowsOfKnownType() throws Exception {
		MibConfig config = new MibConfig();
		// A type 1 OID gains a trailing .0, and the type 0 table OID stays bare; every entry also
		// gains a leading dot, so ifTable reads .1.3.6.1.2.1.2.2.
		assertEquals(new HashSet(Arrays.asList(".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.2.2", ".1.3.6.1.4.1.1.0")),
				new HashSet(config.getVector("sys", null, null, "v1")));
		// Filtering on second-level class info drops the table row and keeps the two info entries.
		assertEquals(new HashSet(Arrays.asList(".1.3.6.1.2.1.1.1.0", ".1.3.6.1.4.1.1.0")),
				new HashSet(config.getVector("sys", "info", null, "v1")));
	}

	@Test
	public void mapByNameHoldingQuote() throws Exception {
		MibConfig config = new MibConfig();
		HashMap expected = new HashMap();
		expected.put("1.3.6.1.4.1.1", "O'Brien");
		// Map keys are the bare OID, without a leading dot or trailing .0, and each value is the
		// row name.
		assertEquals(expected, config.getMap("sys", "info", "O'Brien", "v1"));
		// Unfiltered, the map holds four of the five seeded rows.
		assertEquals(4, config.getMap("sys", null, null, "v1").size());
	}

	@Test
	public void netNum() {
		// The network number is the address ANDed with the mask: the last octet 181 & 192 = 128,
		// and the other octets pass through the 255s unchanged.
		assertEquals("193.169.100.128", new netHelper().getNetNum("193.169.100.181", "255.255.255.192"));
	}
}
