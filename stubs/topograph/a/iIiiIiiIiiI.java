/*
 * Stand-in for the obfuscated build's string holder iIiiIiiIiiI: it decodes nothing and returns its
 * argument unchanged.
 */
package a;

public class iIiiIiiIiiI {
	public static String IIIiiiIIIii(String s) {
		return s;
	}
}
