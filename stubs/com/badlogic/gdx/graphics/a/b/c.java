// Stand-in for libGDX's DirectionalLight (shrunk name graphics.a.b.c): colour and direction; a(r,g,b, dx,dy,dz) = set.
package com.badlogic.gdx.graphics.a.b;

import com.badlogic.gdx.math.Vector3;

public class c {
	public final com.badlogic.gdx.graphics.b_2 color = new com.badlogic.gdx.graphics.b_2(1, 1, 1, 1);
	public final Vector3 direction = new Vector3(0, -1, 0);

	public c a(float r, float g, float b, float dirX, float dirY, float dirZ) {
		color.I = r;
		color.J = g;
		color.K = b;
		direction.a(dirX, dirY, dirZ).nor();
		return this;
	}
}
