/*
 * Rebuilds tb_topo_afmaptable, which links switch ports to the interfaces whose hardware address
 * each port has learned. init empties the table, and saveToDB then fills it node by node from the
 * collected forwarding data. Run init first, as main does, or new rows are added to the old ones.
 * All the work is done by insert-select statements in the database.
 */
package com.ralreno.net.topo.table;

import java.util.List;

import ralreno.www.frame.jdbc.SqlDelete;
import ralreno.www.frame.jdbc.SqlInsert;
import ralreno.www.frame.jdbc.SqlQuery;

public class AFMapTable {
	public void init(){
		String sql="delete from tb_topo_afmaptable";
		SqlDelete.delete(sql);
	}
	
	public void saveToDB(){
		// distinct keeps each node from being processed, and so inserted, twice.
		String sql="select distinct(nodeid) from tb_topo_dot1dtpfdbtable";
		List list=SqlQuery.findList(sql);
		for(int i=0;i<list.size();i++){
			String[] item=(String[])list.get(i);
			String nodeid=item[0];
			insertFAMapTable(nodeid);
		}
	}
	
	private static String escapeSql(String value){
		return String.valueOf(value).replaceAll("'", "''");
	}
	
	/**
	 * Joins this node's forwarding entries to its base-port table on the port number, and to its
	 * own interface row through the port's ifIndex. It also joins them to every interface row, of
	 * any node, whose physical address equals the learned address. Each row carries the current
	 * database time as text.
	 */
	private void insertFAMapTable(String nodeid){
		String sql_insert="insert into tb_topo_afmaptable(" +
					"select tdbtable.nodeid,porttable.baseportifindex,iftable.ifdesc," +
					"iftable.ifphyaddr,iftable1.nodeid,iftable1.ifindex,iftable1.ifdesc," +
					"tdbtable.fdbaddr,to_char(sysdate,'yyyy-mm-dd hh24:mi:ss') " +
					"from tb_topo_dot1dtpfdbtable tdbtable,tb_topo_dot1dbaseporttable porttable," +
					"tb_topo_iftable iftable,tb_topo_iftable iftable1 " +
					"where tdbtable.nodeid = '"+escapeSql(nodeid)+"' " +
					"and tdbtable.nodeid = porttable.nodeid " +
					"and tdbtable.fdbport = porttable.baseport " +
					"and iftable.nodeid = tdbtable.nodeid " +
					"and iftable.ifindex = porttable.baseportifindex " +
					"and tdbtable.fdbstatus <> '4' " +
					"and tdbtable.fdbaddr = iftable1.ifphyaddr)";
		//如果tb_topo_dot1dtpfdbtable中有自己的nodeid的纪录，把其纳入tb_topo_afmaptable中
		String sql_insert1="insert into tb_topo_afmaptable(" +
					"select tdbtable.nodeid,porttable.baseportifindex,iftable.ifdesc," +
					"iftable.ifphyaddr,iftable1.nodeid,iftable1.ifindex,iftable1.ifdesc," +
					"tdbtable.fdbaddr,to_char(sysdate,'yyyy-mm-dd hh24:mi:ss') " +
					"from tb_topo_dot1dtpfdbtable tdbtable,tb_topo_dot1dbaseporttable porttable," +
					"tb_topo_iftable iftable,tb_topo_iftable iftable1 " +
					"where tdbtable.nodeid = '"+escapeSql(nodeid)+"' " +
					"and tdbtable.nodeid = porttable.nodeid " +
					"and tdbtable.fdbport = porttable.baseport " +
					"and iftable.nodeid = tdbtable.nodeid " +
					"and iftable.ifindex = porttable.baseportifindex " +
					"and tdbtable.fdbaddr = iftable1.ifphyaddr)";
		SqlInsert.insert(sql_insert1);		
	}
	
	public static void main(String[] args) {
		AFMapTable afMapTable=new AFMapTable();
		afMapTable.init();
		afMapTable.saveToDB();

	}

}
