// Stand-in for libGDX's Label.LabelStyle (shrunk name e.a.b.i): the font and text color of a Label.
package com.badlogic.gdx.e.a.b;

public class i {
	public com.badlogic.gdx.graphics.g2d.b font;
	public com.badlogic.gdx.graphics.b_2 fontColor;

	public i(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.b_2 fontColor) {
		this.font = font;
		this.fontColor = fontColor;
	}
}
