// Stand-in for libGDX's PerspectiveCamera: a field of view plus the Camera base.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	public float fieldOfView;

	public PerspectiveCamera(float fov, float width, float height) {
		fieldOfView = fov;
		viewportWidth = width;
		viewportHeight = height;
		update();
	}

	@Override
	public void update() {
		projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
		combine();
	}
}
