// Stand-in for libGDX's ClickListener (shrunk name e.a.c.d): takes a touch down and calls the clicked hook b(...) on a touch up over its actor.
package com.badlogic.gdx.e.a.c;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.e.a.f;

public class d implements com.badlogic.gdx.e.a.d {
	private static final float TAP_SQUARE = 14;
	private boolean pressed;
	private int pointer;
	private float downX, downY;

	public d() {
	}

	@Override
	public boolean handle(f event) {
		if (event.type == f.DOWN) {
			if (pressed)
				return false;
			pressed = true;
			pointer = event.pointer;
			downX = event.stageX;
			downY = event.stageY;
			event.stage.addTouchFocus(this, event.listenerActor, event.target, event.pointer);
			return true;
		}
		if (event.type == f.CANCEL)
			pressed = false;
		if (event.type != f.UP || !pressed || event.pointer != pointer)
			return false;
		pressed = false;
		b_2 actor = event.listenerActor;
		float[] local = actor.stageToLocal(event.stageX, event.stageY);
		b_2 hit = local == null ? null : actor.hit(local[0], local[1]);
		boolean over = hit != null && hit.isDescendantOf(actor);
		if (over || Math.abs(event.stageX - downX) < TAP_SQUARE && Math.abs(event.stageY - downY) < TAP_SQUARE)
			b(event, local == null ? 0 : local[0], local == null ? 0 : local[1]);
		return true;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void b(f event, float x, float y) {
	}
}
