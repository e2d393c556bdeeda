/*
 * Stand-in for the obfuscated build's string holder IIiiIiIIiii: it decodes nothing and returns its
 * argument unchanged.
 */
package a;

public class IIiiIiIIiii {
	public static String IIIiiiIIIii(String s) {
		return s;
	}
}
