// Stand-in for libGDX's VertexAttribute: usage, component count, byte offset (set by VertexAttributes), alias.
package com.badlogic.gdx.graphics;

public final class VertexAttribute {
	public final int usage, numComponents;
	public int offset;
	public final String alias;

	public VertexAttribute(int usage, int numComponents, String alias) {
		this.usage = usage;
		this.numComponents = numComponents;
		this.alias = alias;
	}

	/** size in bytes: a packed colour is 4 bytes, the rest are floats */
	public int getSizeInBytes() {
		return usage == VertexAttributes.Usage.ColorPacked ? 4 : 4 * numComponents;
	}
}
