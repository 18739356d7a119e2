// Stand-in for libGDX's BoundingBox (shrunk name math.a.a): min/max corners, grown point by point; b..i write corners 000..111 into out.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

public class a {
	public final Vector3 min = new Vector3(), max = new Vector3();

	public a() {
		inf();
	}

	public a inf() {
		min.a(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		max.a(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		return this;
	}

	public a ext(float x, float y, float z) {
		min.a(Math.min(min.a, x), Math.min(min.b, y), Math.min(min.c, z));
		max.a(Math.max(max.a, x), Math.max(max.b, y), Math.max(max.c, z));
		return this;
	}

	private Vector3 corner(Vector3 out, boolean x, boolean y, boolean z) {
		return out.a(x ? max.a : min.a, y ? max.b : min.b, z ? max.c : min.c);
	}

	public Vector3 b(Vector3 out) {
		return corner(out, false, false, false);
	}

	public Vector3 c(Vector3 out) {
		return corner(out, false, false, true);
	}

	public Vector3 d(Vector3 out) {
		return corner(out, false, true, false);
	}

	public Vector3 e(Vector3 out) {
		return corner(out, false, true, true);
	}

	public Vector3 f(Vector3 out) {
		return corner(out, true, false, false);
	}

	public Vector3 g(Vector3 out) {
		return corner(out, true, false, true);
	}

	public Vector3 h(Vector3 out) {
		return corner(out, true, true, false);
	}

	public Vector3 i(Vector3 out) {
		return corner(out, true, true, true);
	}
}
