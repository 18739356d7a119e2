// Stand-in for libGDX's Mesh: vertex floats and short indices kept in memory (nothing is uploaded), with the getters, setters and transform the code calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class Mesh {
	private final VertexAttributes attributes;
	private float[] vertices = new float[0];
	private short[] indices = new short[0];

	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
		this(isStatic, maxVertices, maxIndices, new VertexAttributes(attributes));
	}

	/**
	 * isStatic, maxVertices and maxIndices are ignored: the arrays take whatever length
	 * setVertices and setIndices pass, where libGDX sizes the mesh's buffers by them.
	 */
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttributes attributes) {
		this.attributes = attributes;
	}

	public int getNumIndices() {
		return indices.length;
	}

	public int getNumVertices() {
		return vertices.length / (attributes.vertexSize / 4);
	}

	/** in bytes */
	public int getVertexSize() {
		return attributes.vertexSize;
	}

	public VertexAttributes getVertexAttributes() {
		return attributes;
	}

	public VertexAttribute getVertexAttribute(int usage) {
		return attributes.findByUsage(usage);
	}

	public Mesh setVertices(float[] vertices) {
		return setVertices(vertices, 0, vertices.length);
	}

	public Mesh setVertices(float[] vertices, int offset, int count) {
		this.vertices = java.util.Arrays.copyOfRange(vertices, offset, offset + count);
		return this;
	}

	public Mesh setIndices(short[] indices) {
		this.indices = indices.clone();
		return this;
	}

	public short[] getIndicesArray() {
		return indices;
	}

	public float[] getVerticesArray() {
		return vertices;
	}

	public void getIndices(short[] dst) {
		getIndices(dst, 0);
	}

	public void getIndices(short[] dst, int dstOffset) {
		System.arraycopy(indices, 0, dst, dstOffset, indices.length);
	}

	public float[] getVertices(int srcOffset, int count, float[] dst) {
		return getVertices(srcOffset, count, dst, 0);
	}

	public float[] getVertices(int srcOffset, int count, float[] dst, int dstOffset) {
		// A count of -1 does not mean "to the end" here as it does in libGDX; System.arraycopy
		// throws on it.
		System.arraycopy(vertices, srcOffset, dst, dstOffset, count);
		return dst;
	}

	/** Transforms count vertices from vertex start on: the dimensions (1..3) floats at offset in each vertex of vertexSize floats, as points. */
	public static void transform(Matrix4 matrix, float[] vertices, int vertexSize, int offset, int dimensions, int start, int count) {
		Vector3 v = new Vector3();
		for (int i = start; i < start + count; i++) {
			int p = i * vertexSize + offset;
			v.set(vertices[p], dimensions > 1 ? vertices[p + 1] : 0, dimensions > 2 ? vertices[p + 2] : 0).mul(matrix);
			vertices[p] = v.x;
			if (dimensions > 1)
				vertices[p + 1] = v.y;
			if (dimensions > 2)
				vertices[p + 2] = v.z;
		}
	}
}
