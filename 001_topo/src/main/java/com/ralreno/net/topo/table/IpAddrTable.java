/*
 * Collects an SNMP address table from one device and writes it to tb_topo_ipaddrtable. FillTable
 * walks ROOT_OID to create one IpAddrTableRow per entry, using the walked value as the address. It
 * then sends one Get per row for columns 2 to 5 and stores the bindings by OID prefix. Either
 * saveToDB overload inserts only rows whose five values are all present and none of which is
 * noSuchInstance. The one-argument overload also stamps an update time and acts only for the
 * FIRST_COLL status.
 */
package com.ralreno.net.topo.table;

import com.ralreno.net.topo.CommSnmpGet;
import com.ralreno.net.topo.util.snmpHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.snmp4j.smi.VariableBinding;

import ralreno.www.frame.jdbc.SqlInsert;

/**
 * IpAddrTable表，记录IP地址数据
 */
public class IpAddrTable {

	public static final String ROOT_OID = "1.3.6.1.2.1.4.20.1.1"; // IpAddrTable的rootOid
	/**
	 * Columns 2 through 5 are requested for each row, so each Get carries 4 OIDs.
	 */
	public static final int ATTRIBCOUNT = 5; // 表属性数目
	private String ID;
	private String IP;
	/**
	 * Rows are only appended, so repeated FillTable calls on one instance accumulate rows.
	 */
	Vector rowVector = new Vector(); // 表行

	private void addRow(IpAddrTableRow row) {
		rowVector.add(row);
	}

	// 采集表数据
	public void FillTable(String ip, int port, String community, String id) {
		this.ID = id;
		this.IP = ip;

		// ---------A.采集行----------
		CommSnmpGet snmpGet = new CommSnmpGet(ip, port, community);
		snmpGet.init(); // 初始化
		snmpGet.setRootOid(ROOT_OID);
		// A failed walk is only logged, and the attribute phase still runs on whatever walk map
		// snmpGet holds.
		try {
			snmpGet.workTable(ROOT_OID);
		} catch (IOException e) {
			System.out.println("[IP: " + ip + " 采集AddressTable失败]");
		}

		HashMap hm = snmpGet.getWalkHashMap();

		Set set = hm.keySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			// The walk key is the full OID and is kept as RowIndex to derive the column OIDs; the
			// walked value becomes the row's address.
			String value = (String) hm.get(key);

			IpAddrTableRow row = new IpAddrTableRow();
			row.setRowIndex(key);
			row.setIpAddr(value);

			this.addRow(row);
		}

		// ---------B.采集行其余属性---------
		// An exception ends only the failing row. It keeps only RowIndex and IpAddr and is not saved.
		for (int i = 0; i < rowVector.size(); i++) {
			try {
				IpAddrTableRow row = (IpAddrTableRow) rowVector.elementAt(i);
				String rowIndex = row.getRowIndex();
				Vector oids = getOtherOids(rowIndex, ATTRIBCOUNT);
				Vector result = snmpGet.getPDU(oids);

				// 遍历结果向量
				for (int j = 0; j < result.size(); j++) {
					// Bindings are matched by prefix with a trailing dot, so their order in result
					// does not matter and unmatched bindings are ignored.
					VariableBinding vb = (VariableBinding) result.get(j);

					String oid = vb.getOid().toString();
					String var = vb.getVariable().toString();

					// ifIndex
					if (oid.startsWith("1.3.6.1.2.1.4.20.1.2.")) {
						row.setIfIndex(var);
					}
					// NetMask
					else if (oid.startsWith("1.3.6.1.2.1.4.20.1.3.")) {
						row.setNetMask(var);
					}
					// BcastAddr
					else if (oid.startsWith("1.3.6.1.2.1.4.20.1.4.")) {
						row.setBcastAddr(var);
					}
					// ReasmMaxSize
					else if (oid.startsWith("1.3.6.1.2.1.4.20.1.5.")) {
						row.setReasmMaxSize(var);
					}
				}
			} catch (Exception e) {
				System.out.println("[IP: " + ip + " 采集AddressTable失败]");
			}
		}
		// Released only after the last row's Get, since all rows share snmpGet.
		snmpGet.release();
		System.out.println("[IP: " + ip + " AddressTable采集完毕]");
	}

	// 得到其他属性OIDs
	private Vector getOtherOids(String rowIndex, int attribCount) {
		Vector oids = new Vector();

		for (int i = 2; i <= attribCount; i++) {
			String oid = releaseRootOidLast(ROOT_OID, rowIndex, i);
			oids.add(oid);
		}
		return oids;
	}

	// 将rowIndex中rootOid的末位替换为属性序号oidIndex
	private String releaseRootOidLast(String rootOid, String rowIndex,
			int oidIndex) {
		String result = "";

		// Example: rowIndex "1.3.6.1.2.1.4.20.1.1.192.0.2.1" with oidIndex 3 gives
		// "1.3.6.1.2.1.4.20.1.3.192.0.2.1". Only the root's final digit is replaced, so rowIndex
		// must begin with rootOid.
		String rowIndexLast = rowIndex.substring(rootOid.length(), rowIndex
				.length());
		String rootOidStart = rootOid.substring(0, rootOid.length() - 1);

		result = rootOidStart + oidIndex + rowIndexLast;
		return result;
	}

	// 获取表行
	public Vector getRrows() {
		return this.rowVector;
	}

	// SQL字符串字面量中的单引号转义，null原样返回
	private static String escapeSql(String value) {
		// Unlike IfTable's version, this adds no quotes and keeps null as null. The insert
		// statements supply the quotes, and the null test in saveToDB depends on getting null
		// back.
		return value == null ? null : value.replace("'", "''");
	}

	// 保存表
	public void saveToDB() {
		System.out.println("[NodeID: " + this.ID + " IpAddress: " + this.IP
				+ " AddressTable信息记录" + rowVector.size() + "条]");
		String sql = "";

		for (int i = 0; i < rowVector.size(); i++) {
			IpAddrTableRow row = (IpAddrTableRow) rowVector.get(i);
			String ifindex = escapeSql(row.getIfIndex());
			String ipaddr = escapeSql(row.getIpAddr());
			String netmask = escapeSql(row.getNetMask());
			String bcastaddr = escapeSql(row.getBcastAddr());
			String reasmmaxsize = escapeSql(row.getReasmMaxSize());

			// A row is skipped when any column was not collected (null) or came back as
			// noSuchInstance; escaping never changes that word.
			if (Arrays.asList(ifindex, ipaddr, netmask, bcastaddr, reasmmaxsize).contains(null)
					|| ifindex.equalsIgnoreCase("noSuchInstance")
					|| ipaddr.equalsIgnoreCase("noSuchInstance")
					|| netmask.equalsIgnoreCase("noSuchInstance")
					|| bcastaddr.equalsIgnoreCase("noSuchInstance")
					|| reasmmaxsize.equalsIgnoreCase("noSuchInstance")) {
				// contains(null) is evaluated first and || short-circuits, so equalsIgnoreCase
				// never runs on a null value.
				continue;
			}

			// Each value is wrapped in quotes here because escapeSql returns it bare; RASMMAXSIZE
			// is the column spelling this insert uses.
			sql = "insert into tb_topo_ipaddrtable (NODEID,IFINDEX,IPADDR,NETMASK,BCASTADDR,RASMMAXSIZE) values "
					+ "('"
					+ escapeSql(this.ID)
					+ "','"
					+ ifindex
					+ "','"
					+ ipaddr
					+ "','"
					+ netmask + "','" + bcastaddr + "','" + reasmmaxsize + "')";

			SqlInsert.insert(sql);
		}

		System.out.println("[NodeID: " + this.ID + " IpAddress: " + this.IP
				+ " AddressTable入库完毕]");
	}

	// 保存表,增加update_time
	public void saveToDB(String collStatus) {

		String sql = "";
		// Any status other than FIRST_COLL returns without printing or inserting anything.
		// collStatus must not be null, because equals is called on it.
		if (collStatus.equals("FIRST_COLL"))// 第一次采集
		{
			System.out.println("[NodeID: " + this.ID + " IpAddress: " + this.IP
					+ " AddressTable信息记录" + rowVector.size() + "条]");

			for (int i = 0; i < rowVector.size(); i++) {
				IpAddrTableRow row = (IpAddrTableRow) rowVector.get(i);
				String ifindex = escapeSql(row.getIfIndex());
				String ipaddr = escapeSql(row.getIpAddr());
				String netmask = escapeSql(row.getNetMask());
				String bcastaddr = escapeSql(row.getBcastAddr());
				String reasmmaxsize = escapeSql(row.getReasmMaxSize());

				if (Arrays.asList(ifindex, ipaddr, netmask, bcastaddr, reasmmaxsize).contains(null)
						|| ifindex.equalsIgnoreCase("noSuchInstance")
						|| ipaddr.equalsIgnoreCase("noSuchInstance")
						|| netmask.equalsIgnoreCase("noSuchInstance")
						|| bcastaddr.equalsIgnoreCase("noSuchInstance")
						|| reasmmaxsize.equalsIgnoreCase("noSuchInstance")) {
					continue;
				}

				// UPDATE_TIME comes from sysdate formatted by to_char inside the database. The
				// stamp is therefore the database server's clock, not the JVM's, and it is stored
				// as text.
				sql = "insert into tb_topo_ipaddrtable (NODEID,IFINDEX,IPADDR,NETMASK,BCASTADDR,RASMMAXSIZE,UPDATE_TIME) values "
						+ "('"
						+ escapeSql(this.ID)
						+ "','"
						+ ifindex
						+ "','"
						+ ipaddr
						+ "','"
						+ netmask
						+ "','"
						+ bcastaddr
						+ "','"
						+ reasmmaxsize
						+ "',to_char(sysdate,'yyyy-mm-dd hh24:mi:ss'))";
				SqlInsert.insert(sql);
			}

			System.out.println("[NodeID: " + this.ID + " IpAddress: " + this.IP
					+ " AddressTable入库完毕]");
		}
	}

	// 以下为测试用
	public static void main(String[] args) throws Exception {
		// Fills the table from the helper's address on port 161 and saves nothing.
		String ip = new snmpHelper().getSnmpIP();
		int port = 161;
		String community = "public";

		IpAddrTable ipAddrTable = new IpAddrTable();
		ipAddrTable.FillTable(ip, port, community,
				"04001FFA-7943-A782-FDE6-769683CF268C");
	}

}
