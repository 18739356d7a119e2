// Stand-in for libGDX's Container: places one child at its preferred size by alignment, or fills an explicit box.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Container extends WidgetGroup {
	private final Actor actor;
	private int align = 1;
	private boolean fill;

	public Container(Actor actor) {
		this.actor = actor;
		addActor(actor);
	}

	public Container center() {
		align = 1;
		return this;
	}

	public Container left() {
		align = 8;
		return this;
	}

	public Container right() {
		align = 16;
		return this;
	}

	public Container fill() {
		fill = true;
		return this;
	}

	@Override
	public void layout() {
		// Layout ignores padding, min and max sizes and rounding, which libGDX's Container
		// applies.
		float w = fill ? getWidth() : actor.getPrefWidth(), h = fill ? getHeight() : actor.getPrefHeight();
		float cx = (align & 8) != 0 ? 0 : (align & 16) != 0 ? getWidth() - w : (getWidth() - w) / 2;
		float cy = (align & 4) != 0 ? 0 : (align & 2) != 0 ? getHeight() - h : (getHeight() - h) / 2;
		actor.setPosition(cx, cy);
		actor.setSize(w, h);
	}
}
