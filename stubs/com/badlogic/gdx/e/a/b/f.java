// Stand-in for libGDX's Container (shrunk name e.a.b.f): places one child at its preferred size by alignment, or fills an explicit box.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.b_2;

public class f extends x {
	private final b_2 actor;
	private int align = 1;
	private boolean fill;

	public f(b_2 actor) {
		this.actor = actor;
		b(actor);
	}

	public f G() {
		align = 1;
		return this;
	}

	public f d_() {
		align = 8;
		return this;
	}

	public f M() {
		align = 16;
		return this;
	}

	public f F() {
		fill = true;
		return this;
	}

	@Override
	public void layout() {
		float w = fill ? k() : actor.getPrefWidth(), h = fill ? l() : actor.getPrefHeight();
		float cx = (align & 8) != 0 ? 0 : (align & 16) != 0 ? k() - w : (k() - w) / 2;
		float cy = (align & 4) != 0 ? 0 : (align & 2) != 0 ? l() - h : (l() - h) / 2;
		actor.a(cx, cy);
		actor.c(w, h);
	}
}
