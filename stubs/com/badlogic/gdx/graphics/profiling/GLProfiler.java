// Stand-in for libGDX's GLProfiler: counters calls, textureBindings, drawCalls, shaderSwitches, vertexCount; enable, disable, reset. Nothing is drawn, so the counts stay 0.
package com.badlogic.gdx.graphics.profiling;

import com.badlogic.gdx.math.FloatCounter;

public class GLProfiler {
	public static int calls, textureBindings, drawCalls, shaderSwitches;
	public static final FloatCounter vertexCount = new FloatCounter();

	public static void enable() {
	}

	public static void disable() {
	}

	public static void reset() {
		calls = textureBindings = drawCalls = shaderSwitches = 0;
		vertexCount.total = 0;
	}
}
