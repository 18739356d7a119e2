// Stand-in for libGDX's Rectangle (shrunk name ai): fields c,d,e,f = x,y,width,height; a()..d() = getX, getY, getWidth, getHeight.
package com.badlogic.gdx.math;

public class ai {
	public float c, d, e, f;

	public float a() {
		return c;
	}

	public float b() {
		return d;
	}

	public float c() {
		return e;
	}

	public float d() {
		return f;
	}
}
