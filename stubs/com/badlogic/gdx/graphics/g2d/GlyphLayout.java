// Stand-in for libGDX's GlyphLayout: the text and alignment set on it; height is measured with the font's scale.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
	public float height;
	String text = "";
	float targetWidth;
	int halign = 8;

	public GlyphLayout() {
	}

	public void setText(BitmapFont font, CharSequence text) {
		setText(font, text, null, 0, 8, false);
	}

	/**
	 * Color and wrap are ignored.
	 */
	public void setText(BitmapFont font, CharSequence text, com.badlogic.gdx.graphics.Color color, float targetWidth, int halign, boolean wrap) {
		this.text = text.toString();
		this.targetWidth = targetWidth;
		this.halign = halign;
		height = font.textHeight(this.text);
	}
}
