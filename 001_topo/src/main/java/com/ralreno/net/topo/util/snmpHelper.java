/*
 * Reads SNMP connection settings from the classpath resource /snmp.properties: each getter opens
 * and loads the file afresh, reads one key and returns it, so nothing is cached between calls. The
 * integer getters return their preset default only when loading fails with IOException.
 */
package com.ralreno.net.topo.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class snmpHelper {
	
	public String getSnmpIP(){
		String result = "";		
		InputStream input = getClass().getResourceAsStream("/snmp.properties");
		Properties prop = new Properties();		
		// Try-with-resources closes the stream after loading; an IOException is printed and the
		// empty-string default is returned.
		try (input) {
			prop.load(input);
			// A missing key yields null here rather than the empty default.
			result = prop.getProperty("snmp_ip");
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return result;
	}
	
	public int getSnmpPort(){
		int int_result = 161;
		String result = "161";		
		InputStream input = getClass().getResourceAsStream("/snmp.properties");
		Properties prop = new Properties();		
		try (input) {
			prop.load(input);
			result = prop.getProperty("snmp_port");
			// A missing key passes null to parseInt, which throws NumberFormatException; only
			// IOException is caught, so that exception reaches the caller.
			int_result = Integer.parseInt(result);
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return int_result;
	}
	
	public String getSnmpCommunity(){
		String result = "";		
		InputStream input = getClass().getResourceAsStream("/snmp.properties");
		Properties prop = new Properties();		
		try (input) {
			prop.load(input);
			result = prop.getProperty("snmp_community");
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return result;
	}
	
	public int getSnmpRetries(){
		int int_result = 3;
		String result = "3";		
		InputStream input = getClass().getResourceAsStream("/snmp.properties");
		Properties prop = new Properties();		
		try (input) {
			prop.load(input);
			result = prop.getProperty("snmp_retries");
			int_result = Integer.parseInt(result);	
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return int_result;
	}
	
	public int getSnmpTimeout(){
		int int_result = 2000;
		String result = "2000";		
		InputStream input = getClass().getResourceAsStream("/snmp.properties");
		Properties prop = new Properties();		
		try (input) {
			prop.load(input);
			result = prop.getProperty("snmp_timeout");
			int_result = Integer.parseInt(result);
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return int_result;
	}
	
	/**
	 * Prints every setting in order, each call reloading the file.
	 */
	public static void main(String[] args) {
		snmpHelper helper = new snmpHelper();
		System.out.println(helper.getSnmpIP());
		System.out.println(helper.getSnmpPort());
		System.out.println(helper.getSnmpCommunity());
		System.out.println(helper.getSnmpRetries());
		System.out.println(helper.getSnmpTimeout());		
	}
	
}
