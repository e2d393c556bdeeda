package com.ralreno.net.topo;

import com.ralreno.net.topo.util.snmpHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * One SNMP session to a single device; call init before any request and release when done.
 */
public class CommSnmpGet{
	  String ip_s = "";
	  int port_s = 0;
	  String community_s = "public";
	  Snmp mSnmp = null;
	  CommunityTarget mCommunityTarget = null;
	  String rootOid="";
	  /**
	   * Filled only by workTable(String), keyed by OID string with the value's string form.
	   */
	  HashMap  walkHashMap;
	   
	  public HashMap getWalkHashMap()
	  {
		  return walkHashMap;
	  }

	public String getRootOid() {
		return rootOid;
	}

	public void setRootOid(String rootOid) {
		this.rootOid = rootOid;
	}

	//构造函数
    public CommSnmpGet(String ip,int port,String community){
       ip_s   = ip;
       port_s = port;
       community_s = community;
       walkHashMap =new HashMap();
    }
    
   
    //初始化函数
    public void init(){    	
     	// Any failure is only printed, leaving mSnmp and mCommunityTarget unset, so later requests
     	// cannot be sent.
     	try{
     		//snmp配置信息加载
     		snmpHelper helper=new snmpHelper();
    		TransportMapping vTransport = new DefaultUdpTransportMapping();
    		mSnmp = new Snmp(vTransport);
    		// The transport must be listening before send, or the synchronous requests below never
    		// receive their responses.
    		vTransport.listen();
    		
    	 	String addr = "udp:"+ip_s+"/"+String.valueOf(port_s);
    	 	
    	 	OctetString community = new OctetString(community_s);
            Address address = GenericAddress.parse(addr);
    	 	mCommunityTarget = new CommunityTarget(address, community);
            mCommunityTarget.setCommunity(community);
            // This overrides the address parsed above with the host resolved to an InetAddress;
            // the port stays the same.
            mCommunityTarget.setAddress(new UdpAddress(InetAddress.getByName(ip_s),port_s));
            // Retries and timeout come from snmpHelper, so a silent device blocks for about
            // timeout times (retries + 1).
            mCommunityTarget.setRetries(helper.getSnmpRetries());
            mCommunityTarget.setTimeout(helper.getSnmpTimeout());
        	} catch (Exception e) {
    		e.printStackTrace();
   		}
    }
 
    
    
    
    /**
     * Walks the subtree under rootOid with GETNEXT, so set rootOid first. The walk ends on a null
     * response, on an error response (v1's answer past the end of the MIB) or on the first OID
     * outside the prefix.
     */
    public void workTable(String curr_oid) throws IOException{
     	while (curr_oid.startsWith(rootOid)) {
     		PDU pdu_result=this.getNext(curr_oid);
     		if (pdu_result==null || pdu_result.getErrorStatus()!=PDU.noError)
     		{
     			return;
     		}
     		VariableBinding vb = pdu_result.get(0);
     		Variable vars= vb.getVariable();
     		OID oid=vb.getOid();
            String nextVars=vars.toString();
            String nextOid=oid.toString();          
            if (nextOid.startsWith(rootOid))
            {
            	walkHashMap.put(nextOid,nextVars);
             //将OID和对应值放入HashMap中
            }
            else
              return;          
           
         //取下一行
         curr_oid=nextOid;
        }
     }
    
    /**
     * Counts any response to the GET as manageable, whatever its error status; an exception counts
     * as not manageable.
     */
    public boolean  isAdoptable()
    {
    	//判断是否可管
    	boolean result=false;
 		String oid="1.3.6.1.2.1.1.1.0";
    	PDU pdu=null;
    	try {
    		pdu=this.getPdu(oid);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	if (pdu!=null)
    	{
    		//如果没有得到返回则为不可管
    		result=true;
    	}
    	return result;
    }
    
    /**
     * GETNEXT on the table OID returns its first row only if the table has one. Otherwise the
     * agent returns an OID past it, which the prefix check rejects, or an error past the end of
     * its MIB.
     */
    public boolean isSwitch()
    {
    	
    	boolean result=false;
 		String oid="1.3.6.1.2.1.17.4.3.1.1";
    	PDU pdu=null;
    	try {
    		pdu=this.getNext(oid);
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
    	if (pdu!=null && pdu.getErrorStatus()==PDU.noError)
    	{
     		VariableBinding vb = pdu.get(0);
     		String s_oid=vb.getOid().toString();
     		if (s_oid.startsWith(oid))
     		{
     			result=true;
     		}
    	}
    	return result;
    }
    
    /**
     * Prints rows instead of storing them, and walks the rootOid passed in rather than the field.
     * The leaving OID is still printed once before the loop stops.
     */
    public void workTable(String rootOid,String curr_oid) throws IOException{
 	   while (curr_oid.startsWith(rootOid)) {
 		    PDU pdu_result=this.getNext(curr_oid);
 		    if (pdu_result==null || pdu_result.getErrorStatus()!=PDU.noError)
 		    {
 		    	return;
 		    }
 		    VariableBinding vb = pdu_result.get(0);
 			Variable vars= vb.getVariable();
 			OID oid=vb.getOid();
            String nextVars=vars.toString();
            String nextOid=oid.toString();
            System.out.println("["+nextOid+"] = "+ nextVars);
         //取下一行
            curr_oid=nextOid;
        }
     }
    
    /**
     * Sends all OIDs in one GET, in vector order, so the returned bindings follow the same order.
     * Each element must be a String. No answer within the retries and timeout throws IOException.
     */
    public Vector getPDU(Vector oidVector) throws Exception{
 		PDU pdu=new PDU();
 		
 		for (int i=0;i<oidVector.size();i++){
 		
 			VariableBinding var=new VariableBinding(new OID((String)(oidVector.get(i))),new OctetString());
 			pdu.add(var);
 		}
 		pdu.setType(PDU.GET);
 		ResponseEvent res = mSnmp.send(pdu, mCommunityTarget);
 		// A timeout is logged at debug level and thrown, so the caller sees the row as not collected.
 		if(res.getResponse()==null)
 		{
 			LogFactory.collLog.debug("[IP地址: "+ip_s+" SNMP无应答]");
 			throw new IOException("[IP地址: "+ip_s+" SNMP无应答]");
 		}
 		return res.getResponse().getVariableBindings();
 	}
    
    /**
     * Returns null when the agent does not answer within the retries and timeout.
     */
    public PDU getPdu(String oid) throws Exception {
		PDU pdu = new PDU();
		VariableBinding var = new VariableBinding(new OID(oid),new OctetString());
		pdu.add(var);
		pdu.setType(PDU.GET);
        ResponseEvent res = mSnmp.send(pdu, mCommunityTarget);
        return res.getResponse();
	}
 
  
   	/**
   	 * Returns the PDU for the next OID after the given one, or null after logging an error when
   	 * there is no answer.
   	 */
   	public PDU getNext(String oid)throws IOException{
		PDU pdu = new PDU();
		VariableBinding var = new VariableBinding(new OID(oid),new OctetString());
		pdu.add(var);
		pdu.setType(PDU.GETNEXT);
        ResponseEvent res = mSnmp.send(pdu, mCommunityTarget);
        if(res.getResponse()==null)
        {
        	LogFactory.collLog.error("[IP地址: "+ip_s+" SNMP无响应]");
        }
        return res.getResponse();
	}
   	
   	
   	public void release(){
 		try {
 			mSnmp.close();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		// After release the object needs init again before any further request.
 		mSnmp = null;
 	}
 
 
    
  /**
   * Demo run against the snmp_ip device; it prints the whole response PDU rather than just the
   * variable.
   */
  public static void main(String[] args)  throws Exception
    {
	  String ip=new snmpHelper().getSnmpIP();
      String port="161";
      String community="public";
      String oid="1.3.6.1.2.1.25.4.2.1.2";
      int int_port=Integer.parseInt(port);
        CommSnmpGet snmpGet=new CommSnmpGet(ip,int_port,community);
        snmpGet.init();
        PDU pdu=snmpGet.getPdu(oid);
        if (pdu!=null){
        VariableBinding vb = pdu.get(0);
        String s_oid=vb.getOid().toString();
        System.out.println("[---Collection Ip: "+ip+" Information---]");
        System.out.println("[---"+s_oid+" = "+pdu+"---]");
        System.out.println("[---Collection Success !---]");
       
        }
        snmpGet.release();
     }
}
