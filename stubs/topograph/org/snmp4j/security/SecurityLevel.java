/*
 * Stand-in for the obfuscated build's string holder SecurityLevel: it decodes nothing and returns its
 * argument unchanged.
 */
package org.snmp4j.security;

public class SecurityLevel {
	public static String IIIiiiIIIii(String s) {
		return s;
	}
}
