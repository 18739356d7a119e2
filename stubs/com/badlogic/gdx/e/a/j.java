// Stand-in for libGDX's scene2d Stage (shrunk name e.a.j): a root group on a viewport; acts, draws, and routes touches to actors' listeners.
package com.badlogic.gdx.e.a;

import java.util.ArrayList;
import java.util.List;

public class j implements com.badlogic.gdx.p {
	private final com.badlogic.gdx.utils.c.d viewport;
	private final com.badlogic.gdx.graphics.g2d.a batch;
	private final boolean ownsBatch;
	private final e root = new e();
	private final List<Object[]> touchFocuses = new ArrayList<>();

	public j(com.badlogic.gdx.utils.c.d viewport) {
		this(viewport, new com.badlogic.gdx.graphics.g2d.w(), true);
	}

	public j(com.badlogic.gdx.utils.c.d viewport, com.badlogic.gdx.graphics.g2d.a batch) {
		this(viewport, batch, false);
	}

	private j(com.badlogic.gdx.utils.c.d viewport, com.badlogic.gdx.graphics.g2d.a batch, boolean ownsBatch) {
		this.viewport = viewport;
		this.batch = batch;
		this.ownsBatch = ownsBatch;
		root.setStage(this);
		if (com.badlogic.gdx.g.b != null)
			viewport.a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b(), true);
	}

	public void a(float delta) {
		root.act(delta);
	}

	public void act(float delta) {
		a(delta);
	}

	public void a() {
		com.badlogic.gdx.graphics.a_2 camera = j();
		camera.a();
		if (!root.h())
			return;
		batch.a(camera.f);
		batch.a();
		root.a(batch, 1);
		batch.b();
	}

	public void draw() {
		a();
	}

	public void b(b_2 actor) {
		root.b(actor);
	}

	public void addActor(b_2 actor) {
		b(actor);
	}

	public void a(a_2 action) {
		root.a(action);
	}

	public void c() {
		cancelTouchFocus(null);
		root.clearChildren();
		root.b();
		if (ownsBatch)
			batch.c();
	}

	public void dispose() {
		c();
	}

	public com.badlogic.gdx.graphics.g2d.a f() {
		return batch;
	}

	public com.badlogic.gdx.graphics.a_2 j() {
		return viewport.getCamera();
	}

	public e k() {
		return root;
	}

	public com.badlogic.gdx.utils.c.d getViewport() {
		return viewport;
	}

	public float[] screenToStage(int screenX, int screenY) {
		int h = com.badlogic.gdx.g.b != null ? com.badlogic.gdx.g.b.b() : viewport.getScreenHeight();
		return viewport.toWorld(screenX, h - screenY);
	}

	private f event(int type, float[] p, int pointer) {
		f ev = new com.badlogic.gdx.scenes.scene2d.InputEvent();
		ev.type = type;
		ev.stage = this;
		ev.stageX = p[0];
		ev.stageY = p[1];
		ev.pointer = pointer;
		return ev;
	}

	public void addTouchFocus(d listener, b_2 listenerActor, b_2 target, int pointer) {
		touchFocuses.add(new Object[] { listener, listenerActor, target, pointer });
	}

	void cancelTouchFocus(b_2 actor) {
		for (Object[] focus : new ArrayList<>(touchFocuses)) {
			if ((actor == null || ((b_2) focus[1]).isDescendantOf(actor)) && touchFocuses.remove(focus)) {
				f ev = event(f.CANCEL, new float[2], (Integer) focus[3]);
				ev.listenerActor = (b_2) focus[1];
				ev.target = (b_2) focus[2];
				((d) focus[0]).handle(ev);
			}
		}
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		float[] p = screenToStage(screenX, screenY);
		b_2 target = root.hit(p[0], p[1]);
		if (target == null)
			return false;
		f ev = event(f.DOWN, p, pointer);
		ev.target = target;
		boolean handled = false;
		List<b_2> path = new ArrayList<>();
		for (b_2 a = target; a != null; a = a.parent)
			path.add(a);
		for (b_2 a : path) {
			for (d listener : new ArrayList<>(a.listeners)) {
				ev.listenerActor = a;
				handled |= listener.handle(ev);
			}
		}
		return handled;
	}

	@Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
		float[] p = screenToStage(screenX, screenY);
		boolean handled = false;
		for (Object[] focus : new ArrayList<>(touchFocuses)) {
			if ((Integer) focus[3] != pointer || !touchFocuses.remove(focus))
				continue;
			f ev = event(f.UP, p, pointer);
			ev.listenerActor = (b_2) focus[1];
			ev.target = (b_2) focus[2];
			handled |= ((d) focus[0]).handle(ev);
		}
		return handled;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean a(int keycode) {
		return false;
	}

	@Override
	public boolean b(int keycode) {
		return false;
	}

	@Override
	public boolean a(char character) {
		return false;
	}

	@Override
	public boolean c(int amount) {
		return false;
	}
}
