// Stand-in for libGDX's TextureRegion: a rectangle of a Texture; the code reads and crops its width and height.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private int regionWidth, regionHeight;

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture == null ? 0 : texture.getWidth(), texture == null ? 0 : texture.getHeight());
	}

	/**
	 * Keeps only the width and height.
	 */
	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		regionWidth = width;
		regionHeight = height;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public void setRegionWidth(int width) {
		regionWidth = width;
	}

	public void setRegionHeight(int height) {
		regionHeight = height;
	}
}
