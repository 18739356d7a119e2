// Stand-in for libGDX's Graphics (never named by the code; reached as g.b): the View's size and the frame delta in seconds.
package com.badlogic.gdx;

import android.os.SystemClock;
import android.view.View;

public class Graphics {
	private final View view;
	private long lastFrame = SystemClock.uptimeMillis();
	private float delta;

	public Graphics(View view) { this.view = view; }

	public int a() { return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels; }

	public int b() { return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels; }

	public float e() { return delta; }

	public float f() { return delta; }

	/** Starts a frame: the delta is the time since the last one, on the SystemClock. */
	public void frameStarted() {
		long now = SystemClock.uptimeMillis();
		delta = (now - lastFrame) / 1000f;
		lastFrame = now;
	}
}
