// Stand-in for libGDX's scene2d Action (never named by the code): advanced by its actor's act, done when act returns true.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor actor, target;

	public abstract boolean act(float delta);

	public void setActor(Actor actor) {
		this.actor = actor;
		if (target == null)
			target = actor;
	}
}
