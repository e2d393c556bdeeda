/*
 * Plain holder for one address row built by IpAddrTable. RowIndex is the walked OID, IpAddr is the
 * walked value, and the other four fields come from the per-row Get. All fields are Strings and
 * stay null until set.
 */
package com.ralreno.net.topo.table;

public class IpAddrTableRow {

	/**
	 * Must begin with IpAddrTable.ROOT_OID, because the column OIDs are derived from it.
	 */
	private String RowIndex; // 索引OID

	private String IfIndex; // 接口索引

	private String IpAddr; // IP地址

	private String NetMask; // 子网掩码

	private String BcastAddr; // 广播地址

	private String ReasmMaxSize; // 最大重组大小

	public String getBcastAddr() {
		return BcastAddr;
	}

	public void setBcastAddr(String bcastAddr) {
		BcastAddr = bcastAddr;
	}

	public String getIfIndex() {
		return IfIndex;
	}

	public void setIfIndex(String ifIndex) {
		IfIndex = ifIndex;
	}

	public String getIpAddr() {
		return IpAddr;
	}

	public void setIpAddr(String ipAddr) {
		IpAddr = ipAddr;
	}

	public String getNetMask() {
		return NetMask;
	}

	public void setNetMask(String netMask) {
		NetMask = netMask;
	}

	public String getReasmMaxSize() {
		return ReasmMaxSize;
	}

	public void setReasmMaxSize(String reasmMaxSize) {
		ReasmMaxSize = reasmMaxSize;
	}

	public String getRowIndex() {
		return RowIndex;
	}

	public void setRowIndex(String rowIndex) {
		RowIndex = rowIndex;
	}

}
