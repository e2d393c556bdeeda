/*
 * Holds one row of the bridge base-port table as strings. Dot1dBasePortTable fills it from a walk
 * and a follow-up get, and reads it back when it saves.
 */
package com.ralreno.net.topo.table;

public class Dot1dBasePortTableRow {
	
	/**
	 * Full OID of the row's column-1 instance from the walk. Dot1dBasePortTable swaps the column
	 * digit to address the other columns, so the OID must start with ROOT_OID.
	 */
	private String RowIndex;
	/**桥端口。*/
	private String dot1dBasePort;
	/**交换机端口之号。对于一个交换机来说，端口之号不是一个简单的概念，端口之号可以和一个不同的虚拟端口之号联系起来，
	 * 他们或者有自己的独立的端口，或者和一些固定的端口共享同一个硬件地址。交换机的端口ID等于桥端口之号。*/
	private String dot1dBasePortCircuit;
	/**转发由于传输延迟超过的数目*/
	private String dot1dBasePortDelayExceededDiscards;
	/**桥所对应的接口端口。*/
	private String dot1dBasePortIfIndex;
	/**转发由于MTU超过的数目*/
	private String dot1dBasePortMtuExceededDiscards;	
	/**
	 * No field has a default: the walk sets RowIndex and the base port, and the get sets the rest.
	 */
	public  Dot1dBasePortTableRow(){
		
	}
	public String getDot1dBasePort() {
		return dot1dBasePort;
	}
	public void setDot1dBasePort(String dot1dBasePort) {
		this.dot1dBasePort = dot1dBasePort;
	}
	public String getDot1dBasePortCircuit() {
		return dot1dBasePortCircuit;
	}
	public void setDot1dBasePortCircuit(String dot1dBasePortCircuit) {
		this.dot1dBasePortCircuit = dot1dBasePortCircuit;
	}
	public String getDot1dBasePortDelayExceededDiscards() {
		return dot1dBasePortDelayExceededDiscards;
	}
	public void setDot1dBasePortDelayExceededDiscards(
			String dot1dBasePortDelayExceededDiscards) {
		this.dot1dBasePortDelayExceededDiscards = dot1dBasePortDelayExceededDiscards;
	}
	public String getDot1dBasePortIfIndex() {
		return dot1dBasePortIfIndex;
	}
	public void setDot1dBasePortIfIndex(String dot1dBasePortIfIndex) {
		this.dot1dBasePortIfIndex = dot1dBasePortIfIndex;
	}
	public String getDot1dBasePortMtuExceededDiscards() {
		return dot1dBasePortMtuExceededDiscards;
	}
	public void setDot1dBasePortMtuExceededDiscards(
			String dot1dBasePortMtuExceededDiscards) {
		this.dot1dBasePortMtuExceededDiscards = dot1dBasePortMtuExceededDiscards;
	}
	public String getRowIndex() {
		return RowIndex;
	}
	public void setRowIndex(String rowIndex) {
		RowIndex = rowIndex;
	}

}
