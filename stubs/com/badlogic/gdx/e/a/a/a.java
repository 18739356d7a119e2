// Stand-in for libGDX's Actions (shrunk name e.a.a.a): factories for sequence, parallel, delay, alpha/fades, scaleTo, run and removeActor.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.a_2;
import com.badlogic.gdx.e.a.b_2;

public class a {
	public static a_2 a(a_2... actions) {
		return new Group(actions, true);
	}

	public static a_2 b(a_2... actions) {
		return new Group(actions, false);
	}

	public static a_2 a() {
		return new a_2() {
			public boolean act(float delta) {
				if (target != null)
					target.a();
				return true;
			}
		};
	}

	public static a_2 a(Runnable runnable) {
		return new a_2() {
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

	public static a_2 a(float alpha) {
		return b(alpha, 0);
	}

	public static a_2 b(float alpha, float duration) {
		return new Timed(duration) {
			private float start;

			void begin() {
				start = target.t().L;
			}

			void update(float percent) {
				target.t().L = start + (alpha - start) * percent;
			}
		};
	}

	public static a_2 b(float duration) {
		return b(0, duration);
	}

	public static a_2 c(float duration) {
		return b(1, duration);
	}

	public static a_2 d(float duration) {
		return new Timed(duration);
	}

	public static a_2 a(float x, float y) {
		return b(x, y, 0);
	}

	public static a_2 b(float x, float y, float duration) {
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

	static class Timed extends a_2 {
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

	static class Group extends a_2 {
		private final a_2[] actions;
		private final boolean[] done;
		private final boolean sequence;
		private int index;

		Group(a_2[] actions, boolean sequence) {
			this.actions = actions;
			this.done = new boolean[actions.length];
			this.sequence = sequence;
		}

		@Override
		public void setActor(b_2 actor) {
			for (a_2 action : actions)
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
