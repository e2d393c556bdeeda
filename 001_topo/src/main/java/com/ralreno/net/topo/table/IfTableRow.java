/*
 * Plain holder for one interface row as built by IfTable. RowIndex and ifindex come from the walk,
 * and the remaining 21 String fields come from the per-row Get. saveToDB reads them all back
 * through the getters. Every field starts null and stays null if no returned binding matched its
 * column.
 */
package com.ralreno.net.topo.table;

public class IfTableRow {

	public static void main(String[] args) {

	}

	/**
	 * Holds the full walked OID, such as 1.3.6.1.2.1.2.2.1.1.5, not the interface number. IfTable
	 * rebuilds each column OID from it, so it must begin with IfTable.ROOT_OID.
	 */
	private String RowIndex;

	// IndexOid - ifIndex: 1.3.6.1.2.1.2.2.1.1
	private String ifindex;

	// 属性0 ifDesc: 1.3.6.1.2.1.2.2.1.2
	private String ifdesc;

	// 属性1 ifType: 1.3.6.1.2.1.2.2.1.3
	private String iftype;

	// 属性2 ifMtu: 1.3.6.1.2.1.2.2.1.4
	private String ifmtu;

	// 属性3 ifSpeed: 1.3.6.1.2.1.2.2.1.5
	private String ifspeed;

	// 属性4 ifPhyAddr: 1.3.6.1.2.1.2.2.1.6
	private String ifphyaddr;

	// 属性5 ifAdminStatus: 1.3.6.1.2.1.2.2.1.7
	private String ifadminstatus;

	// 属性6 ifOperStatus: 1.3.6.1.2.1.2.2.1.8
	private String ifoperstatus;

	// 属性7 ifLastChange: 1.3.6.1.2.1.2.2.1.9
	private String iflastchange;

	// 属性8 ifInOctets: 1.3.6.1.2.1.2.2.1.10
	private String ifinoctets;

	// 属性9 ifInUcastPkts: 1.3.6.1.2.1.2.2.1.11
	private String ifinucastpkts;

	// 属性10 ifInNUCastPkts: 1.3.6.1.2.1.2.2.1.12
	private String ifinnucastpkts;

	// 属性11 ifInDiscards: 1.3.6.1.2.1.2.2.1.13
	private String ifindiscards;

	// 属性12 ifInErrors: 1.3.6.1.2.1.2.2.1.14
	private String ifinerrors;

	// 属性13 ifInUnknownProtos: 1.3.6.1.2.1.2.2.1.15
	private String ifinunknownprotos;

	// 属性14 ifOutOctets: 1.3.6.1.2.1.2.2.1.16
	private String ifoutoctets;

	// 属性15 ifOutUcastPkts: 1.3.6.1.2.1.2.2.1.17
	private String ifoutucastpkts;

	// 属性16 ifOutNUcastPkts: 1.3.6.1.2.1.2.2.1.18
	private String ifoutnucastpkts;

	// 属性17 ifOutDiscards: 1.3.6.1.2.1.2.2.1.19
	private String ifoutdiscards;

	// 属性18 ifOutErrors: 1.3.6.1.2.1.2.2.1.20
	private String ifouterrors;

	// 属性19 ifOutQLen: 1.3.6.1.2.1.2.2.1.21
	private String ifoutqlen;

	// 属性20 ifSpecific: 1.3.6.1.2.1.2.2.1.22
	private String ifspecific;

	/**
	 * Each getter returns the raw text last set, or null, and IfTable.saveToDB writes null as SQL
	 * NULL.
	 */
	public String getIfadminstatus() {
		return this.ifadminstatus;
	}

	/**
	 * Setters are called from IfTable.FillTable's prefix dispatch; if two returned bindings match
	 * the same prefix, the later one overwrites the earlier.
	 */
	public void setIfadminstatus(String ifadminstatus) {
		this.ifadminstatus = ifadminstatus;
	}

	public String getIfdesc() {
		return this.ifdesc;
	}

	public void setIfdesc(String ifdesc) {
		this.ifdesc = ifdesc;
	}

	/**
	 * Returns the value the walk produced, whereas getRowIndex returns the OID it was found under.
	 */
	public String getIfindex() {
		return this.ifindex;
	}

	/**
	 * Set only in the walk phase and never from the per-row Get, because column 1 is not requested
	 * again.
	 */
	public void setIfindex(String ifindex) {
		this.ifindex = ifindex;
	}

	/**
	 * Counter values like this one are kept as the variable's toString text and are not parsed
	 * into numbers.
	 */
	public String getIfindiscards() {
		return this.ifindiscards;
	}

	public void setIfindiscards(String ifindiscards) {
		this.ifindiscards = ifindiscards;
	}

	public String getIfinerrors() {
		return this.ifinerrors;
	}

	public void setIfinerrors(String ifinerrors) {
		this.ifinerrors = ifinerrors;
	}

	public String getIfinnucastpkts() {
		return this.ifinnucastpkts;
	}

	public void setIfinnucastpkts(String ifinnucastpkts) {
		this.ifinnucastpkts = ifinnucastpkts;
	}

	public String getIfinoctets() {
		return this.ifinoctets;
	}

	public void setIfinoctets(String ifinoctets) {
		this.ifinoctets = ifinoctets;
	}

	public String getIfinucastpkts() {
		return this.ifinucastpkts;
	}

	public void setIfinucastpkts(String ifinucastpkts) {
		this.ifinucastpkts = ifinucastpkts;
	}

	public String getIfinunknownprotos() {
		return this.ifinunknownprotos;
	}

	public void setIfinunknownprotos(String ifinunknownprotos) {
		this.ifinunknownprotos = ifinunknownprotos;
	}

	/**
	 * Stored in whatever text form the SNMP variable's toString gives.
	 */
	public String getIflastchange() {
		return this.iflastchange;
	}

	public void setIflastchange(String iflastchange) {
		this.iflastchange = iflastchange;
	}

	public String getIfmtu() {
		return this.ifmtu;
	}

	public void setIfmtu(String ifmtu) {
		this.ifmtu = ifmtu;
	}

	public String getIfoperstatus() {
		return this.ifoperstatus;
	}

	public void setIfoperstatus(String ifoperstatus) {
		this.ifoperstatus = ifoperstatus;
	}

	public String getIfoutdiscards() {
		return this.ifoutdiscards;
	}

	public void setIfoutdiscards(String ifoutdiscards) {
		this.ifoutdiscards = ifoutdiscards;
	}

	public String getIfouterrors() {
		return this.ifouterrors;
	}

	public void setIfouterrors(String ifouterrors) {
		this.ifouterrors = ifouterrors;
	}

	public String getIfoutnucastpkts() {
		return this.ifoutnucastpkts;
	}

	public void setIfoutnucastpkts(String ifoutnucastpkts) {
		this.ifoutnucastpkts = ifoutnucastpkts;
	}

	public String getIfoutoctets() {
		return this.ifoutoctets;
	}

	public void setIfoutoctets(String ifoutoctets) {
		this.ifoutoctets = ifoutoctets;
	}

	public String getIfoutqlen() {
		return this.ifoutqlen;
	}

	public void setIfoutqlen(String ifoutqlen) {
		this.ifoutqlen = ifoutqlen;
	}

	public String getIfoutucastpkts() {
		return this.ifoutucastpkts;
	}

	public void setIfoutucastpkts(String ifoutucastpkts) {
		this.ifoutucastpkts = ifoutucastpkts;
	}

	/**
	 * Stored as the variable's text form; the address is not reformatted here.
	 */
	public String getIfphyaddr() {
		return this.ifphyaddr;
	}

	public void setIfphyaddr(String ifphyaddr) {
		this.ifphyaddr = ifphyaddr;
	}

	public String getIfspecific() {
		return this.ifspecific;
	}

	public void setIfspecific(String ifspecific) {
		this.ifspecific = ifspecific;
	}

	public String getIfspeed() {
		return this.ifspeed;
	}

	public void setIfspeed(String ifspeed) {
		this.ifspeed = ifspeed;
	}

	public String getIftype() {
		return this.iftype;
	}

	public void setIftype(String iftype) {
		this.iftype = iftype;
	}

	/**
	 * Read by IfTable.FillTable to derive the 21 column OIDs for this row.
	 */
	public String getRowIndex() {
		return this.RowIndex;
	}

	/**
	 * Set from the walk key before any other attribute is filled.
	 */
	public void setRowIndex(String rowIndex) {
		this.RowIndex = rowIndex;
	}

}
