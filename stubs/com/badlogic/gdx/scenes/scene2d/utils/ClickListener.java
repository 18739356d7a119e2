// Stand-in for libGDX's ClickListener under its plain name: the shrunk listener e.a.c.d, whose clicked hook reaches b(InputEvent, x, y).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends com.badlogic.gdx.e.a.c.d {
	public ClickListener() {
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
		b((InputEvent) event, x, y);
	}

	public void b(InputEvent event, float x, float y) {
	}
}
