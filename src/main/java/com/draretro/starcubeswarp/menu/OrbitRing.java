package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * The warp streaks: count copies of one model on a ring of the given radius around (x, y), each
 * flying from depth units behind z towards the viewer and starting over. They come in during the
 * first second after trigger and thin out in the last second of the warp.
 */
public class OrbitRing {
	private final ModelInstance[] instances;
	private final float[] angles;
	private final float[] depths;
	private final float x, y, z, depth, radius;
	private float elapsed;
	private int activeCount;

	public OrbitRing(Model model, int count, float x, float y, float z, float depth, float radius) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.depth = depth;
		this.radius = radius;
		instances = new ModelInstance[count];
		angles = new float[count];
		depths = new float[count];
		for (int i = 0; i < count; i++) {
			instances[i] = new ModelInstance(model);
			// golden-angle spacing spreads the streaks evenly round the ring and along the depth
			angles[i] = (float) Math.toRadians(i * 137.5);
			// Depth fractions run 0, 0.618, 0.236, 0.854 and so on, so no two streaks start
			// together.
			depths[i] = depth * ((i * 0.618034F) % 1.0F);
			place(i);
		}
	}

	private void place(int i) {
		instances[i].transform.setToTranslationAndScaling(x + radius * (float) Math.cos(angles[i]), y + radius * (float) Math.sin(angles[i]),
				z - depths[i], 1.0F, 1.0F, 1.0F);
	}

	public void trigger() {
		elapsed = 0.0F;
		activeCount = 0;
	}

	/**
	 * Moves every streak so that it crosses the whole depth in passMillis, and sets how many are
	 * shown from the time since trigger and the remaining milliseconds of the warp.
	 */
	public void update(float delta, int passMillis, int remaining) {
		elapsed += delta;
		// Fade-in: half a second after trigger, half the streaks are shown.
		float share = Math.min(1.0F, elapsed);
		if (remaining < 1000) {
			// Fade-out: 400 ms remaining gives share 0.4, so 4 of 10 streaks show; a negative
			// remaining time counts as 0.
			share = Math.min(share, Math.max(0, remaining) / 1000.0F);
		}
		// The cast truncates, so with 10 streaks a share of 0.35 shows 3.
		activeCount = (int) (instances.length * share);
		// Example: depth 100, a 16 ms frame and passMillis 500 move each streak 3.2 units.
		float step = depth * delta * 1000.0F / passMillis;
		for (int i = 0; i < instances.length; i++) {
			depths[i] -= step;
			if (depths[i] < 0.0F) {
				// A single wrap assumes one frame's step is smaller than the whole depth.
				depths[i] += depth;
			}
			place(i);
		}
	}

	public int getActiveCount() {
		return activeCount;
	}

	public ModelInstance getInstance(int index) {
		return instances[index];
	}
}
