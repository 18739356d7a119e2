// Stand-in for libGDX's Batch: begin, end, dispose and the projection matrix; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface Batch {
	void begin();

	void end();

	void dispose();

	void setProjectionMatrix(Matrix4 projection);

	Matrix4 getProjectionMatrix();
}
