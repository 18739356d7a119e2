// Stand-in for libGDX's TextButton.TextButtonStyle (shrunk name e.a.b.z): button drawables plus the caption font.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.e;

public class z extends c {
	public com.badlogic.gdx.graphics.g2d.b font;

	public z(e up, e down, e checked, com.badlogic.gdx.graphics.g2d.b font) {
		super(up, down, checked);
		this.font = font;
	}
}
