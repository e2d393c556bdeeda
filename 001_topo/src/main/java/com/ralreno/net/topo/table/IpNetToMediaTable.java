/*
 * Collects one device's ipNetToMedia table over SNMP and writes it to tb_topo_ipnettomediatable.
 * FillTable walks the first column at ROOT_OID to create one IpNetToMediaTableRow per entry, keyed
 * by the returned OID, and then fetches the remaining three columns for each row with one getPDU
 * call built from that key. saveToDB must run after FillTable, because it relies on the ID and IP
 * fields and the row Vector that FillTable fills. It inserts only rows whose four columns are all
 * present and are not noSuchInstance.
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
 * IpNetToMediaTable
 *  
 */
public class IpNetToMediaTable {
	//表共4个属性(第一个在walk时获得)
	public static final String ROOT_OID = "1.3.6.1.2.1.4.22.1.1";
	/**
	 * Highest column number of the table; getOtherOids asks for columns 2 through this count, so 4
	 * yields three OIDs per row.
	 */
	public static final int ATTRIBCOUNT = 4;
	private String ID;
	private String IP;
	/**
	 * Raw Vector of IpNetToMediaTableRow, appended by FillTable and read by saveToDB and getRrows;
	 * it is never cleared, so a second FillTable call adds to the earlier rows.
	 */
	Vector rowVector = new Vector();

	private void addRow(IpNetToMediaTableRow row) {
		rowVector.add(row);
	}

	/**
	 * 填充数据
	 */
	public void FillTable(String ip, int port, String community, String id) {
		ID = id;
		IP = ip;
		// 1:snmp初始化
		CommSnmpGet snmpGet = new CommSnmpGet(ip, port, community);
		snmpGet.init();
		// 2:填充基本信息
		snmpGet.setRootOid(ROOT_OID);
		try {
			// An IOException is only logged; the walk map below is still read and collection goes
			// on.
			snmpGet.workTable(ROOT_OID);
		} catch (IOException e) {
			System.out.println("[IP: " + IP + " 采集IpNetToMediaTable失败]");
		}
		// 获得结果集
		HashMap hm = snmpGet.getWalkHashMap();
		Set set = hm.keySet();
		// Rows are added in the HashMap's key order, which HashMap leaves undefined, so row order
		// need not follow the device's table order.
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) hm.get(key);
			// 构造行
			IpNetToMediaTableRow row = new IpNetToMediaTableRow();
			row.setRowIndex(key);
			row.setSubNetID(value);
			// 加入到列表中
			addRow(row);
		}
		// 获取其它属性,并封装在row中
		for (int i = 0; i < rowVector.size(); i++) {
			// A failure inside this try ends work on this row only; its later columns stay null,
			// so saveToDB skips it.
			try {
				IpNetToMediaTableRow row = (IpNetToMediaTableRow) (rowVector
						.elementAt(i));
				// 每个row的rowindex是每次头字都要用的。 (过滤表头的根OID)
				String rowIndex = row.getRowIndex();
				// 每次后续属性字类似:1.3.6.1.2.1.4.22.1.2.xxx 这样的OID所拼成的Vector
				Vector oidsVector = getOtherOids(rowIndex, ATTRIBCOUNT);
				// 接收返回的PDU(多个，对于后3个属性)
				Vector resultVector = snmpGet.getPDU(oidsVector);
				// 塞进row中
				for (int j = 0; j < resultVector.size(); j++) {
					VariableBinding vb = (VariableBinding) resultVector.get(j);
					String oid = vb.getOid().toString();
					String variable = vb.getVariable().toString();
					// 后面的3个属性(因为前面的属性在walk的时候已经获得)
					if (oid.startsWith("1.3.6.1.2.1.4.22.1.2.")) {
						row.setMacAddr(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.22.1.3.")) {
						row.setIpAddr(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.22.1.4.")) {
						row.setType(variable);
					}
				}
			} catch (Exception e) {
				System.out.println("[IP: " + IP + " 采集IpNetToMediaTable失败]");
			}

		}
		// The SNMP session is released only after both loops, because the per-row getPDU calls
		// reuse it.
		snmpGet.release();
		System.out.println("[IP: " + IP + " IpNetToMediaTable采集完毕]");
	}

	/**
	 * 获取后续属性的OID列表
	 * @param rowIndex
	 * @param attribCount
	 * @return
	 */
	private Vector getOtherOids(String rowIndex, int attribCount) {
		Vector vector = new Vector();
		for (int i = 2; i <= attribCount; i++) {
			// Column numbers 2 to attribCount are substituted into the row's OID, one OID per
			// column.
			String oid = releaseRootOidLast(ROOT_OID, rowIndex, i);
			vector.add(oid);
		}
		return vector;
	}

	/**
	 * 根据前项属性rootOid组成要查询属性的rootOid
	 * @param rootOid
	 * @param rowIndex
	 * @param oidIndex
	 * @return
	 */
	private String releaseRootOidLast(String rootOid, String rowIndex, int oidIndex) {
		String result = "";
		// Requires rowIndex to start with rootOid and rootOid to end in a one-digit column:
		// "1.3.6.1.2.1.4.22.1.1.5.10.0.0.1" with index 3 gives suffix ".5.10.0.0.1", stem
		// "1.3.6.1.2.1.4.22.1." and result "1.3.6.1.2.1.4.22.1.3.5.10.0.0.1".
		String rowIndexLast = rowIndex.substring(rootOid.length(), rowIndex.length());
		String rootOidStart = rootOid.substring(0, rootOid.length() - 1);
		result = rootOidStart + oidIndex + rowIndexLast;
		return result;
	}

	/**
	 * @return Returns the vector.
	 */
	public Vector getRrows() {
		// Returns the live Vector, so callers see and can change the stored rows.
		return rowVector;
	}

	// SQL字符串中的单引号转义
	private static String escapeSql(String value) {
		// Doubles each single quote so a value stays inside its SQL literal, for example a'b
		// becomes a''b; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 入库
	 */
	public void saveToDB() {
		System.out.println("[NodeID: " + ID + " IpAddress: " + IP + " IpNetToMediaTable信息记录" + rowVector.size() + "条]");
		for (int i = 0; i < rowVector.size(); i++) {
			IpNetToMediaTableRow row = (IpNetToMediaTableRow) rowVector.get(i);
			String subNetID = row.getSubNetID();
			String macAddr = row.getMacAddr();
			String ipAddr = row.getIpAddr();
			String type = row.getType();

			// Rows with a column not collected (null) or answered noSuchInstance are skipped.
			if (!(Arrays.asList(subNetID, macAddr, ipAddr, type).contains(null)
					|| subNetID.equalsIgnoreCase("noSuchInstance") || macAddr.equalsIgnoreCase("noSuchInstance")
            || ipAddr.equalsIgnoreCase("noSuchInstance") || type.equalsIgnoreCase("noSuchInstance"))){
			// The null test runs before the equalsIgnoreCase calls, so all four values here are
			// non-null; each becomes a quoted, escaped literal in one INSERT per row.
			String insert_sql = "insert into tb_topo_ipnettomediatable (NODEID,SUBNETID,MACADDR,IPADDR,H_TYPE) "
					+ "values ('" + escapeSql(ID) + "','" + escapeSql(subNetID) + "','" + escapeSql(macAddr) + "','"
					+ escapeSql(ipAddr) + "','" + escapeSql(type) + "')";
			SqlInsert.insert(insert_sql);
			}
		}
		System.out.println("[NodeID: " + ID + " IpAddress: " + IP + " IpNetToMediaTable入库完毕]");
	}

	/**
	 * Collects from the address snmpHelper supplies on port 161 with community public under a
	 * fixed node id, prints every row and then saves them.
	 */
	public static void main(String[] args) {
		String ip = new snmpHelper().getSnmpIP();
		int port = 161;
		String community = "public";
		IpNetToMediaTable ipNetToMediaTable = new IpNetToMediaTable();
		ipNetToMediaTable.FillTable(ip, port, community, "04001FFA-7943-A782-FDE6-769683CF268C");
		Vector vector = ipNetToMediaTable.getRrows();
		for (int i = 0; i < vector.size(); i++) {
			IpNetToMediaTableRow row = (IpNetToMediaTableRow) vector.get(i);
			String rowindex = row.getRowIndex();
			String ipaddr = row.getIpAddr();
			String macaddr = row.getMacAddr();
			String subnetid = row.getSubNetID();
			String type=row.getType();
			System.out.println("[RowIndex: " + rowindex + "]  [IpAddress: " + ipaddr
					+ "]  [MacAddress: " + macaddr + "]  [SubNetID: " + subnetid + "]  [Type: " + type + "]");
		}
		ipNetToMediaTable.saveToDB();
	}

}
