/*
 * Creates link rows in tb_topo_net_link between a discovering node and the route-found nodes it
 * produced. saveToDB waits until every child of the parent has been processed, pairs the parent
 * with each child whose subnet it shares, and createNetLink fills the interface, address and MAC
 * details for both ends from tb_topo_subnet and tb_topo_iftable.
 */
package com.ralreno.net.topo.netobj;

import com.ralreno.net.topo.util.RandomGUID;

import java.util.List;

import ralreno.www.frame.jdbc.SqlInsert;
import ralreno.www.frame.jdbc.SqlQuery;

public class NetLink {

	/**
	 * nodeid is a child just processed. The links are built for its parent, not for nodeid itself.
	 */
	public void saveToDB(String nodeid,String ip){
		//获取发现该节点的上级节点
		String sql = "select discover_nodeid from tb_topo_node_info where node_id='"+esc(nodeid)+"'";
		List list = SqlQuery.findList(sql);
		// Throws IndexOutOfBoundsException if nodeid has no row in tb_topo_node_info.
		String[] item = (String[])list.get(0);
		String discover_nodeid = item[0];

		//若发现节点还有未进行链路处理，则直接返回
		sql = "select * from tb_topo_node_info where discover_nodeid='"+esc(discover_nodeid)+"' and info_proc_flag='0'";
		// If any sibling still has info_proc_flag='0', the last sibling to finish will build the
		// links, so each parent is linked once, when its group is complete.
		List list1 = SqlQuery.findList(sql);
		if (list1.size()>0)
			return;

		//判断是否是已有HOST
		if (!existNode(discover_nodeid))
			return;

		System.out.println("[处理 NodeID: " + discover_nodeid + " 链路信息]");
		// connect_type='4' selects children created by RouteConnect from route next hops.
		String sql_rc = "select node_id from tb_topo_node_info where discover_nodeid='"+ esc(discover_nodeid) +"' and connect_type='4'";
		List list_rc = SqlQuery.findList(sql_rc);
		for (int i = 0; i < list_rc.size(); i++) {
			String[] item1 = (String[]) list_rc.get(i);
			String peerNode = item1[0];
			//判定子网匹配情况
			String sameSubNet = subNetSame(discover_nodeid,peerNode);
			//若子网一致则生成一条链路
			if (sameSubNet!=null)
				createNetLink(discover_nodeid, peerNode,sameSubNet);
		}
		System.out.println("[NodeID: " + discover_nodeid + " 链路信息处理完毕]");

	}

	//生成链路数据
	private void createNetLink(String nodeid1,String nodeid2,String subNet){
		//1.生成链路ID
		RandomGUID linkGUID = new RandomGUID();
		// A fresh GUID for each call, so calling again for the same pair adds another row.
		String linkID = linkGUID.toString();

		//2.提取连接属性
		String ifIndex1="";
		String ipaddr1="";
		String ifIndex2="";
		String ipaddr2="";
		String ifdesc1="";
		String ifphyaddr1="";
		String ifdesc2="";
		String ifphyaddr2="";
		String sql1 = "select subnetid,nexthop from tb_topo_subnet where nodeid = '"+esc(nodeid1)+"' and subnetaddr='"+esc(subNet)+"'";
		List list1 = SqlQuery.findList(sql1);
		// If several rows match, the last one overwrites the earlier ones. If none match, the
		// fields stay as empty strings.
		for (int i = 0; i < list1.size(); i++) {
			String[] item1 = (String[]) list1.get(i);
			ifIndex1 = item1[0];
			ipaddr1 = item1[1];
		}

		String sql2 = "select subnetid,nexthop from tb_topo_subnet where nodeid = '"+esc(nodeid2)+"' and subnetaddr='"+esc(subNet)+"'";
		List list2 = SqlQuery.findList(sql2);
		for (int i = 0; i < list2.size(); i++) {
			String[] item2 = (String[]) list2.get(i);
			ifIndex2 = item2[0];
			ipaddr2 = item2[1];
		}

		// Looks up the interface by the subnetid read above, so the description and MAC stay empty
		// when no subnet row was found.
		String sql11 = "select ifdesc,ifphyaddr from tb_topo_iftable where nodeid='"+esc(nodeid1)+"' and ifindex='"+esc(ifIndex1)+"'";
		List list11 = SqlQuery.findList(sql11);
		for (int i = 0; i < list11.size(); i++) {
			String[] item11 = (String[]) list11.get(i);
			ifdesc1 = item11[0];
			ifphyaddr1 = item11[1];
		}

		String sql22 = "select ifdesc,ifphyaddr from tb_topo_iftable where nodeid='"+esc(nodeid2)+"' and ifindex='"+esc(ifIndex2)+"'";
		List list22 = SqlQuery.findList(sql22);
		for (int i = 0; i < list22.size(); i++) {
			String[] item22 = (String[]) list22.get(i);
			ifdesc2 = item22[0];
			ifphyaddr2 = item22[1];
		}

		System.out.println("[新生成链路 LinkID: " + linkID + " | "+nodeid1+" =>> "+nodeid2 + " | "+ipaddr1+" =>> "+ipaddr2 + " | SubNet: "+subNet+"]");

		//3.插入DB
		String sql_insert = "insert into tb_topo_net_link (linkid,nodeid1,ifindex1,ifdesc1,ipaddr1,macaddr1,nodeid2,ifindex2,ifdesc2,ipaddr2,macaddr2)"
				+" values ('"+esc(linkID)+"','"+esc(nodeid1)+"','"+esc(ifIndex1)+"','"+esc(ifdesc1)+"','"+esc(ipaddr1)+"','"+esc(ifphyaddr1)+"',"
				+"'"+esc(nodeid2)+"','"+esc(ifIndex2)+"','"+esc(ifdesc2)+"','"+esc(ipaddr2)+"','"+esc(ifphyaddr2)+"')";
		// Every value passes through esc, so a single quote in, for example, an interface
		// description cannot end the SQL literal early.
		SqlInsert.insert(sql_insert);




	}

	//判定连接的子网是否匹配
	private String subNetSame(String nodeid1,String nodeid2){
		String result = null;

		// Finds subnet addresses that both nodes hold in tb_topo_subnet.
		String sql1 = "select subnetaddr from tb_topo_subnet where nodeid = '"+esc(nodeid1)+"' and subnetaddr in (select subnetaddr from tb_topo_subnet where nodeid = '"+esc(nodeid2)+"')";
		List list1 = SqlQuery.findList(sql1);
		// With several shared subnets the last row returned wins. With none, the result stays null
		// and no link is made.
		for (int i = 0; i < list1.size(); i++) {
			String[] item1 = (String[]) list1.get(i);
			result = item1[0];
		}
		return result;
	}

	//判定节点是否存在
	private boolean existNode(String node){
		boolean result = false;
		// Used to skip parents whose own row has since been deleted, such as one that procNode
		// removed as a duplicate.
		List list = SqlQuery.findList("select * from tb_topo_node_info where node_id='"+esc(node)+"'");
		if (list.size()>0){
			result = true;
		}
		return result;
	}

	//SQL字符串字面量转义
	private static String esc(String value) {
		// Doubles each single quote, so a'b becomes a''b. null stays null, and string
		// concatenation then writes the letters null into the SQL.
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String[] args) {
		NetLink netLink = new NetLink();

	}

}
