/*
 * Declares Switch as an empty class with no fields or methods.
 */
package com.ralreno.net.topo.netobj;

public class Switch {
}
