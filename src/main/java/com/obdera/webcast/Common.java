package com.obdera.webcast;

import com.obdera.webcast.vo.ServerAddr;

import java.util.ArrayList;
import java.util.List;

public class Common {
	
	private static List<ServerAddr> webSocketAddrs = new ArrayList<ServerAddr>();
	
	public static void putAddrObj(ServerAddr sa) {
		webSocketAddrs.add(sa);
	}

	/**
	 * The index is randnum modulo the count, so 3 addresses and randnum 7 give index 1. Returns
	 * null on an empty list; randnum must be non-negative.
	 */
	public static ServerAddr getAddrObj(int randnum) {
		int size = webSocketAddrs.size();
		if (size == 0) {
			return null;
		}
		long index = randnum % size;
		ServerAddr serverObj = webSocketAddrs.get((int) index);
		return serverObj;
	}

	public static String getWebServerAddr(ServerAddr sa) {
		StringBuilder sb = new StringBuilder();
		sb.append("ws://");
		sb.append(sa.getAddr()).append(":").append(sa.getPort().toString());
		
		return sb.toString();
	}
}
