/*
 * Turns one node's stored routes into subnet rows, and registers as new switch nodes those of the
 * node's neighbour addresses that answer an SNMP probe. saveToDB stores the node id and IP in
 * fields that processSubNet reads, so saveToDB must run first on the same instance. All data moves
 * through SQL on the tb_topo tables.
 */
package com.ralreno.net.topo.netobj;

import com.ralreno.net.topo.CommSnmpGet;
import com.ralreno.net.topo.util.RandomGUID;
import com.ralreno.net.topo.util.snmpHelper;
import com.ralreno.net.topo.util.netHelper;

import java.util.List;
import java.util.Vector;

import ralreno.www.frame.jdbc.SqlInsert;
import ralreno.www.frame.jdbc.SqlQuery;

public class Subnet {
	private String nodeid="";
	private String ip="";
	/**
	 * Doubles single quotes so the value fits inside the quotes the caller writes, e.g. O'Neil
	 * becomes O''Neil; a null comes back as the text null.
	 */
	private static String escapeSql(String value){
		return String.valueOf(value).replaceAll("'", "''");
	}
	/**
	 * Appends one tb_topo_subnet row per type '3' route of the node; nothing here deletes earlier
	 * rows.
	 */
	public void saveToDB(String nodeid,String ip){
		this.nodeid=nodeid;
		this.ip=ip;
		netHelper nethelper=new netHelper();
		String route_table_sql="select iprouteifindex,iproutedest,iproutemask,iproutenexthop " +
					"from tb_topo_iproutetable " +
					"where iproutetype='3' " +
					"and nodeid='"+escapeSql(nodeid)+"'";
		List rt_list=SqlQuery.findList(route_table_sql);
		System.out.println("[NodeID: "+nodeid+" IpAddress: "+ip+" SubNet信息记录"+rt_list.size()+"条]");		
		for(int j=0;j<rt_list.size();j++){
			String[] rt_item=(String[])rt_list.get(j);
			String ifindex=rt_item[0];//子网Id
			String routedest=rt_item[1];//子网地址
			String routemask=rt_item[2];//掩码
			String nexthop=rt_item[3];//下一跳地址
			// The stored subnet address is netHelper's result for destination and mask, not the
			// route destination itself.
			String netnum=nethelper.getNetNum(routedest, routemask);
			String sub_net_sql="insert into tb_topo_subnet " +
						"(nodeid,subnetid,subnetaddr,subnetmask,nexthop) " +
						"values " +
						"('"+escapeSql(nodeid)+"'," +
						"'"+escapeSql(ifindex)+"'," +
						"'"+escapeSql(netnum)+"'," +
						"'"+escapeSql(routemask)+"','"+escapeSql(nexthop)+"')";
			SqlInsert.insert(sub_net_sql);
		}			
		System.out.println("[NodeID: "+nodeid+" IpAddress: "+ip+" SubNet入库完毕]");		
	}

	/**
	 * Returns the GUIDs of the nodes inserted in this call, or an empty Vector if none were
	 * inserted.
	 */
	public Vector processSubNet(){
		System.out.println("[处理NodeID: "+nodeid+" IpAddress: "+ip+" 子网信息]");		
		Vector vector=new Vector();
		String switch_sql="select ipaddr from tb_topo_ipnettomediatable where h_type='3' " +
					"and nodeid='"+escapeSql(nodeid)+"' " +
					"and ipaddr not in " +
					"(select moni_ipaddr from tb_topo_node_info) " +
					"and ipaddr not in " +
					"(select ipaddr from tb_topo_ipaddrtable)" ;
		List switch_list=SqlQuery.findList(switch_sql);
		for(int i=0;i<switch_list.size();i++){
			String[] item=(String[])switch_list.get(i);
			String ipaddr=item[0];
			boolean isAdoptable=true;
			//判断交换机IP地址是否采集得到
			//判断之前有没有采集过,如果之前无应答则不采集
			String noanswer_sql="select * from tb_topo_noanswer where ipaddress='"+escapeSql(ipaddr)+"'";
			List noanswer_list=SqlQuery.findList(noanswer_sql);
			// A stored non-answer skips the probe, so the address stays excluded until its
			// tb_topo_noanswer row is removed.
			if(noanswer_list.size()>0){
				isAdoptable=false;
			}
			else{
				CommSnmpGet snmpGet=new CommSnmpGet(ipaddr,161,new snmpHelper().getSnmpCommunity());
				snmpGet.init();
				isAdoptable = snmpGet.isAdoptable();
				snmpGet.release();
				if(!isAdoptable){
					SqlInsert.insert("insert into tb_topo_noanswer (ipaddress) values ('"+escapeSql(ipaddr)+"')");
				}
			}
			if(isAdoptable){
				RandomGUID myGUID = new RandomGUID();
				String switch_nodeid=myGUID.toString();
				//防止重复添加
				String sql="select moni_ipaddr from tb_topo_node_info where " +
							"moni_ipaddr='"+escapeSql(ipaddr)+"'";
				List list=SqlQuery.findList(sql);
				// Rechecked per address because switch_list may hold the same address twice; only
				// the first adoption inserts.
				if(list.size()<=0){
					// discover_nodeid links the new switch back to the node whose table revealed
					// it.
					String switch_insert="insert into tb_topo_node_info " +
								"(node_id,node_type,moni_ipaddr,moni_port,moni_community,process_flag,root_flag,discover_nodeid,info_proc_flag,connect_type) " +
								"values " +
								"('"+escapeSql(switch_nodeid)+"'," +
								"'switch'," +
								"'"+escapeSql(ipaddr)+"'," +
								"'161','public','0','0','"+escapeSql(nodeid)+"','0','3')";
					SqlInsert.insert(switch_insert);
					vector.add(switch_nodeid);				
				
				}
			}
		}
		System.out.println("[NodeID: "+nodeid+" IpAddress: "+ip+" 子网信息处理完毕]");		

		return vector;
	}
}
