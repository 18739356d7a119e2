// Stand-in for libGDX's scene2d Stage: a root group on a viewport; acts, draws, and routes touches to actors' listeners.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Stage implements com.badlogic.gdx.InputProcessor {
	private final com.badlogic.gdx.utils.viewport.Viewport viewport;
	private final com.badlogic.gdx.graphics.g2d.Batch batch;
	private final boolean ownsBatch;
	private final Group root = new Group();
	private final List<Object[]> touchFocuses = new ArrayList<>();

	public Stage(com.badlogic.gdx.utils.viewport.Viewport viewport) {
		this(viewport, new com.badlogic.gdx.graphics.g2d.SpriteBatch(), true);
	}

	public Stage(com.badlogic.gdx.utils.viewport.Viewport viewport, com.badlogic.gdx.graphics.g2d.Batch batch) {
		this(viewport, batch, false);
	}

	private Stage(com.badlogic.gdx.utils.viewport.Viewport viewport, com.badlogic.gdx.graphics.g2d.Batch batch, boolean ownsBatch) {
		this.viewport = viewport;
		this.batch = batch;
		this.ownsBatch = ownsBatch;
		root.setStage(this);
		if (com.badlogic.gdx.Gdx.graphics != null)
			viewport.update(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), true);
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		com.badlogic.gdx.graphics.Camera camera = getCamera();
		camera.update();
		if (!root.isVisible())
			return;
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void addAction(Action action) {
		root.addAction(action);
	}

	public void dispose() {
		cancelTouchFocus(null);
		root.clearChildren();
		root.clearActions();
		if (ownsBatch)
			batch.dispose();
	}

	public com.badlogic.gdx.graphics.g2d.Batch getBatch() {
		return batch;
	}

	public com.badlogic.gdx.graphics.Camera getCamera() {
		return viewport.getCamera();
	}

	public Group getRoot() {
		return root;
	}

	public com.badlogic.gdx.utils.viewport.Viewport getViewport() {
		return viewport;
	}

	public float[] screenToStage(int screenX, int screenY) {
		int h = com.badlogic.gdx.Gdx.graphics != null ? com.badlogic.gdx.Gdx.graphics.getHeight() : viewport.getScreenHeight();
		return viewport.toWorld(screenX, h - screenY);
	}

	private InputEvent event(int type, float[] p, int pointer) {
		InputEvent ev = new InputEvent();
		ev.type = type;
		ev.stage = this;
		ev.stageX = p[0];
		ev.stageY = p[1];
		ev.pointer = pointer;
		return ev;
	}

	public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer) {
		touchFocuses.add(new Object[] { listener, listenerActor, target, pointer });
	}

	void cancelTouchFocus(Actor actor) {
		for (Object[] focus : new ArrayList<>(touchFocuses)) {
			if ((actor == null || ((Actor) focus[1]).isDescendantOf(actor)) && touchFocuses.remove(focus)) {
				InputEvent ev = event(InputEvent.CANCEL, new float[2], (Integer) focus[3]);
				ev.listenerActor = (Actor) focus[1];
				ev.target = (Actor) focus[2];
				((EventListener) focus[0]).handle(ev);
			}
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float[] p = screenToStage(screenX, screenY);
		Actor target = root.hit(p[0], p[1]);
		if (target == null)
			return false;
		InputEvent ev = event(InputEvent.DOWN, p, pointer);
		ev.target = target;
		boolean handled = false;
		List<Actor> path = new ArrayList<>();
		for (Actor a = target; a != null; a = a.parent)
			path.add(a);
		// Only a target-to-root bubble runs, with no way to stop it; libGDX first runs a
		// root-to-target capture pass and lets a listener call stop().
		for (Actor a : path) {
			for (EventListener listener : new ArrayList<>(a.listeners)) {
				ev.listenerActor = a;
				handled |= listener.handle(ev);
			}
		}
		return handled;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		float[] p = screenToStage(screenX, screenY);
		boolean handled = false;
		for (Object[] focus : new ArrayList<>(touchFocuses)) {
			// Only the pointer is matched here; libGDX also requires the touch focus's button to
			// match.
			if ((Integer) focus[3] != pointer || !touchFocuses.remove(focus))
				continue;
			InputEvent ev = event(InputEvent.UP, p, pointer);
			ev.listenerActor = (Actor) focus[1];
			ev.target = (Actor) focus[2];
			handled |= ((EventListener) focus[0]).handle(ev);
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Drags are dropped; libGDX sends touchDragged to each touch focus on that pointer.
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Mouse moves are dropped; libGDX fires mouseMoved plus enter and exit events.
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key events are dropped; libGDX sends them to the keyboard focus actor.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
