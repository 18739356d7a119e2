// Stand-in for libGDX's TextureRegion (shrunk name g2d.ae): a rectangle of a Texture; the code reads and crops its width and height.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;

public class ae {
	private int regionWidth, regionHeight;

	public ae(t texture) {
		this(texture, 0, 0, texture == null ? 0 : texture.getWidth(), texture == null ? 0 : texture.getHeight());
	}

	public ae(t texture, int x, int y, int width, int height) {
		regionWidth = width;
		regionHeight = height;
	}

	public int r() {
		return regionWidth;
	}

	public int s() {
		return regionHeight;
	}

	public void a(int width) {
		regionWidth = width;
	}

	public void b(int height) {
		regionHeight = height;
	}
}
