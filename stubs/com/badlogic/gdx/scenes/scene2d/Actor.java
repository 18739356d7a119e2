// Stand-in for libGDX's scene2d Actor: position, size, scale, color, visibility, actions, listeners and hit test.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Actor {
	Group parent;
	Stage stage;
	float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1;
	boolean visible = true;
	Touchable touchable = Touchable.enabled;
	final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	final List<Action> actions = new ArrayList<>();
	final List<EventListener> listeners = new ArrayList<>();

	public void act(float delta) {
		for (Action action : new ArrayList<>(actions)) {
			if (!actions.contains(action))
				continue;
			if (action.act(delta) && actions.remove(action))
				action.setActor(null);
		}
	}

	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
	}

	public Actor hit(float x, float y) {
		if (touchable != Touchable.enabled || !visible)
			return null;
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public boolean remove() {
		return parent != null && parent.removeActor(this);
	}

	public void addAction(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	public void clearActions() {
		for (Action action : actions)
			action.setActor(null);
		actions.clear();
	}

	/**
	 * A null listener is added here, whereas libGDX throws IllegalArgumentException.
	 */
	public boolean addListener(EventListener listener) {
		if (listeners.contains(listener))
			return false;
		return listeners.add(listener);
	}

	public List<EventListener> getListeners() {
		return listeners;
	}

	void setStage(Stage stage) {
		this.stage = stage;
	}

	public boolean isDescendantOf(Actor actor) {
		for (Actor a = this; a != null; a = a.parent)
			if (a == actor)
				return true;
		return false;
	}

	/**
	 * Unlike libGDX, no positionChanged hook is called when the position changes.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * sizeChanged runs on every call, even when the size is unchanged, whereas libGDX calls it
	 * only on a real change.
	 */
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		sizeChanged();
	}

	public void setWidth(float width) {
		setSize(width, height);
	}

	public void setHeight(float height) {
		setSize(width, height);
	}

	protected void sizeChanged() {
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getPrefWidth() {
		return width;
	}

	public float getPrefHeight() {
		return height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setTouchable(Touchable touchable) {
		this.touchable = touchable;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setOrigin(int align) {
		originX = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width : width / 2;
		originY = (align & 4) != 0 ? 0 : (align & 2) != 0 ? height : height / 2;
	}

	public void setColor(float r, float g, float b, float a) {
		color.r = r;
		color.g = g;
		color.b = b;
		color.a = a;
	}

	public com.badlogic.gdx.graphics.Color getColor() {
		return color;
	}

	public void toFront() {
		if (parent != null && parent.children.remove(this))
			parent.children.add(this);
	}

	public void layout() {
	}

	public float[] localToParent(float lx, float ly) {
		return new float[] { x + originX + (lx - originX) * scaleX, y + originY + (ly - originY) * scaleY };
	}

	public float[] localToStage(float lx, float ly) {
		float[] p = { lx, ly };
		for (Actor a = this; a != null; a = a.parent)
			p = a.localToParent(p[0], p[1]);
		return p;
	}

	/**
	 * A zero scale gives null here, whereas libGDX divides anyway and returns infinite or NaN
	 * coordinates.
	 */
	public float[] parentToLocal(float px, float py) {
		if (scaleX == 0 || scaleY == 0)
			return null;
		return new float[] { (px - x - originX) / scaleX + originX, (py - y - originY) / scaleY + originY };
	}

	public float[] stageToLocal(float sx, float sy) {
		float[] p = parent == null ? new float[] { sx, sy } : parent.stageToLocal(sx, sy);
		return p == null ? null : parentToLocal(p[0], p[1]);
	}
}
