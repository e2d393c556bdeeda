/*
 * Stand-in for the obfuscated build's string holder RegExpException: it decodes nothing and returns its
 * argument unchanged.
 */
package net.percederberg.grammatica.parser.re;

public class RegExpException {
	public static String IIIiiiIIIii(String s) {
		return s;
	}
}
