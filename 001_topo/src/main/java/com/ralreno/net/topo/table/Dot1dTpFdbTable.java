/*
 * Collects a device's bridge forwarding table over SNMP and can write it to
 * tb_topo_dot1dtpfdbtable. FillTable walks column 1, the learned addresses, making one row per
 * entry. It then fetches port and status for each row with one get and assigns them by OID prefix.
 * saveToDB writes the accumulated rowVector, which FillTable adds to and nothing clears; main only
 * collects and does not save.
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

public class Dot1dTpFdbTable {
	/**
	 * 根OID字符串
	 */
	public final static String ROOT_OID = "1.3.6.1.2.1.17.4.3.1.1";
	/**
	 * 相关属性列的个数
	 */
	public final static int ATTRIBCOUNT = 3;
	
	private String ID;
	private String IP;
	Vector		rowVector	= new Vector();
	
	private void addRow(Dot1dTpFdbTableRow aRow) {
		rowVector.add(aRow);
	}
	
	/**
	 * 根据对应的IP采集对应设备的Dot1dTpFdbTable
	 * 
	 * @param ip IP地址
	 * @param port 端口号
	 * @param community community String
	 */
	public void FillTable(String ip, int port, String community,String id) {
		IP=ip;
		ID=id;
		CommSnmpGet snmpGet=new CommSnmpGet(ip,port,community);
		snmpGet.init();
		snmpGet.setRootOid(ROOT_OID);
		try {
			// On a walk failure only a message is printed, and processing continues.
			snmpGet.workTable(ROOT_OID);
		} catch (IOException e1) {
			System.out.println("[IP: "+IP+" 采集Dot1dTpFdbTable失败]");
		}
		
		HashMap hm=snmpGet.getWalkHashMap();
		Set set = hm.keySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) hm.get(key);
			Dot1dTpFdbTableRow row=new Dot1dTpFdbTableRow();
			row.setRowIndex(key);
			// The walked address is kept as text, and AFMapTable matches it to
			// tb_topo_iftable.ifphyaddr by equality, so both must use the same text form.
			row.setDot1dTpFdbAddress(value);
			addRow(row);			
		}
		// One get per entry, all over the same session, which is released after the loop.
		for (int i = 0; i < rowVector.size(); i++) {
			try{
				Dot1dTpFdbTableRow row=(Dot1dTpFdbTableRow)rowVector.elementAt(i);
				String rowIndex=row.getRowIndex();
				Vector oidsVector=getOtherOids(rowIndex,ATTRIBCOUNT);
				Vector resultVector=snmpGet.getPDU(oidsVector);
				for (int j = 0; j < resultVector.size(); j++) {
					VariableBinding vb = (VariableBinding) resultVector.get(j);
					String oid=vb.getOid().toString();
					String var=vb.getVariable().toString();
					if(oid.startsWith("1.3.6.1.2.1.17.4.3.1.2.")){
						row.setDot1dTpFdbPort(var);
					}else if(oid.startsWith("1.3.6.1.2.1.17.4.3.1.3.")){
						row.setDot1dTpFdbStatus(var);
					}
				}
				
			}catch(Exception e){
				// An exception ends only the failing row. Its null port and status are saved as SQL
				// NULL.
				System.out.println("[IP: "+IP+" 采集Dot1dTpFdbTable失败]");
			}
		}
		snmpGet.release();
		System.out.println("[IP: "+IP+" Dot1dTpFdbTable采集完毕]");
	}

	public void saveToDB(){
		System.out.println("[NodeID: "+ID+" IpAddress: "+IP+" Dot1dTpFdbTable信息记录"+rowVector.size()+"条]");		
		for(int i=0;i<rowVector.size();i++){
			Dot1dTpFdbTableRow row=(Dot1dTpFdbTableRow)rowVector.get(i);
			String fdbAddress=row.getDot1dTpFdbAddress();
			String fdbProt=row.getDot1dTpFdbPort();
			String fdbStatus=row.getDot1dTpFdbStatus();			
			// The node id and every value get their quotes from escapeSql, not from this string.
			String insert_sql="insert into tb_topo_dot1dtpfdbtable " +
					"(nodeid,fdbaddr,fdbport,fdbstatus) " +
					"values " +
					"("+escapeSql(ID)+"," +
					escapeSql(fdbAddress)+"," +
					escapeSql(fdbProt)+"," +
					escapeSql(fdbStatus)+")";
			SqlInsert.insert(insert_sql);
		}
		System.out.println("[NodeID: "+ID+" IpAddress: "+IP+" Dot1dTpFdbTable入库完毕]");		

	}	
	
	/**
	 * Same rule as in Dot1dBasePortTable: quote and double inner quotes, or give a bare null.
	 */
	private static String escapeSql(String value){
		return value == null ? "null" : "'" + value.replaceAll("'", "''") + "'";
	}
	
	/**
	 * With ATTRIBCOUNT 3, only columns 2 and 3 are requested: port and status.
	 */
	private Vector getOtherOids(String rowIndex,int attribCount){
		Vector vector=new Vector();
		for(int i=2;i<=attribCount;i++){
			String oid=releaseRootOidLast(ROOT_OID,rowIndex, i);
			vector.add(oid);
		}
		return vector;
	}
	
	/**
	 * For example, rowIndex 1.3.6.1.2.1.17.4.3.1.1.0.1.2.3.4.5 with oidIndex 2 gives
	 * 1.3.6.1.2.1.17.4.3.1.2.0.1.2.3.4.5. This works only because the root ends in a one-digit
	 * column.
	 */
	private String releaseRootOidLast(String rootOid,String rowIndex,int oidIndex){
		String result="";
		//先获取rowIndex中除去ROOT_OID的字符串
		//1.3.6.1.2.1.2.2.1.1.17
		//去掉之前信息1.3.6.1.2.1.2.2.1.1.
		String rowIndexLast=rowIndex.substring(rootOid.length(),rowIndex.length());
		//去掉最后一位
		//1.3.6.1.2.1.2.2.1.3
		String rootOidStart=rootOid.substring(0,rootOid.length()-1);
		result=rootOidStart+oidIndex+rowIndexLast;
		return result;
	}
	
	/**
	 * Hands out the internal vector itself rather than a copy.
	 */
	public Vector getRrows(){
		return rowVector;
	}
	
	/**
	 * Collects from the snmpHelper address with community public and a fixed node id; nothing is
	 * written to the database.
	 */
	public static void main(String[] args){
		String ip=new snmpHelper().getSnmpIP();
		Dot1dTpFdbTable fdbTable=new Dot1dTpFdbTable();
		fdbTable.FillTable(ip, 161, "public","E87233DA-0E07-267E-75E8-DC6137930F04");
	}
}
