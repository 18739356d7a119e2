// Stand-in for libGDX's fitting viewport (shrunk name utils.c.a; Extend/Fill/Fit): here the world always fills the screen rectangle it is updated to.
package com.badlogic.gdx.utils.c;

public class a extends d {
	public a(float worldWidth, float worldHeight) {
		super(worldWidth, worldHeight);
	}
}
