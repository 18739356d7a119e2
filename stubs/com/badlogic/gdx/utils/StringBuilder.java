// Stand-in for libGDX's StringBuilder: appends text and numbers as String.valueOf writes them.
package com.badlogic.gdx.utils;

public class StringBuilder implements CharSequence {
	private final java.lang.StringBuilder text = new java.lang.StringBuilder();

	public void setLength(int length) { text.setLength(length); }

	/**
	 * Only four append overloads exist here; libGDX's also accepts float, boolean, Object,
	 * CharSequence.
	 */
	public StringBuilder append(char value) { text.append(value); return this; }

	public StringBuilder append(int value) { text.append(value); return this; }

	public StringBuilder append(long value) { text.append(value); return this; }

	public StringBuilder append(String value) { text.append(value); return this; }

	public int length() { return text.length(); }

	public char charAt(int index) { return text.charAt(index); }

	public CharSequence subSequence(int start, int end) { return text.subSequence(start, end); }

	public String toString() { return text.toString(); }
}
