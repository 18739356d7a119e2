// Stand-in for libGDX's BoundingBox: min/max corners, grown point by point; getCorner000..getCorner111 write a corner into out.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class BoundingBox {
	public final Vector3 min = new Vector3(), max = new Vector3();

	/**
	 * A new box starts empty, with infinite min and max, whereas libGDX's constructor makes a
	 * zero-sized box at the origin.
	 */
	public BoundingBox() {
		inf();
	}

	public BoundingBox inf() {
		min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		return this;
	}

	public BoundingBox ext(float x, float y, float z) {
		min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
		max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
		return this;
	}

	private Vector3 corner(Vector3 out, boolean x, boolean y, boolean z) {
		return out.set(x ? max.x : min.x, y ? max.y : min.y, z ? max.z : min.z);
	}

	public Vector3 getCorner000(Vector3 out) {
		return corner(out, false, false, false);
	}

	public Vector3 getCorner001(Vector3 out) {
		return corner(out, false, false, true);
	}

	public Vector3 getCorner010(Vector3 out) {
		return corner(out, false, true, false);
	}

	public Vector3 getCorner011(Vector3 out) {
		return corner(out, false, true, true);
	}

	public Vector3 getCorner100(Vector3 out) {
		return corner(out, true, false, false);
	}

	public Vector3 getCorner101(Vector3 out) {
		return corner(out, true, false, true);
	}

	public Vector3 getCorner110(Vector3 out) {
		return corner(out, true, true, false);
	}

	public Vector3 getCorner111(Vector3 out) {
		return corner(out, true, true, true);
	}
}
