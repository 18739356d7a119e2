// Stand-in for libGDX's VertexAttributes: the attributes of a vertex with their byte offsets; Usage bits.
package com.badlogic.gdx.graphics;

public final class VertexAttributes {
	public interface Usage {
		int Position = 1, ColorUnpacked = 2, ColorPacked = 4, Normal = 8, TextureCoordinates = 16, BoneWeight = 64, Tangent = 128, BiNormal = 256;
	}

	private final VertexAttribute[] attributes;
	public final int vertexSize;

	/**
	 * An empty attribute list is accepted here and gives a vertexSize of 0, where libGDX rejects
	 * it with an exception.
	 */
	public VertexAttributes(VertexAttribute... attributes) {
		this.attributes = attributes;
		int offset = 0;
		for (VertexAttribute attribute : attributes) {
			attribute.offset = offset;
			offset += attribute.getSizeInBytes();
		}
		vertexSize = offset;
	}

	public int size() {
		return attributes.length;
	}

	public VertexAttribute get(int index) {
		return attributes[index];
	}

	public VertexAttribute findByUsage(int usage) {
		for (VertexAttribute attribute : attributes)
			if (attribute.usage == usage)
				return attribute;
		return null;
	}
}
