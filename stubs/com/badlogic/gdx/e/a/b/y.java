// Stand-in for libGDX's TextButton (shrunk name e.a.b.y): a Button holding a centred Label in the style's font, laid out over the button.
package com.badlogic.gdx.e.a.b;

public class y extends a {
	private final h label;

	public y(String text, z style) {
		super(style);
		label = new h(text, new i(style.font, new com.badlogic.gdx.graphics.b_2(1, 1, 1, 1)));
		label.c(1);
		b(label);
		c(getPrefWidth(), getPrefHeight());
	}

	public h T() {
		return label;
	}

	public void a(String text) {
		label.a(text);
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
		label.a(pad, pad);
		label.c(k() - 2 * pad, l() - 2 * pad);
	}
}
