// Stand-in for libGDX's TextureRegionDrawable: a Drawable over a TextureRegion, sized by the region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable implements Drawable {
	private final TextureRegion region;

	public TextureRegionDrawable(TextureRegion region) {
		this.region = region;
	}

	@Override
	public float getMinWidth() {
		return region == null ? 0 : region.getRegionWidth();
	}

	@Override
	public float getMinHeight() {
		return region == null ? 0 : region.getRegionHeight();
	}

	/**
	 * This draws nothing, unlike libGDX, which draws the region.
	 */
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height) {
	}
}
