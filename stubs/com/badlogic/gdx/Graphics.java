// Stand-in for libGDX's Graphics (reached as Gdx.graphics): the View's size and the frame delta in seconds.
package com.badlogic.gdx;

import android.os.SystemClock;
import android.view.View;

public class Graphics {
	private final View view;
	private long lastFrame = SystemClock.uptimeMillis();
	private float delta;

	public Graphics(View view) { this.view = view; }

	/**
	 * This gives the display width before layout, unlike libGDX.
	 */
	public int getWidth() { return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels; }

	public int getHeight() { return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels; }

	public float getDeltaTime() { return delta; }

	public float getRawDeltaTime() { return delta; }

	/** Starts a frame: the delta is the time since the last one, on the SystemClock. */
	public void frameStarted() {
		long now = SystemClock.uptimeMillis();
		delta = (now - lastFrame) / 1000f;
		lastFrame = now;
	}
}
