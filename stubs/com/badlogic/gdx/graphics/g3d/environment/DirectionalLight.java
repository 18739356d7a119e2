// Stand-in for libGDX's DirectionalLight: colour and direction, set together.
package com.badlogic.gdx.graphics.g3d.environment;

import com.badlogic.gdx.math.Vector3;

public class DirectionalLight {
	public final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	public final Vector3 direction = new Vector3(0, -1, 0);

	/**
	 * Alpha is left as it was, whereas libGDX sets it to 1.
	 */
	public DirectionalLight set(float r, float g, float b, float dirX, float dirY, float dirZ) {
		color.r = r;
		color.g = g;
		color.b = b;
		direction.set(dirX, dirY, dirZ).nor();
		return this;
	}
}
