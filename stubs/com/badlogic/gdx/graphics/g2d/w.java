// Stand-in for libGDX's SpriteBatch (shrunk name g2d.w): keeps its projection; begin, end, tint and draw calls draw nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class w implements a {
	private final Matrix4 projection = new Matrix4();

	public w() {
		if (com.badlogic.gdx.g.b != null)
			projection.setToOrtho(0, com.badlogic.gdx.g.b.a(), 0, com.badlogic.gdx.g.b.b(), 0, 1);
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void a(Matrix4 matrix) {
		projection.set(matrix);
	}

	public Matrix4 getProjectionMatrix() {
		return projection;
	}

	public void a(com.badlogic.gdx.graphics.b_2 tint) {
	}

	public void a(ae region, float x, float y, float width, float height) {
	}

	public void a(ae region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
	}
}
