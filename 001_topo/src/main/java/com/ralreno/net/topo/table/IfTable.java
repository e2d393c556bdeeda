/*
 * Collects an SNMP interface table from one device and writes it to tb_topo_iftable. FillTable
 * first walks the index column under ROOT_OID and creates one IfTableRow per walked entry. It then
 * sends one Get per row for columns 2 to 22 and copies each returned binding into that row by OID
 * prefix. saveToDB then turns each collected row into one insert tagged with the node ID passed to
 * FillTable, so FillTable must run first or nothing is saved. ID, IP and rowVector are the state
 * the two calls share.
 */
package com.ralreno.net.topo.table;

import com.ralreno.net.topo.CommSnmpGet;
import com.ralreno.net.topo.util.snmpHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.snmp4j.smi.VariableBinding;

import ralreno.www.frame.jdbc.SqlInsert;

/**
 * IfTable表，记录接口数据
 */
public class IfTable {
	public static final String ROOT_OID = "1.3.6.1.2.1.2.2.1.1"; // IfTable的rootOid
	/**
	 * Highest column number requested; getOtherOids asks for columns 2 through this value, so 22
	 * yields 21 OIDs per row.
	 */
	public static final int ATTRIBCOUNT = 22; // 表属性数目
	private String ID;
	private String IP;
	/**
	 * Rows are only ever appended, so calling FillTable twice on one instance keeps the earlier
	 * rows as well as the new ones.
	 */
	Vector rowVector = new Vector(); // 表行

	private void addRow(IfTableRow row) {
		rowVector.add(row);
	}

	// 采集表数据
	public void FillTable(String ip, int port, String community, String id) {
		this.ID = id;
		this.IP = ip;

		// ---------A.采集行----------
		CommSnmpGet snmpGet = new CommSnmpGet(ip, port, community);
		// init and setRootOid must come before workTable and before every getPDU below, since all
		// of them use this one snmpGet.
		snmpGet.init(); // 初始化
		snmpGet.setRootOid(ROOT_OID);
		// A failed walk is only logged; the code still reads whatever walk map snmpGet holds and
		// goes on to the attribute phase.
		try {
			snmpGet.workTable(ROOT_OID);
		} catch (IOException e) {
			System.out.println("[IP: " + this.IP + " 采集IfTable失败]");

		}

		// Keys are full OIDs under ROOT_OID, such as 1.3.6.1.2.1.2.2.1.1.5, and values are the
		// walked index text; both are cast to String. HashMap iteration order is unspecified, so
		// rows are not in index order.
		HashMap hm = snmpGet.getWalkHashMap();

		Set set = hm.keySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) hm.get(key);

			IfTableRow row = new IfTableRow();
			row.setRowIndex(key);
			// RowIndex keeps the full OID, which getOtherOids needs; ifindex keeps the value the
			// agent returned.
			row.setIfindex(value);

			this.addRow(row);

		}

		// ---------B.采集行其余属性---------
		// An exception ends only the failing row. Its other attributes stay null and are saved as
		// SQL NULL.
		System.out.println("IfTable size==" + rowVector.size());
		for (int i = 0; i < rowVector.size(); i++) {
			try {

				// 每次Get一行的其余属性OID
				IfTableRow row = (IfTableRow) rowVector.elementAt(i);
				String rowIndex = row.getRowIndex();
				Vector oids = getOtherOids(rowIndex, ATTRIBCOUNT);
				// One request per row carries all 21 column OIDs.
				Vector result = snmpGet.getPDU(oids);

				// 遍历结果向量
				for (int j = 0; j < result.size(); j++) {
					VariableBinding vb = (VariableBinding) result.get(j);

					String oid = vb.getOid().toString();
					// The text form of the variable is stored unchanged; every row attribute is a
					// String.
					String var = vb.getVariable().toString();

					// ifDesc
					if (oid.startsWith("1.3.6.1.2.1.2.2.1.2.")) {
						row.setIfdesc(var);
					}
					// ifType
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.3.")) {
						row.setIftype(var);
					}

					// ifMtu
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.4.")) {
						row.setIfmtu(var);
					}
					// ifSpeed
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.5.")) {
						row.setIfspeed(var);
					}
					// ifPhyAddr
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.6.")) {
						row.setIfphyaddr(var);
					}
					// ifAdminStatus
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.7.")) {
						row.setIfadminstatus(var);
					}
					// ifOperStatus
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.8.")) {
						row.setIfoperstatus(var);
					}
					// ifLastChange
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.9.")) {
						row.setIflastchange(var);
					}

					// ifInOctets
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.10.")) {
						row.setIfinoctets(var);

					}
					// ifInUcastPkts
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.11.")) {
						row.setIfinucastpkts(var);

					}
					// ifInNUcastPkts
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.12.")) {
						row.setIfinnucastpkts(var);

					}

					// ifInDiscards
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.13.")) {
						row.setIfindiscards(var);

					}
					// ifInErrors
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.14.")) {
						row.setIfinerrors(var);

					}
					// ifInUnknownProtos
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.15.")) {
						row.setIfinunknownprotos(var);

					}
					// ifOutOctets
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.16.")) {
						row.setIfoutoctets(var);

					}
					// ifOutUcastPkts
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.17.")) {
						row.setIfoutucastpkts(var);

					}
					// ifOutNUcastPkts
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.18.")) {
						row.setIfoutnucastpkts(var);

					}

					// ifOutDiscards
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.19.")) {
						row.setIfoutdiscards(var);

					}

					// ifOutErrors
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.20.")) {
						row.setIfouterrors(var);

					}

					// ifOutQLen
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.21.")) {
						row.setIfoutqlen(var);

					}

					// ifSpecific
					else if (oid.startsWith("1.3.6.1.2.1.2.2.1.22.")) {
						row.setIfspecific(var);
					}
				}

			} catch (Exception e) {
				System.out.println("[IP: " + this.IP + " 采集IfTable失败]");
			}
		}
		// Runs once, after every row's Get, because all rows share this snmpGet.
		snmpGet.release();
		System.out.println("[IP: " + this.IP + " IfTable采集完毕]");
	}

	// 保存表
	public void saveToDB() {
		// With an empty rowVector this logs a count of 0 and issues no insert.
		System.out.println("[NodeID: " + this.ID + " IpAddress: " + this.IP + " IfTable信息记录" + rowVector.size() + "条]");
		String sql = ""; // SQL语句
		for (int i = 0; i < rowVector.size(); i++) {
			IfTableRow row = (IfTableRow) rowVector.get(i);
			// A null attribute becomes SQL NULL.
			String if_index = escapeSql(row.getIfindex());
			String if_desc = escapeSql(row.getIfdesc());
			String if_type = escapeSql(row.getIftype());
			String if_mtu = escapeSql(row.getIfmtu());
			String if_speed = escapeSql(row.getIfspeed());
			String if_phyaddr = escapeSql(row.getIfphyaddr());
			String if_adminstatus = escapeSql(row.getIfadminstatus());
			String if_operstatus = escapeSql(row.getIfoperstatus());
			String if_lastchange = escapeSql(row.getIflastchange());
			String if_inoctets = escapeSql(row.getIfinoctets());
			String if_inucastpkts = escapeSql(row.getIfinucastpkts());
			String if_innucastpkts = escapeSql(row.getIfinnucastpkts());
			String if_indiscards = escapeSql(row.getIfindiscards());
			String if_inerrors = escapeSql(row.getIfinerrors());
			String if_inunknownprotos = escapeSql(row.getIfinunknownprotos());
			String if_outoctets = escapeSql(row.getIfoutoctets());
			String if_outucastpkts = escapeSql(row.getIfoutucastpkts());
			String if_outnucastpkts = escapeSql(row.getIfoutnucastpkts());
			String if_outdiscards = escapeSql(row.getIfoutdiscards());
			String if_outerrors = escapeSql(row.getIfouterrors());
			String if_outqlen = escapeSql(row.getIfoutqlen());
			String if_specific = escapeSql(row.getIfspecific());

			// Every value, the node ID included, comes from escapeSql already quoted or as null,
			// so numeric counters are sent as quoted text. Each row becomes a separate insert
			// through SqlInsert.insert.
			sql = "insert into tb_topo_iftable (nodeid,ifindex,ifdesc,iftype,ifmtu,ifspeed,"
					+ "ifphyaddr,ifadminstatus,ifoperstatus,iflastchange,ifinoctets,"
					+ "ifinucastpkts,ifinnucastpkts,ifindiscards,ifinerrors,ifinunknownprotos,"
					+ "ifoutoctets,ifoutucastpkts,ifoutnucastpkts,ifoutdiscards,ifouterrors,ifoutqlen,"
					+ "ifspecific) values " + "(" + escapeSql(this.ID) + "," + if_index + "," + if_desc + "," + if_type
					+ "," + if_mtu + "," + if_speed + "," + if_phyaddr + "," + if_adminstatus + ","
					+ if_operstatus + "," + if_lastchange + "," + if_inoctets + "," + if_inucastpkts + ","
					+ if_innucastpkts + "," + if_indiscards + "," + if_inerrors + "," + if_inunknownprotos + ","
					+ if_outoctets + "," + if_outucastpkts + "," + if_outnucastpkts + "," + if_outdiscards + ","
					+ if_outerrors + "," + if_outqlen + "," + if_specific + ")";
			SqlInsert.insert(sql);
		}

		System.out.println("[NodeID: " + this.ID + " IpAddress: " + this.IP + " IfTable入库完毕]");
	}

	// 转为SQL字符串字面量(单引号转义)，null转为NULL
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside its quoted literal, so it's becomes
		// 'it''s'.
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}

	// 得到其他属性OIDs(替换rootOid末位) - 是为了获取单行数据
	private Vector getOtherOids(String rowIndex, int attribCount) {
		Vector oids = new Vector();
		// Starts at 2 because column 1 is the index that the walk already collected.
		for (int i = 2; i <= attribCount; i++) {
			String oid = releaseRootOidLast(ROOT_OID, rowIndex, i);
			oids.add(oid);
		}
		return oids;
	}

	// 将rowIndex中rootOid的末位替换为属性序号oidIndex
	private String releaseRootOidLast(String rootOid, String rowIndex, int oidIndex) {
		String result = "";
		// Example: rowIndex "1.3.6.1.2.1.2.2.1.1.5" with oidIndex 10 gives ".5", then
		// "1.3.6.1.2.1.2.2.1." + 10 + ".5" = "1.3.6.1.2.1.2.2.1.10.5". rowIndex must begin with
		// rootOid.
		String rowIndexLast = rowIndex.substring(rootOid.length(), rowIndex.length());
		// Drops only the root's last character, so this relies on ROOT_OID ending in a one-digit
		// component.
		String rootOidStart = rootOid.substring(0, rootOid.length() - 1);
		result = rootOidStart + oidIndex + rowIndexLast;
		return result;
	}

	// 获取表行
	public Vector getRrows() {
		// Returns the live vector, so changes made by the caller are seen by saveToDB.
		return this.rowVector;
	}

	public static void main(String[] args) {
		String ip = new snmpHelper().getSnmpIP();
		// 161 is the standard SNMP agent port.
		int port = 161;
		String community = "public";

		IfTable ifTable = new IfTable();
		// Only collects; nothing is saved to the database.
		ifTable.FillTable(ip, port, community, "73FEDCB3-2B88-A30D-E82E-A86FD131C617");
	}

}
