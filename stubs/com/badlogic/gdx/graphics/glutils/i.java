// Stand-in for libGDX's HdpiUtils (shrunk name graphics.glutils.i): b(x,y,w,h) = glViewport; nothing is drawn, so it keeps the rectangle only.
package com.badlogic.gdx.graphics.glutils;

public final class i {
	public static final int[] viewport = new int[4];

	public static void b(int x, int y, int width, int height) {
		viewport[0] = x;
		viewport[1] = y;
		viewport[2] = width;
		viewport[3] = height;
	}
}
