package com.obdera.net.http.rx;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The request parameters. The service methods take a WeakHashMap, which holds its keys weakly;
 * this one also holds every key it contains, so no entry is dropped before the request is sent.
 */
class ParamMap extends WeakHashMap<String, Object> {
	private final Set<String> heldKeys = new HashSet<String>();

	@Override
	public Object put(String key, Object value) {
		heldKeys.add(key);
		return super.put(key, value);
	}

	@Override
	public Object remove(Object key) {
		heldKeys.remove(key);
		return super.remove(key);
	}

	@Override
	public void clear() {
		heldKeys.clear();
		super.clear();
	}
}
