// Stand-in for libGDX's Viewport (shrunk name utils.c.d): a world size shown on a screen rectangle through a camera; apply() makes it the current GL viewport.
package com.badlogic.gdx.utils.c;

public abstract class d {
	private static int[] glViewport;
	private com.badlogic.gdx.graphics.a_2 camera;
	private final float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight;

	protected d(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		camera = new com.badlogic.gdx.graphics.m();
	}

	public static int[] glViewport() {
		return glViewport;
	}

	public static void glViewport(int x, int y, int width, int height) {
		glViewport = new int[] { x, y, width, height };
	}

	public void a() {
		apply(false);
	}

	public void apply(boolean centerCamera) {
		glViewport(screenX, screenY, screenWidth, screenHeight);
		camera.j = worldWidth;
		camera.k = worldHeight;
		if (centerCamera)
			camera.a.a(worldWidth / 2, worldHeight / 2, 0);
		camera.a();
	}

	public void a(int screenWidth, int screenHeight, boolean centerCamera) {
		screenX = screenY = 0;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		apply(centerCamera);
	}

	public void a(com.badlogic.gdx.graphics.a_2 camera) {
		this.camera = camera;
	}

	public com.badlogic.gdx.graphics.a_2 getCamera() {
		return camera;
	}

	public int f() {
		return screenY;
	}

	public void a(int screenY) {
		this.screenY = screenY;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public float[] toWorld(float screenX, float screenYUp) {
		float sx = screenWidth == 0 ? 1 : worldWidth / screenWidth, sy = screenHeight == 0 ? 1 : worldHeight / screenHeight;
		return new float[] { (screenX - this.screenX) * sx, (screenYUp - screenY) * sy };
	}
}
