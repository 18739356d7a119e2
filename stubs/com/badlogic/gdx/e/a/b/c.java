// Stand-in for libGDX's Button.ButtonStyle (shrunk name e.a.b.c): the up, down and checked drawables.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.e;

public class c {
	public e up, down, checked;

	public c(e up, e down, e checked) {
		this.up = up;
		this.down = down;
		this.checked = checked;
	}
}
