// Stand-in for libGDX's Button: a table drawn with its style's up/down drawable, sized by it; shows down while pressed.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
	protected ButtonStyle style;
	private final com.badlogic.gdx.scenes.scene2d.utils.ClickListener pressListener = new com.badlogic.gdx.scenes.scene2d.utils.ClickListener();

	public Button(ButtonStyle style) {
		this.style = style;
		addListener(pressListener);
		setSize(getPrefWidth(), getPrefHeight());
	}

	public boolean isPressed() {
		// True only while the touch is held. In libGDX's Button the press lingers briefly after
		// release.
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
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		Drawable background = isPressed() && style.down != null ? style.down : style.up;
		if (background != null)
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}

	/** The up and down drawables of a Button (the checked one is not kept). */
	public static class ButtonStyle {
		public Drawable up, down;

		public ButtonStyle(Drawable up, Drawable down, Drawable checked) {
			this.up = up;
			this.down = down;
		}
	}
}
