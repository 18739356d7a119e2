// Stand-in for libGDX's MathUtils (shrunk name ac): sinDeg c and cosDeg d.
package com.badlogic.gdx.math;

public final class ac {
	public static float c(float deg) {
		return (float) Math.sin(Math.toRadians(deg));
	}

	public static float d(float deg) {
		return (float) Math.cos(Math.toRadians(deg));
	}
}
