// Stand-in for libGDX's Batch (shrunk name g2d.a): begin a(), end b(), dispose c(), projection matrix; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface a {
	void a();

	void b();

	void c();

	void a(Matrix4 projection);

	Matrix4 getProjectionMatrix();
}
