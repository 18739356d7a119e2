// Stand-in for libGDX's Image: a drawable (region or texture) stretched to its size, sized by the drawable at first.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends Widget {
	private final Drawable drawable;

	public Image(Drawable drawable) {
		this.drawable = drawable;
		setSize(getPrefWidth(), getPrefHeight());
	}

	public Image(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
		this(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(region));
	}

	public Image(com.badlogic.gdx.graphics.Texture texture) {
		this(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(new com.badlogic.gdx.graphics.g2d.TextureRegion(texture)));
	}

	@Override
	public float getPrefWidth() {
		return drawable == null ? 0 : drawable.getMinWidth();
	}

	@Override
	public float getPrefHeight() {
		return drawable == null ? 0 : drawable.getMinHeight();
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		// This draw ignores color, parentAlpha, scale and rotation, which libGDX's Image applies
		// when drawing.
		if (drawable != null)
			drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
