// Stand-in for libGDX's StretchViewport (shrunk name utils.c.c): the world stretched over the screen rectangle it is updated to.
package com.badlogic.gdx.utils.c;

public class c extends d {
	public c(float worldWidth, float worldHeight) {
		super(worldWidth, worldHeight);
	}
}
