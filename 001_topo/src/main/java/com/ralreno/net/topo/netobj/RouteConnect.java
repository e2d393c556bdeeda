/*
 * Turns one node's route table into new nodes. Each distinct next hop that is not yet known is
 * probed over SNMP, stored as a switch or router row pointing back to its discoverer, and returned
 * for queuing. After that, NetLink is asked to link the discoverer's own parent.
 */
package com.ralreno.net.topo.netobj;

import com.ralreno.net.topo.CommSnmpGet;
import com.ralreno.net.topo.util.RandomGUID;
import com.ralreno.net.topo.util.snmpHelper;

import java.util.List;
import java.util.Vector;

import ralreno.www.frame.jdbc.SqlInsert;
import ralreno.www.frame.jdbc.SqlQuery;

public class RouteConnect {
	public Vector saveToDB(String nodeid, String ip) {
		System.out.println("[处理NodeID: " + nodeid + " IpAddress: " + ip + " 路由信息]");
		Vector vector = new Vector();

		// #1.提取对应的ROUTE表
		String rc_sql = "select distinct(iproutenexthop) from tb_topo_iproutetable where iproutetype<>'3' and nodeid='"+esc(nodeid)+"'"
				+" and iproutenexthop not in (select moni_ipaddr from tb_topo_node_info)"
				+" and iproutenexthop not in (select ipaddr from tb_topo_ipaddrtable where nodeid='"+esc(nodeid)+"')";
		// Skips ipRouteType 3 (direct routes in MIB-II), next hops already monitored as nodes, and
		// this node's own addresses. DISTINCT keeps a next hop that appears on several routes from
		// being added twice.
		List rc_list = SqlQuery.findList(rc_sql);
		for (int i = 0; i < rc_list.size(); i++) {
			String[] rc_item = (String[]) rc_list.get(i);
			String ipaddr = rc_item[0];

			//生成新的ID
			RandomGUID myGUID = new RandomGUID();
			String newNodeID = myGUID.toString();

			//判定节点是否已发现
			List list1 = SqlQuery.findList("select * from tb_topo_ipaddrtable where ipaddr='"+esc(ipaddr)+"'");
			if (list1.size()>0){
				continue;
			}

			//确认是否是交换节点
			CommSnmpGet snmpGet = new CommSnmpGet(ipaddr,161,new snmpHelper().getSnmpCommunity());
			snmpGet.init();
			boolean isSwitch = snmpGet.isSwitch();
			snmpGet.release();
			//初始化节点类型
			String nodeType = "unknown";
			// "unknown" is always overwritten, because isSwitch only gives true or false.
			if (isSwitch)
				nodeType="switch";
			else
				nodeType="router";

			System.out.println("[发现新节点 NodeID: " + newNodeID + " IpAddress: " + ipaddr + "]");
			// The new row stores port 161 and community 'public' as fixed values, flags '0' so
			// discover will process it, and connect_type '4' so NetLink will pair it with its
			// discoverer.
			String insert_ri_sql = "insert into tb_topo_node_info (node_id,node_type,moni_ipaddr,moni_port,moni_community,process_flag,root_flag,discover_nodeid,info_proc_flag,connect_type)"
					+" values ('"+esc(newNodeID)+"','"+esc(nodeType)+"','"+esc(ipaddr)+"','161','public','0','0','"+esc(nodeid)+"','0','4')";
			SqlInsert.insert(insert_ri_sql);
			vector.add(newNodeID);
		}
		System.out.println("[NodeID: " + nodeid + " IpAddress: " + ip + " 路由信息处理完毕]");

		//#2.链路数据处理
		NetLink netLink = new NetLink();
		// Runs after this node's children are inserted, but NetLink links this node's parent, not
		// these new rows.
		netLink.saveToDB(nodeid, ip);

		return vector;
	}

	//SQL字符串字面量转义
	private static String esc(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String[] args) {


	}

}
