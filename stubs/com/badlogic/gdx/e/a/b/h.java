// Stand-in for libGDX's Label (shrunk name e.a.b.h): text in a font, sized by its measured text, aligned in its box; drawing reports its lines to the font.
package com.badlogic.gdx.e.a.b;

public class h extends w {
	private i style;
	private final StringBuilder text = new StringBuilder();
	private int align = 8;
	private float fontScale = 1;

	public h(CharSequence text, i style) {
		this.style = style;
		this.text.append(text);
		c(getPrefWidth(), getPrefHeight());
	}

	public void c(int align) {
		this.align = align;
	}

	public void a(CharSequence newText) {
		text.setLength(0);
		text.append(newText);
	}

	public CharSequence getText() {
		return text;
	}

	public void a(i style) {
		this.style = style;
	}

	public void i(float scale) {
		fontScale = scale;
	}

	@Override
	public float getPrefWidth() {
		return style.font.textWidth(text) * fontScale;
	}

	@Override
	public float getPrefHeight() {
		return style.font.textHeight(text) * fontScale;
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		float alpha = parentAlpha * t().L * (style.fontColor == null ? 1 : style.fontColor.L);
		if (alpha <= 0 || text.length() == 0)
			return;
		float w = getPrefWidth(), h = getPrefHeight();
		float x = (align & 8) != 0 ? 0 : (align & 16) != 0 ? k() - w : (k() - w) / 2;
		float top = (align & 2) != 0 ? l() : (align & 4) != 0 ? h : (l() + h) / 2;
		int lineAlign = (align & 8) != 0 ? 8 : (align & 16) != 0 ? 16 : 1;
		style.font.record(batch, this, text.toString(), x, top, w, lineAlign, fontScale);
	}
}
