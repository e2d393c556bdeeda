/*
 * Collects a device's bridge base-port table over SNMP and writes it to
 * tb_topo_dot1dbaseporttable. FillTable walks column 1 to get one row per port, keyed by the
 * returned OID. It then requests columns 2 to 5 for each row in a single get and assigns the
 * answers by OID prefix. saveToDB writes whatever rowVector holds, so FillTable must run first.
 * rowVector is never cleared, so repeated FillTable calls accumulate rows.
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

public class Dot1dBasePortTable {
	/**
	 * 根OID字符串
	 */
	public final static String ROOT_OID = "1.3.6.1.2.1.17.1.4.1.1";
	/**
	 * 相关属性列的个数
	 */
	public final static int ATTRIBCOUNT = 5;
	
	private String ID;
	private String IP;
	/**
	 * Rows follow the iteration order of the walk's HashMap, which is not ordered by port.
	 */
	Vector		rowVector	= new Vector();
	
	private void addRow(Dot1dBasePortTableRow aRow) {
		rowVector.add(aRow);
	}
	
	/**
	 * 根据对应的IP采集对应设备的Dot1dBasePortTable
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
			// A failed walk is only logged; whatever the map then holds still becomes rows.
			snmpGet.workTable(ROOT_OID);
		} catch (IOException e1) {
			System.out.println("[IP: "+IP+" 采集Dot1dBasePortTable失败]");
		}
		
		HashMap hm=snmpGet.getWalkHashMap();
		Set set = hm.keySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) hm.get(key);
			Dot1dBasePortTableRow row=new Dot1dBasePortTableRow();
			row.setRowIndex(key);
			row.setDot1dBasePort(value);
			addRow(row);			
		}
		// Each row costs one request; the session opened above serves all of them and is released
		// only after the loop.
		for (int i = 0; i < rowVector.size(); i++) {
			try{
				Dot1dBasePortTableRow row=(Dot1dBasePortTableRow)rowVector.elementAt(i);
				String rowIndex=row.getRowIndex();
				Vector oidsVector=getOtherOids(rowIndex,ATTRIBCOUNT);
				Vector resultVector=snmpGet.getPDU(oidsVector);
				for (int j = 0; j < resultVector.size(); j++) {
					VariableBinding vb = (VariableBinding) resultVector.get(j);
					String oid=vb.getOid().toString();
					String var=vb.getVariable().toString();
					// The trailing dot keeps column 2 from also matching longer column numbers
					// such as 20.
					if(oid.startsWith("1.3.6.1.2.1.17.1.4.1.2.")){
						row.setDot1dBasePortIfIndex(var);
					}else if(oid.startsWith("1.3.6.1.2.1.17.1.4.1.3.")){
						row.setDot1dBasePortCircuit(var);
					}else if(oid.startsWith("1.3.6.1.2.1.17.1.4.1.4.")){
						row.setDot1dBasePortDelayExceededDiscards(var);
					}else if(oid.startsWith("1.3.6.1.2.1.17.1.4.1.5.")){
						row.setDot1dBasePortMtuExceededDiscards(var);
					}
				}
				
			}catch(Exception e){
				// An exception ends only the failing row. Its unset fields stay null and are saved as
				// SQL NULL.
				System.out.println("[IP: "+IP+" 采集Dot1dBasePortTable失败]");
			}
		}
		snmpGet.release();
		System.out.println("[IP: "+IP+" Dot1dBasePortTable采集完毕]");
	}

	public void saveToDB(){
		System.out.println("[NodeID: "+ID+" IpAddress: "+IP+" Dot1dBasePortTable信息记录"+rowVector.size()+"条]");		
		for(int i=0;i<rowVector.size();i++){
			Dot1dBasePortTableRow row=(Dot1dBasePortTableRow)rowVector.get(i);
			String baseProtIfIndex=row.getDot1dBasePortIfIndex();
			String basePort=row.getDot1dBasePort();
			String basePortCircuit=row.getDot1dBasePortCircuit();
			String basePortDelayED=row.getDot1dBasePortDelayExceededDiscards();
			String basePortMtuED=row.getDot1dBasePortMtuExceededDiscards();			
			// escapeSql supplies the quotes itself, so a null field becomes an unquoted SQL NULL.
			String insert_sql="insert into tb_topo_dot1dbaseporttable " +
					"(nodeid,baseportifindex,baseport,baseportcircuit,baseportdelayed,baseportmtued) " +
					"values " +
					"("+escapeSql(ID)+"," +
					escapeSql(baseProtIfIndex)+"," +
					escapeSql(basePort)+"," +
					escapeSql(basePortCircuit)+"," +
					escapeSql(basePortDelayED)+"," +
					escapeSql(basePortMtuED)+")";
			SqlInsert.insert(insert_sql);
		}
		System.out.println("[NodeID: "+ID+" IpAddress: "+IP+" Dot1dBasePortTable入库完毕]");		

	}	
	
	/**
	 * Returns a quoted literal with inner quotes doubled, e.g. it's gives 'it''s', or the bare
	 * word null for a null value.
	 */
	private static String escapeSql(String value){
		return value == null ? "null" : "'" + value.replaceAll("'", "''") + "'";
	}
	
	/**
	 * Builds the OIDs for columns 2 through attribCount of one row; with ATTRIBCOUNT 5 that is
	 * four OIDs, e.g. a row suffix .17 yields columns 2, 3, 4 and 5, each ending in .17.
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
	 * Assumes rowIndex starts with rootOid, and drops only the root's last character, so the root
	 * must end in a one-digit column. For example, rowIndex 1.3.6.1.2.1.17.1.4.1.1.17 with oidIndex 3
	 * gives 1.3.6.1.2.1.17.1.4.1.3.17.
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
	 * Returns the live rowVector, not a copy, so changes a caller makes are what saveToDB writes.
	 */
	public Vector getRrows(){
		return rowVector;
	}
	
	/**
	 * Collects from the address snmpHelper supplies, using community public and a fixed node id,
	 * then saves.
	 */
	public static void main(String[] args){
		String ip=new snmpHelper().getSnmpIP();
		Dot1dBasePortTable basePortTable=new Dot1dBasePortTable();
		basePortTable.FillTable(ip, 161, "public","E87233DA-0E07-267E-75E8-DC6137930F04");
		basePortTable.saveToDB();
	}
}
