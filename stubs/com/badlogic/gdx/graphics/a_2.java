// Stand-in for libGDX's Camera base (never named by the code; named a_2 here): position a, direction b, up c, matrices d..g, near h, far i, viewport j,k; lookAt, rotate, project and unproject over the whole screen.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ak;

public abstract class a_2 {
	public final ak a = new ak(), b = new ak(0, 0, -1), c = new ak(0, 1, 0);
	public final Matrix4 d = new Matrix4(), e = new Matrix4(), f = new Matrix4(), g = new Matrix4();
	public float h = 1, i = 100, j, k;

	/** update: recomputes projection d, view e, combined f and its inverse g */
	public abstract void a();

	protected void combine() {
		e.setToLookAt(a, b, c);
		f.set(d).mul(e);
		g.set(f).inv();
	}

	/** lookAt */
	public void a(float x, float y, float z) {
		Vector3 dir = new Vector3(x - a.a, y - a.b, z - a.c).nor();
		if (dir.len() == 0)
			return;
		float dot = dir.dot(c);
		if (Math.abs(dot - 1) < 1e-9f)
			c.set(b).scl(-1);
		else if (Math.abs(dot + 1) < 1e-9f)
			c.set(b);
		b.set(dir);
		Vector3 right = new Vector3().set(b).crs(c).nor();
		c.set(right).crs(b).nor();
	}

	/** rotate direction and up by deg about the axis (x,y,z) */
	public void a(float deg, float x, float y, float z) {
		b.rotate(deg, x, y, z);
		c.rotate(deg, x, y, z);
	}

	/** unproject: screen point (y down from the top, z 0 near .. 1 far) to world */
	public ak a(ak v) {
		float w = com.badlogic.gdx.g.b.a(), ht = com.badlogic.gdx.g.b.b();
		v.a(2 * v.a / w - 1, 2 * (ht - v.b) / ht - 1, 2 * v.c - 1);
		v.prj(g);
		return v;
	}

	/** project: world point to screen (y up from the bottom) */
	public ak b(ak v) {
		return b(v, 0, 0, com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
	}

	/** project within the viewport (x, y, w, h) */
	public ak b(ak v, float x, float y, float w, float ht) {
		v.prj(f);
		v.a(w * (v.a + 1) / 2 + x, ht * (v.b + 1) / 2 + y, (v.c + 1) / 2);
		return v;
	}
}
