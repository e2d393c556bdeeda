/*
 * First-in, first-out buffer on a LinkedList: put adds at the tail, and get removes the head and
 * throws NoSuchElementException when the queue is empty.
 */
package com.ralreno.net.topo.util;

import java.util.LinkedList;

/**
 * 先进先出队列
 */
public class Queue {
	private LinkedList list = new LinkedList();

	public void put(Object obj) {
		list.addLast(obj);
	}

	public Object get() {
		return list.removeFirst();
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}
}
