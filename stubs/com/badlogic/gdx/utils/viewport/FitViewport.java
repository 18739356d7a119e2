// Stand-in for libGDX's FitViewport: here the world always fills the screen rectangle it is updated to.
package com.badlogic.gdx.utils.viewport;

public class FitViewport extends Viewport {
	/**
	 * Fills the screen here; libGDX keeps the aspect ratio with bars.
	 */
	public FitViewport(float worldWidth, float worldHeight) {
		super(worldWidth, worldHeight);
	}
}
