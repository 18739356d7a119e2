// Stand-in for libGDX's Array: a growable list of objects, iterable.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public T[] items;
	public int size;

	@SuppressWarnings("unchecked")
	public Array() { items = (T[]) new Object[16]; }

	public void add(T value) {
		if (size == items.length) items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
		items[size] = value;
		size++;
	}

	public T get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return items[index];
	}

	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[size - 1] = null;
		size--;
		return value;
	}

	/**
	 * Matching is always by == here; libGDX's removeValue takes an identity flag and uses equals
	 * when it is false.
	 */
	public boolean removeValue(T value) {
		for (int i = 0; i < size; i++)
			if (items[i] == value) { removeIndex(i); return true; }
		return false;
	}

	public void clear() {
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}

	public Object[] toArray() { return java.util.Arrays.copyOf(items, size, Object[].class); }

	public Iterator<T> iterator() {
		return new Iterator<T>() {
			int next;

			public boolean hasNext() { return next < size; }

			public T next() {
				if (next >= size) throw new NoSuchElementException();
				return items[next++];
			}

			public void remove() { removeIndex(--next); }
		};
	}
}
