/*
 * Computes an IPv4 network address: getNetNum pads each octet of address and mask to 8 binary
 * digits with afterAdd0, ANDs them digit by digit, and joins the decimal results with dots.
 */
package com.ralreno.net.topo.util;

public class netHelper {
	
	public String getNetNum(String Ipaddr,String NetMask){
		String result = "";
		String[] ipaddr = Ipaddr.split("\\.");
		String[] netmask = NetMask.split("\\.");
		String[] netnum = new String[4];
		// Both strings must have exactly four dot-separated octets, since netnum holds four.
		for (int i = 0; i < ipaddr.length; i++) {
			ipaddr[i] = Integer.toString(Integer.parseInt(ipaddr[i]), 2);
			ipaddr[i] = afterAdd0(ipaddr[i], 8);

			netmask[i] = Integer.toString(Integer.parseInt(netmask[i]), 2);
			netmask[i] = afterAdd0(netmask[i], 8);
		}

		for (int i = 0; i < ipaddr.length; i++) {			
			String temp = "";					
			for (int j = 0; j < ipaddr[i].length(); j++) {
				String num_ip = ipaddr[i].substring(j, j+1);
				String num_mask = netmask[i].substring(j, j+1);
				temp = temp + String.valueOf(Integer.parseInt(num_mask) & Integer.parseInt(num_ip));
			}
			netnum[i] = temp;				
		}
		
		// Each AND result is read back in base 2, e.g. 181 & 192 is 10110101 & 11000000 =
		// 10000000, which is 128.
		for (int i = 0; i < netnum.length; i++) {
			result = result + Integer.parseInt(netnum[i], 2) + ".";
		}			
		result = result.substring(0, result.length() - 1);
		return result;
	}
	
	//2进制字符串前面补0，补足到digit位
	public String afterAdd0(String num, int digit) {
		String result = "";
		int numLength = num.length();		
		// A num already digit or more characters long comes back unchanged.
		for (int i = 0; i < digit - numLength; i++) {
			result = result + "0";
		}
		result = result + num;
		return result;
	}
	
	public static void main(String[] args) {

		netHelper nethelper = new netHelper();
		String ipaddr = "193.169.100.181";
		String mask = "255.255.255.192";
		System.out.println(nethelper.getNetNum(ipaddr, mask));
	}

}
