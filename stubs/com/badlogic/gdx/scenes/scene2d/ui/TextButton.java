// Stand-in for libGDX's TextButton: a Button holding a centred Label in the style's font, laid out over the button.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TextButton extends Button {
	private final Label label;

	public TextButton(String text, TextButtonStyle style) {
		super(style);
		label = new Label(text, new Label.LabelStyle(style.font, new com.badlogic.gdx.graphics.Color(1, 1, 1, 1)));
		label.setAlignment(1);
		addActor(label);
		setSize(getPrefWidth(), getPrefHeight());
	}

	public Label getLabel() {
		return label;
	}

	public void setText(String text) {
		label.setText(text);
	}

	@Override
	public float getPrefWidth() {
		return label == null ? super.getPrefWidth() : Math.max(super.getPrefWidth(), label.getPrefWidth() + 2 * pad);
	}

	@Override
	public float getPrefHeight() {
		return label == null ? super.getPrefHeight() : Math.max(super.getPrefHeight(), label.getPrefHeight() + 2 * pad);
	}

	@Override
	public void layout() {
		label.setPosition(pad, pad);
		label.setSize(getWidth() - 2 * pad, getHeight() - 2 * pad);
	}

	/** The drawables of a Button plus the caption font of a TextButton. */
	public static class TextButtonStyle extends Button.ButtonStyle {
		public com.badlogic.gdx.graphics.g2d.BitmapFont font;

		public TextButtonStyle(Drawable up, Drawable down, Drawable checked, com.badlogic.gdx.graphics.g2d.BitmapFont font) {
			super(up, down, checked);
			this.font = font;
		}
	}
}
