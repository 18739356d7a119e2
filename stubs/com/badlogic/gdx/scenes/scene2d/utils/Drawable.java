// Stand-in for libGDX's scene2d Drawable (never named by the code): something drawn stretched to a box, with a minimum size.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Drawable {
	float getMinWidth();

	float getMinHeight();

	void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height);
}
