// Stand-in for libGDX's Vector3: x, y, z, the Z axis, set, and the vector math the cameras use.
package com.badlogic.gdx.math;

public class Vector3 {
	public static final Vector3 Z = new Vector3(0, 0, 1);
	public float x, y, z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 set(Vector3 v) {
		return set(v.x, v.y, v.z);
	}

	public float dot(Vector3 v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public float len() {
		return (float) Math.sqrt(dot(this));
	}

	public Vector3 scl(float s) {
		return set(x * s, y * s, z * s);
	}

	public Vector3 nor() {
		float l = len();
		return l == 0 || l == 1 ? this : scl(1 / l);
	}

	public Vector3 crs(Vector3 v) {
		return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** Multiplies by m as a point (w = 1), without the perspective divide. */
	public Vector3 mul(Matrix4 m) {
		float[] v = m.val;
		return set(v[0] * x + v[4] * y + v[8] * z + v[12], v[1] * x + v[5] * y + v[9] * z + v[13], v[2] * x + v[6] * y + v[10] * z + v[14]);
	}

	/** Multiplies by m as a point and divides by the resulting w. */
	public Vector3 prj(Matrix4 m) {
		float[] v = m.val;
		float w = 1f / (v[3] * x + v[7] * y + v[11] * z + v[15]);
		mul(m);
		return scl(w);
	}

	/** Turns this direction by deg degrees about the axis (x,y,z). */
	public Vector3 rotate(float deg, float x, float y, float z) {
		float[] v = new Matrix4().setToRotation(x, y, z, deg).val;
		return set(v[0] * this.x + v[4] * this.y + v[8] * this.z, v[1] * this.x + v[5] * this.y + v[9] * this.z, v[2] * this.x + v[6] * this.y + v[10] * this.z);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
