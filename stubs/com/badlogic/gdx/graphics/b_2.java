// Stand-in for libGDX's Color (shrunk name b_2): I, J, K, L = r, g, b, a; the named colours the code uses.
package com.badlogic.gdx.graphics;

public class b_2 {
	public static final b_2 c = new b_2(1, 1, 1, 1);
	public static final b_2 e = new b_2(0x7f7f7fff);
	public static final b_2 n = new b_2(0x00ff00ff);
	public static final b_2 s = new b_2(0xffff00ff);
	public static final b_2 t = new b_2(0xffd700ff);
	public static final b_2 v = new b_2(0xffa500ff);
	public static final b_2 z = new b_2(0xff0000ff);
	public static final b_2 E = new b_2(0xff00ffff);
	public float I, J, K, L;

	public b_2(float r, float g, float b, float a) {
		I = r;
		J = g;
		K = b;
		L = a;
	}

	public b_2(int rgba8888) {
		this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f, ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
	}

	public b_2(b_2 color) { this(color.I, color.J, color.K, color.L); }
}
