// Stand-in for libGDX's BitmapFontData (never named by the code; named c here): the font's scale and its fixed line height and glyph advance.
package com.badlogic.gdx.graphics.g2d;

public class c {
	public float scaleX = 1, scaleY = 1;
	public final float lineHeight, advance;

	public c(float lineHeight) {
		this.lineHeight = lineHeight;
		this.advance = lineHeight * 0.6f;
	}

	public void a(float scale) {
		scaleX = scaleY = scale;
	}
}
