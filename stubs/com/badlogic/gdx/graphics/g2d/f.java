// Stand-in for libGDX's GlyphLayout (shrunk name g2d.f): the text and alignment set on it; c_3 is its height, measured with the font's scale.
package com.badlogic.gdx.graphics.g2d;

public class f {
	public float c_3;
	String text = "";
	float targetWidth;
	int halign = 8;

	public f() {
	}

	public void a(b font, CharSequence text) {
		a(font, text, null, 0, 8, false);
	}

	public void a(b font, CharSequence text, com.badlogic.gdx.graphics.b_2 color, float targetWidth, int halign, boolean wrap) {
		this.text = text.toString();
		this.targetWidth = targetWidth;
		this.halign = halign;
		c_3 = font.textHeight(this.text);
	}
}
