// Stand-in for libGDX's IntArray: a growable list of ints.
package com.badlogic.gdx.utils;

public class IntArray {
	public int[] items = new int[16];
	public int size;

	public void add(int value) {
		// Capacity doubles here; libGDX grows to 1.75 times the size, at least 8.
		if (size == items.length) items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
		items[size] = value;
		size++;
	}

	public int get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return items[index];
	}

	public void set(int index, int value) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		items[index] = value;
	}

	public int removeIndex(int index) {
		int value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		size--;
		return value;
	}

	public void clear() { size = 0; }
}
