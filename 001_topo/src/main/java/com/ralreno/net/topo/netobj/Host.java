/*
 * Plain data holder for one device: its ID, type, the interface index on its parent, and its
 * address and mask. Getters and setters read and write the fields directly, with no checks, so any
 * value, including null strings, is stored as given.
 */
package com.ralreno.net.topo.netobj;

/**

 设备类
 成员：
 setHostID               设备ID
 */
public class Host {
	// 设备ID(sysid)
	private String hostID;
	// 设备类型(类型)
	private int hostType;
	// 父的接口数据ID(S0)
	private int parentIfIndex;
	// 设备地址(主机地址)
	private String hostAddr;
	//设备掩码
	private String hostAddrMask;

	public String getHostAddr() {
		return hostAddr;
	}
	public void setHostAddr(String hostAddr) {
		this.hostAddr = hostAddr;
	}
	public String getHostAddrMask() {
		return hostAddrMask;
	}
	public void setHostAddrMask(String hostAddrMask) {
		this.hostAddrMask = hostAddrMask;
	}
	public String getHostID() {
		return hostID;
	}
	public void setHostID(String hostID) {
		this.hostID = hostID;
	}
	public int getHostType() {
		return hostType;
	}
	public void setHostType(int hostType) {
		this.hostType = hostType;
	}
	public int getParentIfIndex() {
		return parentIfIndex;
	}
	public void setParentIfIndex(int parentIfIndex) {
		this.parentIfIndex = parentIfIndex;
	}

}
