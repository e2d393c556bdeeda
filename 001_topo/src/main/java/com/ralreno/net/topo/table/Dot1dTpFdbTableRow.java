/*
 * Holds one forwarding-table entry as strings: the row's walk OID, the learned address, its port
 * and its status code, all set and read by Dot1dTpFdbTable.
 */
package com.ralreno.net.topo.table;

public class Dot1dTpFdbTableRow {
	
	/**
	 * Full OID of the column-1 instance; its suffix after ROOT_OID is reused to address port and
	 * status.
	 */
	private String RowIndex;
	/**表索引。*/
	private String dot1dTpFdbAddress;
	/**桥端口，目的是学习地址。*/
	private String dot1dTpFdbPort;
	/**这有如下的值：
				other(1)：这在上面未列出。
				invalid(2)：无效的条目。
				learned(3)：动态学习（且为有效的）。
				self(4)：这代表了属于这台桥一个端口的地址（固定不变的）。
				mgmt(5)：这种管理地址作为自己的（固定不变的）。	*/
	private String dot1dTpFdbStatus;
	
	public  Dot1dTpFdbTableRow(){
		
	}
	public String getDot1dTpFdbAddress() {
		return dot1dTpFdbAddress;
	}
	public void setDot1dTpFdbAddress(String dot1dTpFdbAddress) {
		this.dot1dTpFdbAddress = dot1dTpFdbAddress;
	}
	public String getDot1dTpFdbPort() {
		return dot1dTpFdbPort;
	}
	public void setDot1dTpFdbPort(String dot1dTpFdbPort) {
		this.dot1dTpFdbPort = dot1dTpFdbPort;
	}
	public String getDot1dTpFdbStatus() {
		return dot1dTpFdbStatus;
	}
	public void setDot1dTpFdbStatus(String dot1dTpFdbStatus) {
		this.dot1dTpFdbStatus = dot1dTpFdbStatus;
	}
	public String getRowIndex() {
		return RowIndex;
	}
	public void setRowIndex(String rowIndex) {
		RowIndex = rowIndex;
	}
}
