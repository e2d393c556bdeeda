/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.ralreno.net.topo;

import com.zallelix.common.base.MyException;

import java.rmi.RemoteException;

public class DiskAndMemoGet {

	public static void main(String[] args) throws RemoteException, MyException 
	{
	}

}
