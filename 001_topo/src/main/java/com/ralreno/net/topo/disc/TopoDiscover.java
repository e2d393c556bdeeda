/*
 * Runs SNMP-based topology discovery over the tb_topo_* tables. discover clears earlier results,
 * queues every node still flagged process_flag='0', and hands each queued ID to procNode. procNode
 * reads the node's SNMP tables, saves its subnets and routes, and returns the IDs of newly found
 * nodes, which go back on the same queue. The loop runs until the queue is empty, then the display
 * tables are rebuilt from the collected data. The process_flag and info_proc_flag columns are the
 * only state shared between steps, and the steps depend on their order.
 */
package com.ralreno.net.topo.disc;

import com.ralreno.net.topo.netobj.RouteConnect;
import com.ralreno.net.topo.netobj.Subnet;
import com.ralreno.net.topo.table.Dot1dBasePortTable;
import com.ralreno.net.topo.table.Dot1dTpFdbTable;
import com.ralreno.net.topo.table.IfTable;
import com.ralreno.net.topo.table.IpAddrTable;
import com.ralreno.net.topo.table.IpNetToMediaTable;
import com.ralreno.net.topo.table.IpRouteTable;
import com.ralreno.net.topo.util.Queue;
import com.ralreno.net.topo.util.netHelper;

import java.util.List;
import java.util.Vector;

import ralreno.www.frame.jdbc.SqlDelete;
import ralreno.www.frame.jdbc.SqlInsert;
import ralreno.www.frame.jdbc.SqlQuery;
import ralreno.www.frame.jdbc.SqlUpdate;

public class TopoDiscover {

	public static final String FIRST_COLL = "FIRST_COLL";
	public static final String UPDATE_COLL = "UPDATE_COLL";

	// 网络发现实现类
	netHelper nethelper = new netHelper();

	// 设备节点信息处理代码
	public Vector procNode(String nodeid) {
		// Collects the node IDs found from this device: route next hops first, then whatever
		// Subnet.processSubNet returns.
		Vector vector = new Vector();
		// #1.判定是否是同一个设备
		String sql_exist = "select moni_ipaddr from tb_topo_node_info where node_id='"
				+ nodeid
				+ "' and moni_ipaddr in (select ipaddr from tb_topo_ipaddrtable)";
		// A non-empty result means this node's monitoring address is already in
		// tb_topo_ipaddrtable, so another node has already collected the same device under a
		// different ID.
		List list_exist = SqlQuery.findList(sql_exist);
		if (list_exist.size() > 0) {
			String sql_del_exist = "delete from tb_topo_node_info where node_id='"
					+ nodeid + "'";
			SqlDelete.delete(sql_del_exist);
			// discover treats null as "nothing to queue", so the duplicate row is deleted and
			// never walked.
			return null;
		}

		// #2.初始化
		String sql = "select moni_ipaddr,moni_port,moni_community,node_type from tb_topo_node_info where process_flag='0' and node_id='"
				+ nodeid + "'";
		List list = SqlQuery.findList(sql);
		// The row must exist with process_flag='0'. A node that is already processed or missing
		// gives an empty list, and get(0) throws IndexOutOfBoundsException.
		String[] item = (String[]) list.get(0);
		String ip = item[0];
		// A non-numeric moni_port throws NumberFormatException before any table is collected.
		int port = Integer.parseInt(item[1]);
		String community = item[2];
		String nodetype = item[3];

		// #2.1.初始化IpAddrTable表
		IpAddrTable ipAddrTable = new IpAddrTable();
		// Each table is filled over SNMP from the monitoring address and stored under nodeid
		// before the next table is queried.
		ipAddrTable.FillTable(ip, port, community, nodeid);
		ipAddrTable.saveToDB();

		// #2.2.初始化IpRouteTable表
		IpRouteTable ipRouteTable = new IpRouteTable();
		ipRouteTable.FillTable(ip, port, community, nodeid);
		ipRouteTable.saveToDB();

		// #2.3.初始化IpNetToMediaTable表
		IpNetToMediaTable ipNetToMediaTable = new IpNetToMediaTable();
		ipNetToMediaTable.FillTable(ip, port, community, nodeid);
		ipNetToMediaTable.saveToDB();

		// #2.4.初始化IfTable表
		IfTable ifTable = new IfTable();
		ifTable.FillTable(ip, port, community, nodeid);
		ifTable.saveToDB();

		// #2.5.初始化Dot1dTpFdbTable表
		Dot1dTpFdbTable tpFdbTable = new Dot1dTpFdbTable();
		tpFdbTable.FillTable(ip, port, community, nodeid);
		tpFdbTable.saveToDB();
		
		// #2.6.初始化Dot1dBasePortTable表
		Dot1dBasePortTable basePortTable = new Dot1dBasePortTable();
		basePortTable.FillTable(ip, port, community, nodeid);
		basePortTable.saveToDB();

		// #3.网段发现
		// 子网划分发现
		Subnet subnet = new Subnet();
		// Needs the tables saved above, because the subnets are derived from this node's collected
		// data.
		subnet.saveToDB(nodeid, ip);

		// Must come before RouteConnect. NetLink, called from there, builds links for a parent
		// only once none of that parent's children still has info_proc_flag='0', so this node has
		// to count as finished at that point.
		SqlUpdate
				.update("update tb_topo_node_info set info_proc_flag='1' where node_id='"
						+ nodeid + "'");

		// #4.路由信息发现
		RouteConnect routeConnect = new RouteConnect();
		// Creates a node row for each new next hop, with discover_nodeid set to this node, and
		// returns the new IDs.
		Vector rcVector = routeConnect.saveToDB(nodeid, ip);
		for (int i = 0; i < rcVector.size(); i++) {
			vector.add(rcVector.get(i));
		}

		// #3.1.子网数据处理
		Vector subNetVector = subnet.processSubNet();
		for (int i = 0; i < subNetVector.size(); i++) {
			vector.add(subNetVector.get(i));
		}

		// #4.节点发现处理完毕
		// 将节点处理标识置为1
		SqlUpdate
				.update("update tb_topo_node_info set process_flag='1' where node_id='"
						+ nodeid + "'");
		// Clearing process_flag last means a node that failed partway still shows '0'.
		return vector;
	}

	// 设备节点信息处理代码
	public Vector procNode(String nodeid, String collStatus) {
		// Runs the same steps as procNode(String), ignoring collStatus.
		Vector vector = new Vector();
		// #1.判定是否是同一个设备
		String sql_exist = "select moni_ipaddr from tb_topo_node_info where node_id='"
				+ nodeid
				+ "' and moni_ipaddr in (select ipaddr from tb_topo_ipaddrtable)";
		List list_exist = SqlQuery.findList(sql_exist);
		if (list_exist.size() > 0) {
			String sql_del_exist = "delete from tb_topo_node_info where node_id='"
					+ nodeid + "'";
			SqlDelete.delete(sql_del_exist);
			return null;
		}

		// #2.初始化
		String sql = "select moni_ipaddr,moni_port,moni_community,node_type from tb_topo_node_info where process_flag='0' and node_id='"
				+ nodeid + "'";
		List list = SqlQuery.findList(sql);
		String[] item = (String[]) list.get(0);
		String ip = item[0];
		int port = Integer.parseInt(item[1]);
		String community = item[2];
		String nodetype = item[3];

		// #2.1.初始化IpAddrTable表
		IpAddrTable ipAddrTable = new IpAddrTable();
		ipAddrTable.FillTable(ip, port, community, nodeid);
		ipAddrTable.saveToDB();

		// #2.2.初始化IpRouteTable表
		IpRouteTable ipRouteTable = new IpRouteTable();
		ipRouteTable.FillTable(ip, port, community, nodeid);
		ipRouteTable.saveToDB();

		// #2.3.初始化IpNetToMediaTable表
		IpNetToMediaTable ipNetToMediaTable = new IpNetToMediaTable();
		ipNetToMediaTable.FillTable(ip, port, community, nodeid);
		ipNetToMediaTable.saveToDB();

		// #2.4.初始化IfTable表
		IfTable ifTable = new IfTable();
		ifTable.FillTable(ip, port, community, nodeid);
		ifTable.saveToDB();

		// #2.5.初始化Dot1dTpFdbTable表
		Dot1dTpFdbTable tpFdbTable = new Dot1dTpFdbTable();
		tpFdbTable.FillTable(ip, port, community, nodeid);
		tpFdbTable.saveToDB();
		
		// #2.6.初始化Dot1dBasePortTable表
		Dot1dBasePortTable basePortTable = new Dot1dBasePortTable();
		basePortTable.FillTable(ip, port, community, nodeid);
		basePortTable.saveToDB();

		// #3.网段发现
		// 子网划分发现
		Subnet subnet = new Subnet();
		subnet.saveToDB(nodeid, ip);

		SqlUpdate
				.update("update tb_topo_node_info set info_proc_flag='1' where node_id='"
						+ nodeid + "'");

		// #4.路由信息发现
		RouteConnect routeConnect = new RouteConnect();
		Vector rcVector = routeConnect.saveToDB(nodeid, ip);
		for (int i = 0; i < rcVector.size(); i++) {
			vector.add(rcVector.get(i));
		}

		// #3.1.子网数据处理
		Vector subNetVector = subnet.processSubNet();
		for (int i = 0; i < subNetVector.size(); i++) {
			vector.add(subNetVector.get(i));
		}

		// #4.节点发现处理完毕
		// 将节点处理标识置为1
		SqlUpdate
				.update("update tb_topo_node_info set process_flag='1' where node_id='"
						+ nodeid + "'");
		return vector;
	}
	
	// 拓扑发现总体接口函数 
	public void discover() {
		// #0.1.初始化网络发现采集结果表
		initCollTable();

		// #1.创建队列
		Queue Routerqueue = new Queue();

		// #2.初始队列填充
		String sql1 = "select node_id from tb_topo_node_info where process_flag='0'";
		// Only nodes with process_flag='0' seed the queue. After initCollTable these are the root
		// nodes.
		List list1 = SqlQuery.findList(sql1);
		for (int i = 0; i < list1.size(); i++) {
			String[] item = (String[]) list1.get(i);
			String nodeid = item[0];
			Routerqueue.put(nodeid);
		}

		// #3.发现过程循环
		while (!Routerqueue.isEmpty()) {
			// IDs added by procNode are queued behind the seed nodes, so discovery spreads outward
			// until procNode finds nothing new.
			String nodeid = (String) Routerqueue.get();

			Vector vector = procNode(nodeid);
			// null marks a duplicate device that has already been removed.
			if (vector != null) {
				for (int i = 0; i < vector.size(); i++) {
					String newNodeID = (String) vector.get(i);
					Routerqueue.put(newNodeID);
				}
			}
		}
		System.out.println("[---队列中节点处理完毕---]");
		// Runs only after the queue has drained, so the display tables see the finished topology.
		updateVTable();
	}


	// 拓扑发现总体接口函数 
	public void discover1() {
		// #0.1.初始化网络发现采集结果表
		initCollTable();

		// #1.创建队列
		Queue Routerqueue = new Queue();

		// #2.初始队列填充
		String sql1 = "select node_id from tb_topo_node_info where process_flag='0'";
		List list1 = SqlQuery.findList(sql1);
		for (int i = 0; i < list1.size(); i++) {
			String[] item = (String[]) list1.get(i);
			String nodeid = item[0];
			Routerqueue.put(nodeid);
		}

		// #3.发现过程循环
		while (!Routerqueue.isEmpty()) {
			String nodeid = (String) Routerqueue.get();

			// Same loop as discover, but the display tables are not refreshed afterwards.
			Vector vector = procNode(nodeid);
			if (vector != null) {
				for (int i = 0; i < vector.size(); i++) {
					String newNodeID = (String) vector.get(i);
					Routerqueue.put(newNodeID);
				}
			}
		}

	}

	// 显示表更新
	private void updateVTable() {
		// #1.删除显示表拓扑数据
		SqlDelete.delete("delete from tb_topo_node_info_v");
		// The display tables are emptied first, so after this method they hold exactly the current
		// collection and no leftover rows.
		SqlDelete.delete("delete from tb_topo_routerconnect_v");

		// #2.更新显示拓扑数据
		String insert_sql = "insert into tb_topo_node_info_v(select node_id,node_type,node_desc,area_id,node_manu,moni_ipaddr from tb_topo_node_info)";
		// The insert relies on the selected columns lining up, in order, with the columns of
		// tb_topo_node_info_v.
		SqlInsert.insert(insert_sql);
		insert_sql = "insert into tb_topo_routerconnect_v(select nodeid,peernodeid from tb_topo_routerconnect)";
		SqlInsert.insert(insert_sql);

		System.out.println("[---拓扑展示表更新完毕---]");

	}

	// 初始化网络发现采集结果表
	private void initCollTable() {
		// #1.删除非root类型的所有数据，root数据保留
		String delete_sql = "delete from tb_topo_node_info where root_flag<>'1'";
		// Root rows are kept because they are where discovery starts. All other collected data is
		// wiped so that each run rebuilds the topology from scratch.
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_ipaddrtable";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_iproutetable";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_routerconnect";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_subnet";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_ipnettomediatable";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_noanswer";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_iftable";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_net_link";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_dot1dtpfdbtable";
		SqlDelete.delete(delete_sql);
		delete_sql = "delete from tb_topo_dot1dbaseporttable";
		SqlDelete.delete(delete_sql);

		// #2.将剩余root节点的process_flag和info_proc_flag标识置为0
		String update_sql = "update tb_topo_node_info set process_flag='0',info_proc_flag='0' where root_flag='1'";
		// Resetting both flags makes discover queue the roots again and makes procNode accept
		// them.
		SqlUpdate.update(update_sql);

		System.out.println("[---拓扑采集表初始化完毕---]");

	}


	public static void main(String[] args) {
		TopoDiscover disc = new TopoDiscover();
		disc.discover();
	}

}
