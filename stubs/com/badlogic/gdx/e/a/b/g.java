// Stand-in for libGDX's Image (shrunk name e.a.b.g): a drawable (region or texture) stretched to its size, sized by the drawable at first.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.e;

public class g extends w {
	private final e drawable;

	public g(e drawable) {
		this.drawable = drawable;
		c(getPrefWidth(), getPrefHeight());
	}

	public g(com.badlogic.gdx.graphics.g2d.ae region) {
		this(new com.badlogic.gdx.e.a.c.j(region));
	}

	public g(com.badlogic.gdx.graphics.t texture) {
		this(new com.badlogic.gdx.e.a.c.j(new com.badlogic.gdx.graphics.g2d.ae(texture)));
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
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		if (drawable != null)
			drawable.draw(batch, i(), j(), k(), l());
	}
}
