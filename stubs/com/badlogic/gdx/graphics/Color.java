// Stand-in for libGDX's Color: r, g, b, a; the named colours the code uses.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color GRAY = new Color(0x7f7f7fff);
	public static final Color GREEN = new Color(0x00ff00ff);
	public static final Color YELLOW = new Color(0xffff00ff);
	public static final Color GOLD = new Color(0xffd700ff);
	public static final Color ORANGE = new Color(0xffa500ff);
	public static final Color RED = new Color(0xff0000ff);
	public static final Color MAGENTA = new Color(0xff00ffff);
	public float r, g, b, a;

	/**
	 * Components are stored as given, with no clamping to 0..1, unlike libGDX, whose constructor
	 * clamps each one.
	 */
	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public Color(int rgba8888) {
		this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f, ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
	}

	public Color(Color color) { this(color.r, color.g, color.b, color.a); }
}
