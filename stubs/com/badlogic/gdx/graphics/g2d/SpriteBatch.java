// Stand-in for libGDX's SpriteBatch: keeps its projection; begin, end, tint and draw calls draw nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {
	private final Matrix4 projection = new Matrix4();

	public SpriteBatch() {
		if (com.badlogic.gdx.Gdx.graphics != null)
			projection.setToOrtho(0, com.badlogic.gdx.Gdx.graphics.getWidth(), 0, com.badlogic.gdx.Gdx.graphics.getHeight(), 0, 1);
	}

	/**
	 * begin and end keep no drawing state, so, unlike libGDX, calling begin twice or end without
	 * begin does not throw.
	 */
	public void begin() {
	}

	public void end() {
	}

	public void dispose() {
	}

	public void setProjectionMatrix(Matrix4 matrix) {
		projection.set(matrix);
	}

	public Matrix4 getProjectionMatrix() {
		return projection;
	}

	public void setColor(com.badlogic.gdx.graphics.Color tint) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
	}
}
