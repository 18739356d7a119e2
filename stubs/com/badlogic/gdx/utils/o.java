// Stand-in for libGDX's IntArray under its shrunk name o, carrying both member sets; size and b always agree.
package com.badlogic.gdx.utils;

public class o {
	public int[] items = new int[16];
	public int size;
	public int b;

	private void sized(int n) { size = n; b = n; }

	public void add(int value) {
		if (size == items.length) items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
		items[size] = value;
		sized(size + 1);
	}

	public void a(int value) { add(value); }

	public int get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return items[index];
	}

	public int b(int index) { return get(index); }

	public void set(int index, int value) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		items[index] = value;
	}

	public int d(int index) {
		int value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		sized(size - 1);
		return value;
	}

	public void clear() { sized(0); }

	public void b() { clear(); }
}
