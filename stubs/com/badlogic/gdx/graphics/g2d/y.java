// Stand-in for libGDX's TextureAtlas.AtlasRegion (never named by the code; named y here): a named region of an atlas page.
package com.badlogic.gdx.graphics.g2d;

public class y extends ae {
	public final String name;

	public y(com.badlogic.gdx.graphics.t texture, String name, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
		this.name = name;
	}
}
