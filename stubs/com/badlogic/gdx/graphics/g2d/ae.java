// Stand-in for libGDX's TextureRegion (shrunk name g2d.ae): a rectangle of a Texture; its width and height can be cropped and restored.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;

public class ae {
	private final t texture;
	private final int regionX, regionY;
	private int regionWidth, regionHeight;

	public ae(t texture) {
		this(texture, 0, 0, texture == null ? 0 : texture.getWidth(), texture == null ? 0 : texture.getHeight());
	}

	public ae(t texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public t getTexture() {
		return texture;
	}

	public int getRegionX() {
		return regionX;
	}

	public int getRegionY() {
		return regionY;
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
