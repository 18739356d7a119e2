// Stand-in for libGDX's FloatCounter (never named by the code): its total b.
package com.badlogic.gdx.math;

public class FloatCounter {
	public float b;
}
