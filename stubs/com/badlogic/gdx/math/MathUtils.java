// Stand-in for libGDX's MathUtils: sinDeg and cosDeg.
package com.badlogic.gdx.math;

public final class MathUtils {
	/**
	 * Uses exact Math.sin here, while libGDX reads a lookup table, so its results differ slightly.
	 */
	public static float sinDeg(float deg) {
		return (float) Math.sin(Math.toRadians(deg));
	}

	public static float cosDeg(float deg) {
		return (float) Math.cos(Math.toRadians(deg));
	}
}
