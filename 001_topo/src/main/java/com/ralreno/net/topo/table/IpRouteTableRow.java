/*
 * Holds one routing-table entry as plain strings, with one field per column plus the row OID.
 * Every getter and setter only reads or writes its own field, with no parsing, trimming or checks,
 * so a field never set stays null. Callers fill a row field by field and the table class reads it
 * back. The discovery test shows that a row holding only a destination is left out when its table
 * is saved.
 */
package com.ralreno.net.topo.table;

/**
 * One ipRouteTable entry held as text. RowIndex is the full walked OID from which IpRouteTable cuts
 * the other column OIDs, so it must begin with IpRouteTable.ROOT_OID.
 */
public class IpRouteTableRow {

	/**
	 * A row built by hand, as the discovery test does, leaves this null, because nothing here
	 * derives it from the column fields.
	 */
	private String RowIndex; // 索引OID

	private String IpRouteDest; // 路由目的地址

	private String IpRouteIfIndex; // 接口索引

	/**
	 * The five metric fields keep their text exactly as set. Nothing here turns them into numbers,
	 * so a caller comparing metrics must parse them and handle null for columns that were never
	 * set.
	 */
	private String IpRouteMetric1; // 路由度量1

	private String IpRouteMetric2; // 路由度量2

	private String IpRouteMetric3; // 路由度量3

	private String IpRouteMetric4; // 路由度量4

	private String IpRouteNextHop; // 下一跳地址

	/**
	 * Held as the text of a numeric code; the discovery test reads back 3 and 4 for R1's routes
	 * after saving.
	 */
	private String IpRouteType; // 路由类型

	private String IpRouteProto; // 路由协议

	private String IpRouteAge; // 路由存在时间

	private String IpRouteMask; // 子网掩码

	private String IpRouteMetric5; // 路由度量5

	private String IpRouteInfo; // 路由信息

	/**
	 * The accessors below pass null and empty strings through unchanged.
	 */
	public String getRowIndex() {
		return RowIndex;
	}

	public void setRowIndex(String rowIndex) {
		RowIndex = rowIndex;
	}

	public String getIpRouteDest() {
		return IpRouteDest;
	}

	public void setIpRouteDest(String ipRouteDest) {
		IpRouteDest = ipRouteDest;
	}

	public String getIpRouteIfIndex() {
		return IpRouteIfIndex;
	}

	public void setIpRouteIfIndex(String ipRouteIfIndex) {
		IpRouteIfIndex = ipRouteIfIndex;
	}

	public String getIpRouteMetric1() {
		return IpRouteMetric1;
	}

	public void setIpRouteMetric1(String ipRouteMetric1) {
		IpRouteMetric1 = ipRouteMetric1;
	}

	public String getIpRouteMetric2() {
		return IpRouteMetric2;
	}

	public void setIpRouteMetric2(String ipRouteMetric2) {
		IpRouteMetric2 = ipRouteMetric2;
	}

	public String getIpRouteMetric3() {
		return IpRouteMetric3;
	}

	public void setIpRouteMetric3(String ipRouteMetric3) {
		IpRouteMetric3 = ipRouteMetric3;
	}

	public String getIpRouteMetric4() {
		return IpRouteMetric4;
	}

	public void setIpRouteMetric4(String ipRouteMetric4) {
		IpRouteMetric4 = ipRouteMetric4;
	}

	public String getIpRouteNextHop() {
		return IpRouteNextHop;
	}

	public void setIpRouteNextHop(String ipRouteNextHop) {
		IpRouteNextHop = ipRouteNextHop;
	}

	public String getIpRouteType() {
		return IpRouteType;
	}

	public void setIpRouteType(String ipRouteType) {
		IpRouteType = ipRouteType;
	}

	public String getIpRouteProto() {
		return IpRouteProto;
	}

	public void setIpRouteProto(String ipRouteProto) {
		IpRouteProto = ipRouteProto;
	}

	public String getIpRouteAge() {
		return IpRouteAge;
	}

	public void setIpRouteAge(String ipRouteAge) {
		IpRouteAge = ipRouteAge;
	}

	public String getIpRouteMask() {
		return IpRouteMask;
	}

	public void setIpRouteMask(String ipRouteMask) {
		IpRouteMask = ipRouteMask;
	}

	public String getIpRouteMetric5() {
		return IpRouteMetric5;
	}

	public void setIpRouteMetric5(String ipRouteMetric5) {
		IpRouteMetric5 = ipRouteMetric5;
	}

	public String getIpRouteInfo() {
		return IpRouteInfo;
	}

	public void setIpRouteInfo(String ipRouteInfo) {
		IpRouteInfo = ipRouteInfo;
	}
}
