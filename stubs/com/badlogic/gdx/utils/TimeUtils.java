// Stand-in for libGDX's TimeUtils: the clock follows android.os.SystemClock.uptimeMillis.
package com.badlogic.gdx.utils;

public class TimeUtils {
	/**
	 * Counts in whole milliseconds here; libGDX returns System.nanoTime().
	 */
	public static long nanoTime() { return android.os.SystemClock.uptimeMillis() * 1000000L; }
}
