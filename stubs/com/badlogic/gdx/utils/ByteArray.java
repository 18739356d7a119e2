// Stand-in for libGDX's ByteArray: a byte list that Json writes and reads by its public fields.
package com.badlogic.gdx.utils;

public class ByteArray {
	public byte[] items;
	public int size;
	public boolean ordered = true;

	public ByteArray() { items = new byte[16]; }

	public ByteArray(byte[] array) {
		items = array.clone();
		size = array.length;
	}

	public byte[] toArray() { return java.util.Arrays.copyOf(items, size); }
}
