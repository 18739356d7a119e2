// Stand-in for libGDX's PerspectiveCamera (shrunk name n): a field of view plus the Camera base.
package com.badlogic.gdx.graphics;

public class n extends a_2 {
	public float fieldOfView;

	public n(float fov, float width, float height) {
		fieldOfView = fov;
		j = width;
		k = height;
		a();
	}

	@Override
	public void a() {
		d.setToProjection(Math.abs(h), Math.abs(i), fieldOfView, j / k);
		combine();
	}
}
