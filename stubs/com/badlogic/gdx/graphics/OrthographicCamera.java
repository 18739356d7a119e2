// Stand-in for libGDX's OrthographicCamera: near 0, far 100, setToOrtho.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	public OrthographicCamera() {
		near = 0;
	}

	/** the camera looks at the rectangle (0,0)-(w,h) */
	public void setToOrtho(boolean yDown, float width, float height) {
		up.set(0, yDown ? -1 : 1, 0);
		direction.set(0, 0, yDown ? 1 : -1);
		position.set(width / 2, height / 2, 0);
		viewportWidth = width;
		viewportHeight = height;
		update();
	}

	@Override
	public void update() {
		projection.setToOrtho(-viewportWidth / 2, viewportWidth / 2, -viewportHeight / 2, viewportHeight / 2, near, far);
		combine();
	}
}
