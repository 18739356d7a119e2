// Stand-in for libGDX's ByteArray (shrunk name g): a byte list that Json writes and reads by its public fields.
package com.badlogic.gdx.utils;

public class g {
	public byte[] items;
	public int size;
	public boolean ordered = true;

	public g() { items = new byte[16]; }

	public g(byte[] array) {
		items = array.clone();
		size = array.length;
	}

	public byte[] a() { return java.util.Arrays.copyOf(items, size); }
}
