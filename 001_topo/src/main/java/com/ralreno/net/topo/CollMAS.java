/*
 * Declares a single collection call that takes an IP and port and returns an untyped HashMap.
 */
package com.ralreno.net.topo;

import java.util.HashMap;

public interface CollMAS {
	public HashMap coll(String ip,int port);
}
