// Stand-in for libGDX's Vector3 (plain name; shrunk subtype math.ak): x,y,z as fields a,b,c, the Z axis f, set, and the vector math the cameras use.
package com.badlogic.gdx.math;

public class Vector3 {
	public static final Vector3 f = new Vector3(0, 0, 1);
	public float a, b, c;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		a(x, y, z);
	}

	public Vector3 a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}

	public Vector3 set(Vector3 v) {
		return a(v.a, v.b, v.c);
	}

	public float dot(Vector3 v) {
		return a * v.a + b * v.b + c * v.c;
	}

	public float len() {
		return (float) Math.sqrt(dot(this));
	}

	public Vector3 scl(float s) {
		return a(a * s, b * s, c * s);
	}

	public Vector3 nor() {
		float l = len();
		return l == 0 || l == 1 ? this : scl(1 / l);
	}

	public Vector3 crs(Vector3 v) {
		return a(b * v.c - c * v.b, c * v.a - a * v.c, a * v.b - b * v.a);
	}

	/** Multiplies by m as a point (w = 1), without the perspective divide. */
	public Vector3 mul(Matrix4 m) {
		float[] v = m.val;
		return a(v[0] * a + v[4] * b + v[8] * c + v[12], v[1] * a + v[5] * b + v[9] * c + v[13], v[2] * a + v[6] * b + v[10] * c + v[14]);
	}

	/** Multiplies by m as a point and divides by the resulting w. */
	public Vector3 prj(Matrix4 m) {
		float[] v = m.val;
		float w = 1f / (v[3] * a + v[7] * b + v[11] * c + v[15]);
		mul(m);
		return scl(w);
	}

	/** Turns this direction by deg degrees about the axis (x,y,z). */
	public Vector3 rotate(float deg, float x, float y, float z) {
		Matrix4 r = new Matrix4().setToRotation(x, y, z, deg);
		float[] v = r.val;
		return a(v[0] * a + v[4] * b + v[8] * c, v[1] * a + v[5] * b + v[9] * c, v[2] * a + v[6] * b + v[10] * c);
	}

	@Override
	public String toString() {
		return "(" + a + "," + b + "," + c + ")";
	}
}
