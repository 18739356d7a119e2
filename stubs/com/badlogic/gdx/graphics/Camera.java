// Stand-in for libGDX's Camera base: position, direction, up, the projection, view, combined and inverse matrices, near, far, viewport size; lookAt, rotate, project and unproject over the whole screen.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3(), direction = new Vector3(0, 0, -1), up = new Vector3(0, 1, 0);
	public final Matrix4 projection = new Matrix4(), view = new Matrix4(), combined = new Matrix4(), invProjectionView = new Matrix4();
	public float near = 1, far = 100, viewportWidth, viewportHeight;

	/** recomputes projection, view, combined and its inverse */
	public abstract void update();

	protected void combine() {
		view.setToLookAt(position, direction, up);
		combined.set(projection).mul(view);
		invProjectionView.set(combined).inv();
	}

	public void lookAt(float x, float y, float z) {
		Vector3 dir = new Vector3(x - position.x, y - position.y, z - position.z).nor();
		if (dir.len() == 0)
			return;
		float dot = dir.dot(up);
		if (Math.abs(dot - 1) < 1e-9f)
			up.set(direction).scl(-1);
		else if (Math.abs(dot + 1) < 1e-9f)
			up.set(direction);
		direction.set(dir);
		Vector3 right = new Vector3().set(direction).crs(up).nor();
		up.set(right).crs(direction).nor();
	}

	/** turns direction and up by deg about the axis (x,y,z) */
	public void rotate(float deg, float x, float y, float z) {
		direction.rotate(deg, x, y, z);
		up.rotate(deg, x, y, z);
	}

	/** screen point (y down from the top, z 0 near .. 1 far) to world */
	public Vector3 unproject(Vector3 v) {
		float w = com.badlogic.gdx.Gdx.graphics.getWidth(), ht = com.badlogic.gdx.Gdx.graphics.getHeight();
		v.set(2 * v.x / w - 1, 2 * (ht - v.y) / ht - 1, 2 * v.z - 1);
		v.prj(invProjectionView);
		return v;
	}

	/** world point to screen (y up from the bottom) */
	public Vector3 project(Vector3 v) {
		return project(v, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
	}

	/** world point to the viewport (x, y, w, h) */
	public Vector3 project(Vector3 v, float x, float y, float w, float ht) {
		v.prj(combined);
		v.set(w * (v.x + 1) / 2 + x, ht * (v.y + 1) / 2 + y, (v.z + 1) / 2);
		return v;
	}
}
