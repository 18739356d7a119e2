// Stand-in for libGDX's TimeUtils (shrunk name bw): the clock follows android.os.SystemClock.uptimeMillis.
package com.badlogic.gdx.utils;

public class bw {
	public static long a() { return android.os.SystemClock.uptimeMillis() * 1000000L; }
}
