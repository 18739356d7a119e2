// Stand-in for libGDX's scene2d Action (never named by the code): advanced by its actor's act, done when act returns true.
package com.badlogic.gdx.e.a;

public abstract class a_2 {
	protected b_2 actor, target;

	public abstract boolean act(float delta);

	public void setActor(b_2 actor) {
		this.actor = actor;
		if (target == null)
			target = actor;
	}
}
