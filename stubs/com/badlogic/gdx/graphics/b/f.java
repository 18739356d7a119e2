// Stand-in for libGDX's GLProfiler (shrunk name graphics.b.f): counters b calls, c_3 texture bindings, d draw calls, e shader switches, f vertex count; a() enable, b() disable, d() reset. Nothing is drawn, so the counts stay 0.
package com.badlogic.gdx.graphics.b;

import com.badlogic.gdx.math.FloatCounter;

public class f {
	public static int b, c_3, d, e;
	public static final FloatCounter f = new FloatCounter();

	public static void a() {
	}

	public static void b() {
	}

	public static void d() {
		b = c_3 = d = e = 0;
		f.b = 0;
	}
}
