// Stand-in for libGDX's Actions: factories for sequence, parallel, delay, alpha/fades, scaleTo, run and removeActor.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each factory builds a new action, where libGDX obtains them from pools, and no overload takes an
 * Interpolation, so every tween here is linear.
 */
public class Actions {
	public static Action sequence(Action... actions) {
		return new Group(actions, true);
	}

	public static Action parallel(Action... actions) {
		return new Group(actions, false);
	}

	public static Action removeActor() {
		return new Action() {
			public boolean act(float delta) {
				if (target != null)
					target.remove();
				return true;
			}
		};
	}

	public static Action run(Runnable runnable) {
		return new Action() {
			private boolean ran;

			public boolean act(float delta) {
				if (!ran) {
					ran = true;
					runnable.run();
				}
				return true;
			}
		};
	}

	public static Action alpha(float alpha) {
		return alpha(alpha, 0);
	}

	public static Action alpha(float alpha, float duration) {
		return new Timed(duration) {
			private float start;

			void begin() {
				start = target.getColor().a;
			}

			void update(float percent) {
				target.getColor().a = start + (alpha - start) * percent;
			}
		};
	}

	public static Action fadeOut(float duration) {
		return alpha(0, duration);
	}

	public static Action fadeIn(float duration) {
		return alpha(1, duration);
	}

	public static Action delay(float duration) {
		return new Timed(duration);
	}

	public static Action scaleTo(float x, float y) {
		return scaleTo(x, y, 0);
	}

	public static Action scaleTo(float x, float y, float duration) {
		return new Timed(duration) {
			private float startX, startY;

			void begin() {
				startX = target.getScaleX();
				startY = target.getScaleY();
			}

			void update(float percent) {
				target.setScale(startX + (x - startX) * percent, startY + (y - startY) * percent);
			}
		};
	}

	static class Timed extends Action {
		private final float duration;
		private float time;
		private boolean began;

		Timed(float duration) {
			this.duration = duration;
		}

		void begin() {
		}

		void update(float percent) {
		}

		@Override
		public boolean act(float delta) {
			if (!began) {
				began = true;
				begin();
			}
			time += delta;
			boolean done = time >= duration;
			update(done ? 1 : time / duration);
			return done;
		}
	}

	static class Group extends Action {
		private final Action[] actions;
		private final boolean[] done;
		private final boolean sequence;
		private int index;

		Group(Action[] actions, boolean sequence) {
			this.actions = actions;
			this.done = new boolean[actions.length];
			this.sequence = sequence;
		}

		@Override
		public void setActor(Actor actor) {
			for (Action action : actions)
				action.setActor(actor);
			super.setActor(actor);
		}

		@Override
		public boolean act(float delta) {
			if (sequence) {
				if (index >= actions.length)
					return true;
				if (!actions[index].act(delta))
					return false;
				if (actor == null)
					return true;
				return ++index >= actions.length;
			}
			boolean complete = true;
			for (int i = 0; i < actions.length; i++) {
				if (done[i])
					continue;
				done[i] = actions[i].act(delta);
				complete &= done[i];
				if (actor == null)
					return true;
			}
			return complete;
		}
	}
}
