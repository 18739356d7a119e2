// Stand-in for libGDX's scene2d Group (shrunk name e): children acted, drawn and hit-tested in insertion order (hit topmost first), over snapshots.
package com.badlogic.gdx.e.a;

import java.util.ArrayList;
import java.util.List;

public class e extends b_2 {
	final List<b_2> children = new ArrayList<>();

	public e() {
	}

	public void b(b_2 actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
		actor.setStage(stage);
	}

	public boolean removeActor(b_2 actor) {
		if (!children.remove(actor))
			return false;
		if (stage != null)
			stage.cancelTouchFocus(actor);
		actor.parent = null;
		actor.setStage(null);
		return true;
	}

	public void clearChildren() {
		for (b_2 child : new ArrayList<>(children))
			removeActor(child);
	}

	public List<b_2> getChildren() {
		return children;
	}

	@Override
	void setStage(j stage) {
		super.setStage(stage);
		for (b_2 child : children)
			child.setStage(stage);
	}

	public void c(boolean transform) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (b_2 child : new ArrayList<>(children))
			if (child.parent == this)
				child.act(delta);
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		layout();
		float alpha = parentAlpha * color.L;
		for (b_2 child : new ArrayList<>(children))
			if (child.visible && child.parent == this)
				child.a(batch, alpha);
	}

	@Override
	public b_2 hit(float x, float y) {
		if (!visible || touchable == l.disabled)
			return null;
		layout();
		List<b_2> snapshot = new ArrayList<>(children);
		for (int i = snapshot.size() - 1; i >= 0; i--) {
			b_2 child = snapshot.get(i);
			if (!child.visible)
				continue;
			float[] p = child.parentToLocal(x, y);
			b_2 hit = p == null ? null : child.hit(p[0], p[1]);
			if (hit != null)
				return hit;
		}
		return super.hit(x, y);
	}
}
