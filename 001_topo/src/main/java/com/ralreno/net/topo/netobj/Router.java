/*
 * Holds one router's ID, name, address set, subnet set, marker address and processing flag. Every
 * field is read and written only through its getter and setter.
 */
package com.ralreno.net.topo.netobj;

import java.util.Vector;

/*
 *
 * 方法：
 * setRouteID()          	路由NODE计算引擎ID
 * setRouteName()         路由节点名称
 * setAddrVector()        地址集合
 * setSubnetVector()      子网集合
 * setFlagAddr()  标志地址
 *
 */
public class Router {
	//路由ID
	private String routeID;
	//路由名称
	private String routeName;
	//当前地址集合
	private Vector addrVector;
	//子网集合
	private Vector subnetVector;
	//标志地址
	private String flagAddr;
	//处理标志
	private boolean processFlag;

	/**
	 * Starts both collections empty, so the getters return a usable Vector until a setter replaces
	 * it. The setters store the Vector they are given, null included.
	 */
	public Router(){
		addrVector = new Vector();
		subnetVector = new Vector();
	}
	/**
	 * Returns the stored Vector itself, so changes a caller makes to it show up in this object.
	 */
	public Vector getAddrVector() {
		return addrVector;
	}
	public void setAddrVector(Vector addrVector) {
		this.addrVector = addrVector;
	}
	public String getFlagAddr() {
		return flagAddr;
	}
	public void setFlagAddr(String flagAddr) {
		this.flagAddr = flagAddr;
	}
	public boolean isProcessFlag() {
		return processFlag;
	}
	public void setProcessFlag(boolean processFlag) {
		this.processFlag = processFlag;
	}
	public String getRouteID() {
		return routeID;
	}
	public void setRouteID(String routeID) {
		this.routeID = routeID;
	}
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public Vector getSubnetVector() {
		return subnetVector;
	}
	public void setSubnetVector(Vector subnetVector) {
		this.subnetVector = subnetVector;
	}
}
