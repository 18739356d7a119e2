// Stand-in for libGDX's Rectangle: x, y, width, height and their getters.
package com.badlogic.gdx.math;

public class Rectangle {
	public float x, y, width, height;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
