package com.ralreno.net.topo.disc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralreno.net.topo.CommSnmpGet;
import com.ralreno.net.topo.TestDb;
import com.ralreno.net.topo.table.AFMapTable;
import com.ralreno.net.topo.table.IfTable;
import com.ralreno.net.topo.table.IfTableRow;
import com.ralreno.net.topo.table.IpAddrTable;
import com.ralreno.net.topo.table.IpAddrTableRow;
import com.ralreno.net.topo.table.IpNetToMediaTable;
import com.ralreno.net.topo.table.IpNetToMediaTableRow;
import com.ralreno.net.topo.table.IpRouteTable;
import com.ralreno.net.topo.table.IpRouteTableRow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.Snmp;

import stubs.snmp.SnmpDevice;

/**
 * 从根路由器R1(127.0.0.1)出发, 对设备模拟做拓扑发现
 */
public class TopoDiscoverTest {
	/**
	 * Node ids are assigned during discovery, so they are looked up by address rather than written
	 * into the expectations.
	 */
	static String r2;
	static String s3;

	@BeforeClass
	public static void discover() throws Exception {
		TestDb.startDevices();
		TestDb.exec("delete from tb_topo_node_info");
		// R1 starts with process_flag 0 and root_flag 1; the first test expects process_flag 1
		// once discovery has run.
		TestDb.exec("insert into tb_topo_node_info (node_id,node_type,moni_ipaddr,moni_port,moni_community,"
				+ "process_flag,root_flag,info_proc_flag,connect_type) values (?,?,?,?,?,?,?,?,?)",
				"R1", "router", "127.0.0.1", "161", "public", "0", "1", "0", "4");
		new TopoDiscover().discover();
		r2 = node("127.0.0.2");
		s3 = node("127.0.0.3");
	}

	static String node(String ip) throws Exception {
		// get(0) throws if discovery made no node for the address, so setup fails instead of
		// leaving the ids null.
		return TestDb.rows("select node_id from tb_topo_node_info where moni_ipaddr=?", ip).get(0);
	}

	static int count(String table, String nodeid) throws Exception {
		// The table name is concatenated because JDBC parameters cannot stand for identifiers;
		// only nodeid is bound.
		return TestDb.rows("select nodeid from " + table + " where nodeid=?", nodeid).size();
	}

	@Test
	public void findsRoutersSwitchAndLink() throws Exception {
		// Each row reads address|type|connect_type|process_flag|info_proc_flag. All three nodes
		// end processed, and the switch gets connect_type 3 where the routers get 4.
		assertEquals(Arrays.asList("127.0.0.1|router|4|1|1", "127.0.0.2|router|4|1|1", "127.0.0.3|switch|3|1|1"),
				TestDb.rows("select moni_ipaddr,node_type,connect_type,process_flag,info_proc_flag from tb_topo_node_info order by moni_ipaddr"));
		assertEquals(Arrays.asList("127.0.0.9"), TestDb.rows("select ipaddress from tb_topo_noanswer"));
		// Exactly one link is expected: R1 interface 1 to R2 interface 1, with each end's address
		// and MAC.
		assertEquals(Arrays.asList("R1|1|127.0.0.1|00:50:56:01:00:01|" + r2 + "|1|127.0.0.2|00:50:56:02:00:01"),
				TestDb.rows("select nodeid1,ifindex1,ipaddr1,macaddr1,nodeid2,ifindex2,ipaddr2,macaddr2 from tb_topo_net_link"));
		// R1's stored routes: two of type 3 and one of type 4, ordered by destination text.
		assertEquals(Arrays.asList("127.0.0.0|3", "192.0.2.0|3", "198.51.100.0|4"),
				TestDb.rows("select iproutedest,iproutetype from tb_topo_iproutetable where nodeid=? order by iproutedest", "R1"));
		// Counts pair up, in order, with the table and node calls in the list below. The view
		// tb_topo_node_info_v yields three node ids, the switch has no subnet rows, and R1 has no
		// forwarding-table rows.
		assertEquals(Arrays.asList(2, 3, 4, 2, 2, 3, 1, 3, 1, 3, 3, 3, 0, 0),
				Arrays.asList(count("tb_topo_ipaddrtable", "R1"), count("tb_topo_iproutetable", r2),
						count("tb_topo_ipnettomediatable", "R1"), count("tb_topo_iftable", "R1"),
						count("tb_topo_ipaddrtable", r2), count("tb_topo_iproutetable", r2),
						count("tb_topo_ipnettomediatable", r2), count("tb_topo_iftable", s3),
						count("tb_topo_ipaddrtable", s3), count("tb_topo_dot1dtpfdbtable", s3),
						count("tb_topo_dot1dbaseporttable", s3), TestDb.rows("select node_id from tb_topo_node_info_v").size(),
						count("tb_topo_subnet", s3), count("tb_topo_dot1dtpfdbtable", "R1")));
	}

	@Test
	public void procNodeDropsNodeWhoseAddressIsKnown() throws Exception {
		// The duplicate reuses R2's address, so procNode must return null and delete its row.
		TestDb.exec("insert into tb_topo_node_info (node_id,moni_ipaddr,moni_port,process_flag,root_flag) values (?,?,?,?,?)",
				"DUP", "127.0.0.2", "161", "0", "0");
		assertNull(new TopoDiscover().procNode("DUP"));
		assertEquals(0, TestDb.rows("select node_id from tb_topo_node_info where node_id=?", "DUP").size());
	}

	@Test
	public void mapsSwitchPortsToRouterInterfaces() throws Exception {
		AFMapTable afMapTable = new AFMapTable();
		// init fills the port map before saveToDB writes it. Switch port 1 is expected to face R1
		// interface 1, and port 2 to face R2 interface 1.
		afMapTable.init();
		afMapTable.saveToDB();
		assertEquals(Arrays.asList("1|R1|1", "2|" + r2 + "|1"),
				TestDb.rows("select ifindex,peer_nodeid,peer_ifindex from tb_topo_afmaptable where nodeid=? order by ifindex", s3));
	}

	@Test
	public void addressTableStoresUpdateTimeOnFirstCollectionOnly() throws Exception {
		TestDb.exec("delete from tb_topo_ipaddrtable where nodeid=?", "COLL");
		IpAddrTable table = new IpAddrTable();
		table.FillTable("127.0.0.1", 161, "public", "COLL");
		table.saveToDB("UPDATE_COLL");
		// Saving with UPDATE_COLL inserts no row for COLL. Only FIRST_COLL inserts R1's two
		// addresses, each stamped with an update time.
		assertEquals(0, count("tb_topo_ipaddrtable", "COLL"));
		table.saveToDB("FIRST_COLL");
		// The LIKE pattern checks only the shape of the timestamp: 4-2-2 digits, a space, then
		// three colon-separated pairs.
		assertEquals(2, TestDb.rows("select nodeid from tb_topo_ipaddrtable where nodeid=? and update_time like '____-__-__ __:__:__'", "COLL").size());
	}

	@Test
	public void probesSwitchAndSilentDevice() {
		assertEquals(Arrays.asList(true, false, false), Arrays.asList(probe("127.0.0.3", true), probe("127.0.0.1", true),
				probe("127.0.0.9", false)));
	}

	@Test
	public void rowLeftIncompleteIsSkippedOrStoredAsNull() throws Exception {
		// 逐行采集失败的行只有walk得到的列, 其余为null; 放在最前, 其后各行仍应入库
		for (String table : new String[] { "tb_topo_iftable", "tb_topo_iproutetable", "tb_topo_ipaddrtable", "tb_topo_ipnettomediatable" }) {
			TestDb.exec("delete from " + table + " where nodeid=?", "PART");
		}
		IfTable ifTable = new IfTable();
		ifTable.FillTable("127.0.0.1", 161, "public", "PART");
		IfTableRow ifRow = new IfTableRow();
		ifRow.setIfindex("9");
		ifTable.getRrows().add(0, ifRow);
		ifTable.saveToDB();
		IpRouteTable routeTable = new IpRouteTable();
		routeTable.FillTable("127.0.0.1", 161, "public", "PART");
		IpRouteTableRow routeRow = new IpRouteTableRow();
		routeRow.setIpRouteDest("10.9.0.0");
		routeTable.getRrows().add(0, routeRow);
		routeTable.saveToDB();
		IpAddrTable addrTable = new IpAddrTable();
		addrTable.FillTable("127.0.0.1", 161, "public", "PART");
		IpAddrTableRow addrRow = new IpAddrTableRow();
		addrRow.setIpAddr("10.9.0.1");
		addrTable.getRrows().add(0, addrRow);
		addrTable.saveToDB();
		IpNetToMediaTable arpTable = new IpNetToMediaTable();
		arpTable.FillTable("127.0.0.1", 161, "public", "PART");
		IpNetToMediaTableRow arpRow = new IpNetToMediaTableRow();
		arpRow.setSubNetID("1");
		arpTable.getRrows().add(0, arpRow);
		arpTable.saveToDB();
		// The partial interface row is kept with a null description, while the partial route,
		// address and ARP rows are dropped. So counts equal R1's full tables: 2 interfaces plus
		// the partial one, 3 routes, 2 addresses and 4 ARP entries.
		List<String> nullDesc = TestDb.rows("select ifindex from tb_topo_iftable where nodeid=? and ifdesc is null", "PART");
		List<Integer> counts = Arrays.asList(count("tb_topo_iftable", "PART"), count("tb_topo_iproutetable", "PART"),
				count("tb_topo_ipaddrtable", "PART"), count("tb_topo_ipnettomediatable", "PART"));
		// PART interface rows are deleted before the assertions run, so a failing check does not
		// leave them in the table.
		TestDb.exec("delete from tb_topo_iftable where nodeid=?", "PART");
		assertEquals(Arrays.asList("9"), nullDesc);
		assertEquals(Arrays.asList(3, 3, 2, 4), counts);
	}

	/**
	 * The timeout makes a walk that never stops at the end of the MIB fail instead of hanging.
	 */
	@Test(timeout = 30000)
	public void walksLongTableToEndOfMibAndSignalsSilentDevice() throws Exception {
		// 127.0.0.4的MIB以一张长表(如交换机转发表)结束, 127.0.0.5只有sysDescr
		File dir = Files.createTempDirectory("devices").toFile();
		// Each line gives OID, type and value. The table is the device's only subtree, so the walk
		// must end when the agent reports end of MIB.
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= LONG_TABLE; i++) {
			lines.append("1.3.6.1.2.1.17.4.3.1.2.").append(i).append(" integer 1\n");
		}
		Files.write(new File(dir, "127.0.0.4.txt").toPath(), lines.toString().getBytes());
		Files.write(new File(dir, "127.0.0.5.txt").toPath(), "1.3.6.1.2.1.1.1.0 string host\n".getBytes());
		// These two extra devices come from a temporary directory and are closed in finally,
		// separately from the shared simulation.
		List<Snmp> devices = SnmpDevice.start(dir, "public");
		try {
			CommSnmpGet snmpGet = new CommSnmpGet("127.0.0.4", 161, "public");
			snmpGet.init();
			snmpGet.setRootOid("1.3.6.1.2.1.17.4.3.1.2");
			snmpGet.workTable("1.3.6.1.2.1.17.4.3.1.2");
			snmpGet.release();
			// Every one of the LONG_TABLE rows must come back from the walk, with none dropped.
			assertEquals(LONG_TABLE, snmpGet.getWalkHashMap().size());
			// A device that answers only sysDescr is not taken as a switch.
			assertFalse(probe("127.0.0.5", true));
		} finally {
			for (Snmp device : devices) {
				device.close();
			}
		}

		CommSnmpGet silent = new CommSnmpGet("127.0.0.9", 161, "public");
		silent.init();
		try {
			// getPDU on a device that never answers must throw IOException; reaching fail means it
			// returned normally.
			silent.getPDU(new Vector(Arrays.asList("1.3.6.1.2.1.1.1.0")));
			fail("no answer is signalled");
		} catch (IOException expected) {
		} finally {
			silent.release();
		}
	}

	static final int LONG_TABLE = 5000;

	static boolean probe(String ip, boolean isSwitch) {
		// Each probe opens its own session and follows the same init, check, release order as the
		// long-walk test.
		CommSnmpGet snmpGet = new CommSnmpGet(ip, 161, "public");
		snmpGet.init();
		boolean result = isSwitch ? snmpGet.isSwitch() : snmpGet.isAdoptable();
		snmpGet.release();
		return result;
	}
}
