/*
 * Collects one device's ipRouteTable over SNMP, refreshes the node's description, and stores the
 * routes in tb_topo_iproutetable. FillTable first reads DESC_OID and updates tb_topo_node_info,
 * then walks the first column at ROOT_OID to create one IpRouteTableRow per route, keyed by the
 * returned OID. For each row it builds the OIDs of columns 2 to 13 from that key and fills the row
 * from a single getPDU answer. saveToDB must follow FillTable, since it reads the ID and IP fields
 * and the row Vector; it skips incomplete rows, invalid routes and rows holding any noSuchInstance
 * value.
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

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

import ralreno.www.frame.jdbc.SqlInsert;
import ralreno.www.frame.jdbc.SqlUpdate;

/**  
 * IpRouteTable
 *  
 */
public class IpRouteTable {
	/**
	 * Read once per FillTable, before the route walk, with the same session.
	 */
	private static final String DESC_OID = "1.3.6.1.2.1.1.1.0";
	public static final String ROOT_OID = "1.3.6.1.2.1.4.21.1.1";
	//表共13个属性(第一个在walk时获得)
	public static final int ATTRIBCOUNT = 13;
	private String ID;
	private String IP;
	/**
	 * Raw Vector of IpRouteTableRow shared by FillTable, saveToDB and getRrows; nothing clears it,
	 * so repeated FillTable calls accumulate rows.
	 */
	Vector rowVector = new Vector();

	private void addRow(IpRouteTableRow row) {
		rowVector.add(row);
	}

	/**
	 * 采集路由表数据
	 */
	public void FillTable(String ip, int port, String community, String id) {
		ID = id;
		IP = ip;
		// 1:snmp初始化
		CommSnmpGet snmpGet = new CommSnmpGet(ip, port, community);
		snmpGet.init();
		/** 获取产品序列信息 */
		String sys_desc = null;
		// If the fetch fails or returns no PDU, sys_desc stays null.
		try {
			PDU pdu = snmpGet.getPdu(DESC_OID);
			if (pdu != null) {
				// Only the first variable binding of the answer is read.
				VariableBinding vb = pdu.get(0);
				sys_desc = vb.getVariable().toString();
			}
		} catch (Exception e1) {
			System.out.println("IP: " + ip + " 采集RouterTable失败]");
		}
		// The update runs only when sysDescr was fetched, so a failed fetch keeps node_desc.
		String sysdesc_sql = "update tb_topo_node_info set node_desc='" + escapeSql(sys_desc) + "' where node_id='"
				+ escapeSql(ID) + "'";
		if (sys_desc != null)
			SqlUpdate.update(sysdesc_sql);

		// 2:填充基本信息
		snmpGet.setRootOid(ROOT_OID);
		try {
			// An IOException is only logged; the walk map below is still read and collection
			// continues.
			snmpGet.workTable(ROOT_OID);
		} catch (IOException e) {
			System.out.println("IP: " + ip + " 采集RouterTable失败]");
		}
		// 获得结果集
		HashMap hm = snmpGet.getWalkHashMap();
		Set set = hm.keySet();
		// Row order follows HashMap key order, which is undefined, not the device's route order.
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) hm.get(key);
			// 构造行
			IpRouteTableRow row = new IpRouteTableRow();
			row.setRowIndex(key);
			row.setIpRouteDest(value);
			// 加入到列表中
			addRow(row);
		}

		// A failure ends only the failing row. It keeps every column after the destination as null
		// and is not saved.
		// 获取其它属性,并封装在row中
		for (int i = 0; i < rowVector.size(); i++) {
			try {
				IpRouteTableRow row = (IpRouteTableRow) (rowVector
						.elementAt(i));
				// 每个row的rowindex是每次头字都要用的。 (过滤表头的根OID)
				String rowIndex = row.getRowIndex();
				// 每次后续属性字类似:1.3.6.1.2.1.4.21.1.2.xxx 这样的OID所拼成的Vector
				Vector oidsVector = getOtherOids(rowIndex, ATTRIBCOUNT);
				// 接收返回的PDU(多个,对于后12个属性)
				Vector resultVector = snmpGet.getPDU(oidsVector);
				// 塞进row中
				for (int j = 0; j < resultVector.size(); j++) {
					VariableBinding vb = (VariableBinding) resultVector.get(j);
					String oid = vb.getOid().toString();
					String variable = vb.getVariable().toString();
					// 后面的12个属性(因为第一个属性在walk的时候已经获取到了)
					if (oid.startsWith("1.3.6.1.2.1.4.21.1.2.")) { 
						row.setIpRouteIfIndex(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.3.")) { 
						row.setIpRouteMetric1(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.4.")) { 
						row.setIpRouteMetric2(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.5.")) { 
						row.setIpRouteMetric3(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.6.")) { 
						row.setIpRouteMetric4(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.7.")) { 
						row.setIpRouteNextHop(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.8.")) { 
						row.setIpRouteType(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.9.")) { 
						row.setIpRouteProto(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.10.")) { 
						row.setIpRouteAge(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.11.")) { 
						row.setIpRouteMask(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.12.")) { 
						row.setIpRouteMetric5(variable);
					} else if (oid.startsWith("1.3.6.1.2.1.4.21.1.13.")) { 
						row.setIpRouteInfo(variable);
					}
				}
			} catch (Exception e) {
				System.out.println("IP: " + ip + " 采集RouterTable失败]");
			}
		}
		// Released only after every row is filled, since each getPDU above uses this session.
		snmpGet.release();
		System.out.println("[IP: " + ip + " RouteTable采集完毕]");
	}

	/**
	 * 获取后续属性的OID列表
	 * @param rowIndex
	 * @param attribCount
	 * @return
	 */
	private Vector getOtherOids(String rowIndex, int attribCount) {
		Vector vector = new Vector();
		// For ATTRIBCOUNT 13 this builds 12 OIDs, columns 2 to 13, in column order.
		for (int i = 2; i <= attribCount; i++) {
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
		// Requires rowIndex to begin with rootOid and rootOid to end in a single-digit column:
		// "1.3.6.1.2.1.4.21.1.1.10.0.0.0" with index 7 gives suffix ".10.0.0.0", stem
		// "1.3.6.1.2.1.4.21.1." and result "1.3.6.1.2.1.4.21.1.7.10.0.0.0".
		String rowIndexLast = rowIndex.substring(rootOid.length(), rowIndex
				.length());
		String rootOidStart = rootOid.substring(0, rootOid.length() - 1);
		result = rootOidStart + oidIndex + rowIndexLast;
		return result;
	}

	/**
	 * @return Returns the vector.
	 */
	public Vector getRrows() {
		// Returns the live Vector, not a copy, so callers share the stored rows.
		return rowVector;
	}

	// SQL字符串中的单引号转义
	private static String escapeSql(String value) {
		// Doubles every single quote so the value stays inside its SQL literal, for example a'b
		// becomes a''b; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 入库
	 */
	public void saveToDB() {
		// With no prior FillTable, ID and IP are null and the Vector is empty, so only the two log
		// lines print.
		System.out.println("[NodeID: " + ID + " IpAddress: " + IP + " RouteTable信息记录" + rowVector.size() + "条]");
		for (int i = 0; i < rowVector.size(); i++) {
			IpRouteTableRow row = (IpRouteTableRow) rowVector.get(i);
			String ipRouteDest = row.getIpRouteDest();
			String ipRouteIfIndex = row.getIpRouteIfIndex();
			String ipRouteMectric1 = row.getIpRouteMetric1();
			String ipRouteMectric2 = row.getIpRouteMetric2();
			String ipRouteMectric3 = row.getIpRouteMetric3();
			String ipRouteMectric4= row.getIpRouteMetric4();
			String ipRouteMectric5= row.getIpRouteMetric5();
			String ipRouteNextHop= row.getIpRouteNextHop();		
			String ipRouteType= row.getIpRouteType();
			String ipRouteProto= row.getIpRouteProto();
			String ipRouteAge= row.getIpRouteAge();
			String ipRouteMask =row.getIpRouteMask();
			String ipRouteInfo=row.getIpRouteInfo();
			// A row whose columns were not all collected (a null field) is not saved.
			if (Arrays.asList(ipRouteDest, ipRouteIfIndex, ipRouteMectric1, ipRouteMectric2, ipRouteMectric3, ipRouteMectric4,
					ipRouteMectric5, ipRouteNextHop, ipRouteType, ipRouteProto, ipRouteAge, ipRouteMask, ipRouteInfo).contains(null))
				continue;
			// Nulls were removed just above, so trim cannot fail here; because the value is
			// trimmed, " 2" is dropped as well, before any noSuchInstance check.
			if(ipRouteType.trim().equals("2"))//ipRouteType为2,路由无效,滤除
				continue;
			else{
			
			// A noSuchInstance answer for any column drops the whole route.
			if (!(ipRouteDest.trim().equalsIgnoreCase("noSuchInstance") || ipRouteIfIndex
					.trim().equalsIgnoreCase("noSuchInstance")
					|| ipRouteMectric1.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteMectric2.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteMectric3.trim().equalsIgnoreCase("noSuchInstance")
					|| ipRouteMectric4.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteMectric5.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteNextHop.trim().equalsIgnoreCase("noSuchInstance")
					|| ipRouteType.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteProto.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteAge.trim().equalsIgnoreCase("noSuchInstance")
					|| ipRouteMask.trim().equalsIgnoreCase("noSuchInstance") 
					|| ipRouteInfo.trim().equalsIgnoreCase("noSuchInstance"))){
				// Writes one INSERT per kept route, with NODEID taken from ID and the 13 columns
				// in table order, each escaped and quoted.
				String sql = "insert into tb_topo_iproutetable (NODEID,IPROUTEDEST,IPROUTEIFINDEX,IPROUTEMETRIC1,IPROUTEMETRIC2,IPROUTEMETRIC3,IPROUTEMETRIC4,"
					+ "IPROUTEMETRIC5,IPROUTENEXTHOP,IPROUTETYPE,IPROUTEPROTO,IPROUTEAGE,IPROUTEMASK,IPROUTEINFO)"
					+" values "
					+ "('" + escapeSql(ID)
					+ "','" + escapeSql(ipRouteDest) + "','" + escapeSql(ipRouteIfIndex) + "','" 
					+ escapeSql(ipRouteMectric1) + "','" + escapeSql(ipRouteMectric2) + "','" + escapeSql(ipRouteMectric3) + "','"
					+ escapeSql(ipRouteMectric4) + "','" + escapeSql(ipRouteMectric5) + "','" + escapeSql(ipRouteNextHop) + "','"
					+ escapeSql(ipRouteType) + "','" + escapeSql(ipRouteProto) + "','" + escapeSql(ipRouteAge) + "','"
					+ escapeSql(ipRouteMask) + "','" + escapeSql(ipRouteInfo) + "'"
					+ ")";
				SqlInsert.insert(sql);
			}
		  }
		}
		System.out.println("[NodeID: " + ID + " IpAddress: " + IP + " RouteTable入库完毕]");
	}

	/**
	 * Collects from the address snmpHelper supplies on port 161 with community public under a
	 * fixed node id, then saves the routes without printing them.
	 */
	public static void main(String[] args) throws Exception{
		String ip = new snmpHelper().getSnmpIP();
		int port = 161;
		String community = "public";
		IpRouteTable ipRouteTable = new IpRouteTable();
		ipRouteTable.FillTable(ip, port, community,"04001FFA-7943-A782-FDE6-769683CF268C");
		ipRouteTable.saveToDB();
	}

}
