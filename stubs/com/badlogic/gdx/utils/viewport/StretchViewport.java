// Stand-in for libGDX's StretchViewport: the world stretched over the screen rectangle it is updated to.
package com.badlogic.gdx.utils.viewport;

public class StretchViewport extends Viewport {
	public StretchViewport(float worldWidth, float worldHeight) {
		super(worldWidth, worldHeight);
	}
}
