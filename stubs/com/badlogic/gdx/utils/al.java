// Stand-in for libGDX's ObjectIntMap (shrunk name al): keys to ints; a is the size.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class al<K> {
	private final LinkedHashMap<K, Integer> map = new LinkedHashMap<K, Integer>();
	public int a;

	public void a(K key, int value) {
		map.put(key, value);
		a = map.size();
	}

	public boolean a(Object key) { return map.containsKey(key); }

	public Iterator<K> d() { return map.keySet().iterator(); }
}
