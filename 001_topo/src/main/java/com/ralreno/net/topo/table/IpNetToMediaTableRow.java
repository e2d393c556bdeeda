package com.ralreno.net.topo.table;

/**  
 * IpNetToMediaTableRow
 *  
 */
public class IpNetToMediaTableRow {

	/**
	 * Holds the full walked OID of column 1, which is the base for building the other column OIDs
	 * of this row.
	 */
	private String RowIndex;

	/**
	 * Every field stays null until set; FillTable sets them from the walk and the follow-up GETs.
	 */
	private String SubNetID;

	private String MacAddr;

	private String IpAddr;

	private String Type;

    /**
	 * @return Returns the ipAddr.
	 */
	public String getIpAddr() {
		return IpAddr;
	}

	/**
	 * @param ipAddr The ipAddr to set.
	 */
	public void setIpAddr(String ipAddr) {
		IpAddr = ipAddr;
	}

	/**
	 * @return Returns the macAddr.
	 */
	public String getMacAddr() {
		return MacAddr;
	}

	/**
	 * @param macAddr The macAddr to set.
	 */
	public void setMacAddr(String macAddr) {
		MacAddr = macAddr;
	}
	/**
     * @return Returns the rowIndex.
     */
    public String getRowIndex() {
        return RowIndex;
    }
    /**
     * @param rowIndex The rowIndex to set.
     */
    public void setRowIndex(String rowIndex) {
        RowIndex = rowIndex;
    }
    
	/**
     * @return Returns the subNetID.
     */
    public String getSubNetID() {
        return SubNetID;
    }
    /**
     * @param subNetID The subNetID to set.
     */
    public void setSubNetID(String subNetID) {
        SubNetID = subNetID;
    }
    /**
     * @return Returns the type.
     */
    public String getType() {
        return Type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        Type = type;
    }
}
