// Stand-in for libGDX's scene2d Actor (shrunk name b_2): position, size, scale, color, visibility, actions, listeners and hit test.
package com.badlogic.gdx.e.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	e parent;
	j stage;
	float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1;
	boolean visible = true;
	l touchable = l.enabled;
	final com.badlogic.gdx.graphics.b_2 color = new com.badlogic.gdx.graphics.b_2(1, 1, 1, 1);
	final List<a_2> actions = new ArrayList<>();
	final List<d> listeners = new ArrayList<>();

	public void act(float delta) {
		for (a_2 action : new ArrayList<>(actions)) {
			if (!actions.contains(action))
				continue;
			if (action.act(delta) && actions.remove(action))
				action.setActor(null);
		}
	}

	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
	}

	public b_2 hit(float x, float y) {
		if (touchable != l.enabled || !visible)
			return null;
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public boolean a() {
		return parent != null && parent.removeActor(this);
	}

	public void a(a_2 action) {
		action.setActor(this);
		actions.add(action);
	}

	public void b() {
		for (a_2 action : actions)
			action.setActor(null);
		actions.clear();
	}

	public boolean a(d listener) {
		if (listeners.contains(listener))
			return false;
		return listeners.add(listener);
	}

	public List<d> getListeners() {
		return listeners;
	}

	void setStage(j stage) {
		this.stage = stage;
	}

	public boolean isDescendantOf(b_2 actor) {
		for (b_2 a = this; a != null; a = a.parent)
			if (a == actor)
				return true;
		return false;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void b(float x) {
		this.x = x;
	}

	public void c(float y) {
		this.y = y;
	}

	public void c(float width, float height) {
		this.width = width;
		this.height = height;
		sizeChanged();
	}

	public void d(float width) {
		c(width, height);
	}

	public void e(float height) {
		c(width, height);
	}

	protected void sizeChanged() {
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	public float k() {
		return width;
	}

	public float l() {
		return height;
	}

	public float getPrefWidth() {
		return width;
	}

	public float getPrefHeight() {
		return height;
	}

	public boolean h() {
		return visible;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public void a(l touchable) {
		this.touchable = touchable;
	}

	public void h(float scale) {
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

	public void a(int align) {
		originX = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width : width / 2;
		originY = (align & 4) != 0 ? 0 : (align & 2) != 0 ? height : height / 2;
	}

	public void b(float r, float g, float b, float a) {
		color.I = r;
		color.J = g;
		color.K = b;
		color.L = a;
	}

	public com.badlogic.gdx.graphics.b_2 t() {
		return color;
	}

	public void u() {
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
		for (b_2 a = this; a != null; a = a.parent)
			p = a.localToParent(p[0], p[1]);
		return p;
	}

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
