// Stand-in for libGDX's ClickListener: takes a touch down and calls clicked(...) on a touch up over its actor.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener implements com.badlogic.gdx.scenes.scene2d.EventListener {
	private static final float TAP_SQUARE = 14;
	private boolean pressed;
	private int pointer;
	private float downX, downY;

	public ClickListener() {
	}

	@Override
	public boolean handle(InputEvent event) {
		// Any button starts a press here; libGDX's ClickListener by default takes only the left
		// button on pointer 0.
		if (event.type == InputEvent.DOWN) {
			if (pressed)
				return false;
			pressed = true;
			pointer = event.pointer;
			downX = event.stageX;
			downY = event.stageY;
			event.stage.addTouchFocus(this, event.listenerActor, event.target, event.pointer);
			return true;
		}
		if (event.type == InputEvent.CANCEL)
			pressed = false;
		if (event.type != InputEvent.UP || !pressed || event.pointer != pointer)
			return false;
		pressed = false;
		Actor actor = event.listenerActor;
		float[] local = actor.stageToLocal(event.stageX, event.stageY);
		Actor hit = local == null ? null : actor.hit(local[0], local[1]);
		boolean over = hit != null && hit.isDescendantOf(actor);
		if (over || Math.abs(event.stageX - downX) < TAP_SQUARE && Math.abs(event.stageY - downY) < TAP_SQUARE)
			clicked(event, local == null ? 0 : local[0], local == null ? 0 : local[1]);
		return true;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void clicked(InputEvent event, float x, float y) {
	}
}
