// Stand-in for libGDX's scene2d Group: children acted, drawn and hit-tested in insertion order (hit topmost first), over snapshots.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
	final List<Actor> children = new ArrayList<>();

	public Group() {
	}

	/**
	 * Re-adding an actor that is already a child moves it to the end, drawing it last and
	 * hit-testing it first, whereas libGDX returns early and leaves it in place.
	 */
	public void addActor(Actor actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
		actor.setStage(stage);
	}

	public boolean removeActor(Actor actor) {
		if (!children.remove(actor))
			return false;
		if (stage != null)
			stage.cancelTouchFocus(actor);
		actor.parent = null;
		actor.setStage(null);
		return true;
	}

	public void clearChildren() {
		for (Actor child : new ArrayList<>(children))
			removeActor(child);
	}

	public List<Actor> getChildren() {
		return children;
	}

	@Override
	void setStage(Stage stage) {
		super.setStage(stage);
		for (Actor child : children)
			child.setStage(stage);
	}

	public void setTransform(boolean transform) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : new ArrayList<>(children))
			if (child.parent == this)
				child.act(delta);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		layout();
		float alpha = parentAlpha * color.a;
		for (Actor child : new ArrayList<>(children))
			if (child.visible && child.parent == this)
				child.draw(batch, alpha);
	}

	@Override
	public Actor hit(float x, float y) {
		if (!visible || touchable == Touchable.disabled)
			return null;
		layout();
		List<Actor> snapshot = new ArrayList<>(children);
		for (int i = snapshot.size() - 1; i >= 0; i--) {
			Actor child = snapshot.get(i);
			if (!child.visible)
				continue;
			float[] p = child.parentToLocal(x, y);
			Actor hit = p == null ? null : child.hit(p[0], p[1]);
			if (hit != null)
				return hit;
		}
		return super.hit(x, y);
	}
}
