// Stand-in for libGDX's HdpiUtils: glViewport sets the current GL viewport (the one texts are placed by).
package com.badlogic.gdx.graphics.glutils;

public final class HdpiUtils {
	public static void glViewport(int x, int y, int width, int height) {
		// The sizes are passed on unchanged, while libGDX scales them to back-buffer pixels in
		// logical HdpiMode.
		com.badlogic.gdx.utils.viewport.Viewport.glViewport(x, y, width, height);
	}
}
