package com.ralreno.net.topo.disc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralreno.net.topo.CommSnmpGet;
import com.ralreno.net.topo.TestDb;
import com.ralreno.net.topo.table.AFMapTable;
import com.ralreno.net.topo.table.IpAddrTable;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 从根路由器R1(127.0.0.1)出发, 对设备模拟做拓扑发现
 */
public class TopoDiscoverTest {
	static String r2;
	static String s3;

	@BeforeClass
	public static void discover() throws Exception {
		TestDb.startDevices();
		TestDb.exec("delete from tb_topo_node_info");
		TestDb.exec("insert into tb_topo_node_info (node_id,node_type,moni_ipaddr,moni_port,moni_community,"
				+ "process_flag,root_flag,info_proc_flag,connect_type) values (?,?,?,?,?,?,?,?,?)",
				"R1", "router", "127.0.0.1", "161", "public", "0", "1", "0", "4");
		new TopoDiscover().discover();
		r2 = node("127.0.0.2");
		s3 = node("127.0.0.3");
	}

	static String node(String ip) throws Exception {
		return TestDb.rows("select node_id from tb_topo_node_info where moni_ipaddr=?", ip).get(0);
	}

	static int count(String table, String nodeid) throws Exception {
		return TestDb.rows("select nodeid from " + table + " where nodeid=?", nodeid).size();
	}

	@Test
	public void findsRoutersSwitchAndLink() throws Exception {
		assertEquals(Arrays.asList("127.0.0.1|router|4|1|1", "127.0.0.2|router|4|1|1", "127.0.0.3|switch|3|1|1"),
				TestDb.rows("select moni_ipaddr,node_type,connect_type,process_flag,info_proc_flag from tb_topo_node_info order by moni_ipaddr"));
		assertEquals(Arrays.asList("127.0.0.9"), TestDb.rows("select ipaddress from tb_topo_noanswer"));
		assertEquals(Arrays.asList("R1|1|127.0.0.1|00:50:56:01:00:01|" + r2 + "|1|127.0.0.2|00:50:56:02:00:01"),
				TestDb.rows("select nodeid1,ifindex1,ipaddr1,macaddr1,nodeid2,ifindex2,ipaddr2,macaddr2 from tb_topo_net_link"));
		assertEquals(Arrays.asList("127.0.0.0|3", "192.0.2.0|3", "198.51.100.0|4"),
				TestDb.rows("select iproutedest,iproutetype from tb_topo_iproutetable where nodeid=? order by iproutedest", "R1"));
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
		TestDb.exec("insert into tb_topo_node_info (node_id,moni_ipaddr,moni_port,process_flag,root_flag) values (?,?,?,?,?)",
				"DUP", "127.0.0.2", "161", "0", "0");
		assertNull(new TopoDiscover().procNode("DUP"));
		assertEquals(0, TestDb.rows("select node_id from tb_topo_node_info where node_id=?", "DUP").size());
	}

	@Test
	public void mapsSwitchPortsToRouterInterfaces() throws Exception {
		AFMapTable afMapTable = new AFMapTable();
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
		assertEquals(0, count("tb_topo_ipaddrtable", "COLL"));
		table.saveToDB("FIRST_COLL");
		assertEquals(2, TestDb.rows("select nodeid from tb_topo_ipaddrtable where nodeid=? and update_time like '____-__-__ __:__:__'", "COLL").size());
	}

	@Test
	public void probesSwitchAndSilentDevice() {
		assertEquals(Arrays.asList(true, false, false), Arrays.asList(probe("127.0.0.3", true), probe("127.0.0.1", true),
				probe("127.0.0.9", false)));
	}

	static boolean probe(String ip, boolean isSwitch) {
		CommSnmpGet snmpGet = new CommSnmpGet(ip, 161, "public");
		snmpGet.init();
		boolean result = isSwitch ? snmpGet.isSwitch() : snmpGet.isAdoptable();
		snmpGet.release();
		return result;
	}
}
