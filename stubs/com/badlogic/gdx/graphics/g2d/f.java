// Stand-in for libGDX's GlyphLayout (shrunk name g2d.f): the text, color and alignment set on it, measured with the font's scale; c_3 is its height.
package com.badlogic.gdx.graphics.g2d;

public class f {
	public float width, c_3;
	String text = "";
	com.badlogic.gdx.graphics.b_2 color;
	float targetWidth;
	int halign = 8;

	public f() {
	}

	public void a(b font, CharSequence text) {
		a(font, text, null, 0, 8, false);
	}

	public void a(b font, CharSequence text, com.badlogic.gdx.graphics.b_2 color, float targetWidth, int halign, boolean wrap) {
		this.text = text.toString();
		this.color = color == null ? null : new com.badlogic.gdx.graphics.b_2(color);
		this.targetWidth = targetWidth;
		this.halign = halign;
		width = font.textWidth(this.text);
		c_3 = font.textHeight(this.text);
	}
}
