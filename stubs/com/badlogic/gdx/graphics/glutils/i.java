// Stand-in for libGDX's HdpiUtils (shrunk name graphics.glutils.i): b(x,y,w,h) = glViewport: sets the current GL viewport (the one texts are placed by).
package com.badlogic.gdx.graphics.glutils;

public final class i {
	public static void b(int x, int y, int width, int height) {
		com.badlogic.gdx.utils.c.d.glViewport(x, y, width, height);
	}
}
