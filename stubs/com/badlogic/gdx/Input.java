// Stand-in for libGDX's Input (reached as Gdx.input): queues the View's touches and keys for the next frame.
package com.badlogic.gdx;

import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Input {
	private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;
	private final List<int[]> events = new ArrayList<int[]>();
	private final Set<Integer> pressed = new HashSet<Integer>();
	private InputProcessor processor;
	private boolean catchBack, justTouched;
	private int x, y;

	public void setCatchBackKey(boolean catchBack) { this.catchBack = catchBack; }

	public void setInputProcessor(InputProcessor processor) { this.processor = processor; }

	public int getX() { return x; }

	public int getY() { return y; }

	/**
	 * ANY_KEY matches no key here, unlike libGDX, where it is true while any key is down.
	 */
	public boolean isKeyPressed(int key) { return pressed.contains(key); }

	public boolean justTouched() { return justTouched; }

	/** Queues a touch of the View (coordinates relative to it, y down). */
	public boolean onTouch(MotionEvent event) {
		int action = event.getActionMasked(), index = event.getActionIndex();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) queue(TOUCH_DRAGGED, event, i);
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			queue(TOUCH_DOWN, event, index);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
			queue(TOUCH_UP, event, index);
		}
		return true;
	}

	private void queue(int type, MotionEvent event, int index) {
		events.add(new int[] {type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)});
	}

	/** Queues a key; BACK only when it is caught. Returns whether the key was taken. */
	public boolean onKey(KeyEvent event) {
		int code = event.getKeyCode();
		if (code == KeyEvent.KEYCODE_BACK && !catchBack) return false;
		if (code == KeyEvent.KEYCODE_ESCAPE) code = 131;
		if (event.getAction() == KeyEvent.ACTION_DOWN) key(code, true, event.getUnicodeChar());
		else if (event.getAction() == KeyEvent.ACTION_UP) key(code, false, 0);
		return code == KeyEvent.KEYCODE_BACK;
	}

	/** Queues a key going down (with the character it types, or 0) or up. */
	public void key(int code, boolean down, int character) {
		if (down) pressed.add(code);
		else pressed.remove(code);
		events.add(new int[] {down ? KEY_DOWN : KEY_UP, code});
		if (character != 0) events.add(new int[] {KEY_TYPED, character});
	}

	/** Whether BACK is caught (then it goes to the processor instead of closing the activity). */
	public boolean catchesBack() { return catchBack; }

	/** Hands the queued events to the processor, in order, at the start of a frame. */
	public void processEvents() {
		justTouched = false;
		List<int[]> batch = new ArrayList<int[]>(events);
		events.clear();
		for (int[] e : batch) {
			if (e[0] >= TOUCH_DOWN && e[3] == 0) { x = e[1]; y = e[2]; }
			if (e[0] == TOUCH_DOWN) justTouched = true;
			if (processor == null) continue;
			switch (e[0]) {
				case KEY_DOWN: processor.keyDown(e[1]); break;
				case KEY_UP: processor.keyUp(e[1]); break;
				case KEY_TYPED: processor.keyTyped((char) e[1]); break;
				case TOUCH_DOWN: processor.touchDown(e[1], e[2], e[3], 0); break;
				case TOUCH_UP: processor.touchUp(e[1], e[2], e[3], 0); break;
				default: processor.touchDragged(e[1], e[2], e[3]);
			}
		}
	}
}
