// Stand-in for libGDX's Android backend activity: initialize sets the globals, shows one View and runs frames on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
	private static final int FRAMES_PER_SECOND = 60;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::frame;
	private ApplicationListener listener;
	private View view;
	private Input input;
	private boolean running, paused, immersive;
	private long firstFrame, frames;
	private int width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gdx.app = new Application(this);
	}

	/** Sets the globals, shows the View, calls create and resize, and starts the frames. */
	public void initialize(ApplicationListener listener) {
		this.listener = listener;
		view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (w > 0 && h > 0) resize(w, h);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) { return input.onTouch(event); }
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		setContentView(view);
		useImmersiveMode(immersive);
		Gdx.graphics = new Graphics(view);
		Gdx.input = input = new Input();
		Gdx.files = new Files(getAssets());
		// This GL draws nothing: clears are empty and only GL_MAX_TEXTURE_SIZE is answered, with
		// 4096; libGDX's backend passes every call to OpenGL ES.
		Gdx.gl = Gdx.gl20 = new GL20() {
			public void glClearColor(float red, float green, float blue, float alpha) {}

			public void glClear(int mask) {}

			public void glGetIntegerv(int name, java.nio.IntBuffer params) {
				if (name == GL_MAX_TEXTURE_SIZE) params.put(params.position(), 4096);
			}
		};
		// create and the first resize run at once on the main thread; libGDX's backend calls them
		// later on its GL rendering thread.
		listener.create();
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		startFrames();
	}

	private void resize(int w, int h) {
		if (w == width && h == height) return;
		width = w;
		height = h;
		listener.resize(w, h);
	}

	private void startFrames() {
		running = true;
		frames = 0;
		firstFrame = SystemClock.uptimeMillis();
		handler.removeCallbacks(frame);
		// Frames run on the main looper at a fixed rate with no GL surface, whereas libGDX renders
		// from its GLSurfaceView thread.
		handler.postAtTime(frame, firstFrame + 1000 / FRAMES_PER_SECOND);
	}

	/** One frame: the queued input events, then render; the next frame follows at the fixed rate. */
	private void frame() {
		if (!running) return;
		Gdx.graphics.frameStarted();
		com.badlogic.gdx.graphics.g2d.BitmapFont.beginFrame();
		input.processEvents();
		listener.render();
		if (!running) return;
		long now = SystemClock.uptimeMillis(), next = firstFrame + ++frames * 1000 / FRAMES_PER_SECOND;
		if (next <= now) {
			firstFrame = now;
			frames = 0;
			next = now + 1000 / FRAMES_PER_SECOND;
		}
		handler.postAtTime(frame, next);
	}

	/** Hides the system bars over the View. */
	public void useImmersiveMode(boolean use) {
		immersive = use;
		if (view != null && use)
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (input != null && input.onKey(event)) return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		if (input != null && input.catchesBack()) {
			input.key(KeyEvent.KEYCODE_BACK, true, 0);
			input.key(KeyEvent.KEYCODE_BACK, false, 0);
		} else super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener == null) return;
		running = false;
		handler.removeCallbacks(frame);
		paused = true;
		listener.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null || !paused) return;
		paused = false;
		listener.resume();
		startFrames();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener == null) return;
		running = false;
		handler.removeCallbacks(frame);
		listener.dispose();
	}
}
