// Stand-in for libGDX's SpriteBatch (shrunk name g2d.w): keeps projection and tint; its draw calls draw nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class w implements a {
	private final Matrix4 projection = new Matrix4();
	private final com.badlogic.gdx.graphics.b_2 color = new com.badlogic.gdx.graphics.b_2(1, 1, 1, 1);
	private boolean drawing;

	public w() {
		if (com.badlogic.gdx.g.b != null)
			projection.setToOrtho(0, com.badlogic.gdx.g.b.a(), 0, com.badlogic.gdx.g.b.b(), 0, 1);
	}

	public void a() {
		drawing = true;
	}

	public void b() {
		drawing = false;
	}

	public boolean isDrawing() {
		return drawing;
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
		color.I = tint.I;
		color.J = tint.J;
		color.K = tint.K;
		color.L = tint.L;
	}

	public com.badlogic.gdx.graphics.b_2 getColor() {
		return color;
	}

	public void a(ae region, float x, float y, float width, float height) {
	}

	public void a(ae region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
	}
}
