// Stand-in for libGDX's Button.ButtonStyle (shrunk name e.a.b.c): the up and down drawables (the checked one is not kept).
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.e;

public class c {
	public e up, down;

	public c(e up, e down, e checked) {
		this.up = up;
		this.down = down;
	}
}
