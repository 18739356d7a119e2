// Stand-in for libGDX's ObjectIntMap: keys to ints, in insertion order.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ObjectIntMap<K> {
	/**
	 * Iteration follows insertion order here. libGDX's ObjectIntMap iterates in hash order.
	 */
	private final LinkedHashMap<K, Integer> map = new LinkedHashMap<K, Integer>();
	public int size;

	public void put(K key, int value) {
		map.put(key, value);
		size = map.size();
	}

	public boolean containsKey(Object key) { return map.containsKey(key); }

	public Iterator<K> keys() { return map.keySet().iterator(); }
}
