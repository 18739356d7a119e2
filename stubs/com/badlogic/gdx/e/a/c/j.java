// Stand-in for libGDX's TextureRegionDrawable (shrunk name e.a.c.j): a Drawable over a TextureRegion, sized by the region.
package com.badlogic.gdx.e.a.c;

import com.badlogic.gdx.graphics.g2d.ae;

public class j implements e {
	private final ae region;

	public j(ae region) {
		this.region = region;
	}

	@Override
	public float getMinWidth() {
		return region == null ? 0 : region.r();
	}

	@Override
	public float getMinHeight() {
		return region == null ? 0 : region.s();
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height) {
	}
}
