// Stand-in for libGDX's Button (shrunk name e.a.b.a): a table drawn with its style's up/down drawable, sized by it; shows down while pressed.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.e;

public class a extends t {
	protected c style;
	private final com.badlogic.gdx.e.a.c.d pressListener = new com.badlogic.gdx.e.a.c.d();

	public a(c style) {
		this.style = style;
		a(pressListener);
		c(getPrefWidth(), getPrefHeight());
	}

	public boolean isPressed() {
		return pressListener.isPressed();
	}

	@Override
	public float getPrefWidth() {
		return style.up == null ? 0 : style.up.getMinWidth();
	}

	@Override
	public float getPrefHeight() {
		return style.up == null ? 0 : style.up.getMinHeight();
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		e background = isPressed() && style.down != null ? style.down : style.up;
		if (background != null)
			background.draw(batch, i(), j(), k(), l());
		super.a(batch, parentAlpha);
	}
}
