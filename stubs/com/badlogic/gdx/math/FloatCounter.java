// Stand-in for libGDX's FloatCounter: its total.
package com.badlogic.gdx.math;

public class FloatCounter {
	public float total;
}
