// Stand-in for libGDX's Label: text in a font, sized by its measured text, aligned in its box; drawing reports its lines to the font.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Label extends Widget {
	private LabelStyle style;
	private final StringBuilder text = new StringBuilder();
	private int align = 8;
	private float fontScale = 1;

	public Label(CharSequence text, LabelStyle style) {
		this.style = style;
		this.text.append(text);
		setSize(getPrefWidth(), getPrefHeight());
	}

	public void setAlignment(int align) {
		this.align = align;
	}

	public void setText(CharSequence newText) {
		text.setLength(0);
		text.append(newText);
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * A null style or font passes unchecked here; libGDX's Label.setStyle throws
	 * IllegalArgumentException.
	 */
	public void setStyle(LabelStyle style) {
		this.style = style;
	}

	public void setFontScale(float scale) {
		fontScale = scale;
	}

	/**
	 * This stub has no word wrap or ellipsis, unlike libGDX's Label.
	 */
	@Override
	public float getPrefWidth() {
		return style.font.textWidth(text) * fontScale;
	}

	@Override
	public float getPrefHeight() {
		return style.font.textHeight(text) * fontScale;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		float alpha = parentAlpha * getColor().a * (style.fontColor == null ? 1 : style.fontColor.a);
		if (alpha <= 0 || text.length() == 0)
			return;
		float w = getPrefWidth(), h = getPrefHeight();
		float x = (align & 8) != 0 ? 0 : (align & 16) != 0 ? getWidth() - w : (getWidth() - w) / 2;
		float top = (align & 2) != 0 ? getHeight() : (align & 4) != 0 ? h : (getHeight() + h) / 2;
		int lineAlign = (align & 8) != 0 ? 8 : (align & 16) != 0 ? 16 : 1;
		style.font.record(batch, this, text.toString(), x, top, w, lineAlign, fontScale);
	}

	/** The font and text color of a Label. */
	public static class LabelStyle {
		public com.badlogic.gdx.graphics.g2d.BitmapFont font;
		public com.badlogic.gdx.graphics.Color fontColor;

		public LabelStyle(com.badlogic.gdx.graphics.g2d.BitmapFont font, com.badlogic.gdx.graphics.Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}
}
