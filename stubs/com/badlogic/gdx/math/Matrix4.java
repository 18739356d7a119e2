// Stand-in for libGDX's Matrix4: a column-major 4x4 matrix (val[col*4+row]) with the transform calls the code makes and the products/inverse the cameras use.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		idt();
	}

	public Matrix4 idt() {
		java.util.Arrays.fill(val, 0);
		val[0] = val[5] = val[10] = val[15] = 1;
		return this;
	}

	public Matrix4 set(Matrix4 m) {
		System.arraycopy(m.val, 0, val, 0, 16);
		return this;
	}

	/** this = this * m */
	public Matrix4 mul(Matrix4 m) {
		float[] r = new float[16];
		for (int col = 0; col < 4; col++)
			for (int row = 0; row < 4; row++) {
				float s = 0;
				for (int k = 0; k < 4; k++)
					s += val[k * 4 + row] * m.val[col * 4 + k];
				r[col * 4 + row] = s;
			}
		System.arraycopy(r, 0, val, 0, 16);
		return this;
	}

	/** Inverts in place (Gauss-Jordan with partial pivoting); a singular matrix is left as it was. */
	public Matrix4 inv() {
		// A singular matrix is left unchanged here, while libGDX throws a RuntimeException on a
		// zero determinant.
		double[][] m = new double[4][8];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++)
				m[r][c] = val[c * 4 + r];
			m[r][4 + r] = 1;
		}
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int r = c + 1; r < 4; r++)
				if (Math.abs(m[r][c]) > Math.abs(m[p][c]))
					p = r;
			if (m[p][c] == 0)
				return this;
			double[] t = m[p];
			m[p] = m[c];
			m[c] = t;
			double d = m[c][c];
			for (int k = 0; k < 8; k++)
				m[c][k] /= d;
			for (int r = 0; r < 4; r++)
				if (r != c && m[r][c] != 0) {
					double f = m[r][c];
					for (int k = 0; k < 8; k++)
						m[r][k] -= f * m[c][k];
				}
		}
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				val[c * 4 + r] = (float) m[r][4 + c];
		return this;
	}

	/** Perspective projection: fovy in degrees, aspect = width/height. */
	public Matrix4 setToProjection(float near, float far, float fovy, float aspect) {
		idt();
		float f = (float) (1 / Math.tan(Math.toRadians(fovy) / 2));
		val[0] = f / aspect;
		val[5] = f;
		val[10] = (far + near) / (near - far);
		val[11] = -1;
		val[14] = 2 * far * near / (near - far);
		val[15] = 0;
		return this;
	}

	public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		idt();
		val[0] = 2 / (right - left);
		val[5] = 2 / (top - bottom);
		val[10] = -2 / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		return this;
	}

	/** View matrix of an eye at position looking along direction with the given up. */
	public Matrix4 setToLookAt(Vector3 position, Vector3 direction, Vector3 up) {
		// The second argument is a direction here, while libGDX's three-argument setToLookAt takes
		// a target point and looks from position toward it.
		Vector3 z = new Vector3().set(direction).nor();
		Vector3 x = new Vector3().set(z).crs(up).nor();
		Vector3 y = new Vector3().set(x).crs(z).nor();
		idt();
		val[0] = x.x;
		val[4] = x.y;
		val[8] = x.z;
		val[1] = y.x;
		val[5] = y.y;
		val[9] = y.z;
		val[2] = -z.x;
		val[6] = -z.y;
		val[10] = -z.z;
		val[12] = -x.dot(position);
		val[13] = -y.dot(position);
		val[14] = z.dot(position);
		return this;
	}

	/** Rotation of deg degrees about the axis (x,y,z), right-handed. */
	public Matrix4 setToRotation(float x, float y, float z, float deg) {
		idt();
		float l = (float) Math.sqrt(x * x + y * y + z * z);
		if (l == 0)
			return this;
		x /= l;
		y /= l;
		z /= l;
		double r = Math.toRadians(deg);
		float c = (float) Math.cos(r), s = (float) Math.sin(r), t = 1 - c;
		val[0] = c + x * x * t;
		val[4] = x * y * t - z * s;
		val[8] = x * z * t + y * s;
		val[1] = y * x * t + z * s;
		val[5] = c + y * y * t;
		val[9] = y * z * t - x * s;
		val[2] = z * x * t - y * s;
		val[6] = z * y * t + x * s;
		val[10] = c + z * z * t;
		return this;
	}

	/** The translation (x,y,z) and the scale (sx,sy,sz), without rotation. */
	public Matrix4 setToTranslationAndScaling(float x, float y, float z, float sx, float sy, float sz) {
		idt();
		val[0] = sx;
		val[5] = sy;
		val[10] = sz;
		return setTranslation(x, y, z);
	}

	/** Length of the first row, unchanged by a rotation after the scaling. */
	public float getScaleX() {
		return (float) Math.sqrt(val[0] * val[0] + val[4] * val[4] + val[8] * val[8]);
	}

	/** this = this * rotation(axis, deg) */
	public Matrix4 rotate(Vector3 axis, float deg) {
		return mul(new Matrix4().setToRotation(axis.x, axis.y, axis.z, deg));
	}

	/** Sets the translation part to v, keeping the rest. */
	public Matrix4 setTranslation(Vector3 v) {
		return setTranslation(v.x, v.y, v.z);
	}

	/** Sets the translation part to (x,y,z), keeping the rest. */
	public Matrix4 setTranslation(float x, float y, float z) {
		val[12] = x;
		val[13] = y;
		val[14] = z;
		return this;
	}

	/** this = this * translation(x,y,z) */
	public Matrix4 translate(float x, float y, float z) {
		return mul(new Matrix4().setTranslation(x, y, z));
	}

	/** Yaw about Y, pitch about X, roll about Z, in degrees; the translation becomes zero. */
	public Matrix4 setFromEulerAngles(float yaw, float pitch, float roll) {
		setToRotation(0, 1, 0, yaw);
		mul(new Matrix4().setToRotation(1, 0, 0, pitch));
		return mul(new Matrix4().setToRotation(0, 0, 1, roll));
	}
}
