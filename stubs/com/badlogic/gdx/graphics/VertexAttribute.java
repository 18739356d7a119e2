// Stand-in for libGDX's VertexAttribute: usage a, component count b, byte offset e (set by VertexAttributes), alias f.
package com.badlogic.gdx.graphics;

public final class VertexAttribute {
	public final int a, b;
	public int e;
	public final String f;

	public VertexAttribute(int usage, int numComponents, String alias) {
		a = usage;
		b = numComponents;
		f = alias;
	}

	/** size in bytes: a packed colour is 4 bytes, the rest are floats */
	public int sizeInBytes() {
		return a == VertexAttributes.Usage.ColorPacked ? 4 : 4 * b;
	}
}
