/*
 * Declares an entry point whose main method does nothing.
 */
package com.ralreno.net.topo.util;

public class Ping {

	public static void main(String[] args) {
    }
	
}
