/*
 * Each instance draws one random UUID when it is built and always returns it, uppercased, from
 * toString.
 */
package com.ralreno.net.topo.util;

import java.util.UUID;

/**
 * 生成唯一ID，形如 E87233DA-0E07-267E-75E8-DC6137930F04
 */
public class RandomGUID {
	private String value = UUID.randomUUID().toString().toUpperCase();

	public String toString() {
		return value;
	}
}
