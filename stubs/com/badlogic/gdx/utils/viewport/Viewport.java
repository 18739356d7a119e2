// Stand-in for libGDX's Viewport: a world size shown on a screen rectangle through a camera; apply() makes it the current GL viewport.
package com.badlogic.gdx.utils.viewport;

/**
 * Sets no real GL state: apply only records the screen rectangle in the static glViewport array,
 * where libGDX calls OpenGL.
 */
public abstract class Viewport {
	private static int[] glViewport;
	private com.badlogic.gdx.graphics.Camera camera;
	private final float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight;

	protected Viewport(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		camera = new com.badlogic.gdx.graphics.OrthographicCamera();
	}

	public static int[] glViewport() {
		return glViewport;
	}

	public static void glViewport(int x, int y, int width, int height) {
		glViewport = new int[] { x, y, width, height };
	}

	public void apply() {
		apply(false);
	}

	public void apply(boolean centerCamera) {
		glViewport(screenX, screenY, screenWidth, screenHeight);
		camera.viewportWidth = worldWidth;
		camera.viewportHeight = worldHeight;
		if (centerCamera)
			camera.position.set(worldWidth / 2, worldHeight / 2, 0);
		camera.update();
	}

	/**
	 * Uses the whole screen for every subclass, where libGDX's FitViewport would letterbox to keep
	 * the world's aspect ratio.
	 */
	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		screenX = screenY = 0;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		apply(centerCamera);
	}

	public void setCamera(com.badlogic.gdx.graphics.Camera camera) {
		this.camera = camera;
	}

	public com.badlogic.gdx.graphics.Camera getCamera() {
		return camera;
	}

	public int getScreenY() {
		return screenY;
	}

	public void setScreenY(int screenY) {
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
