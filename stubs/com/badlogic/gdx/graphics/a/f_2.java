// Stand-in for libGDX's ModelBatch (shrunk name f_2): begin, render and end draw nothing.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.RenderableProvider;

public class f_2 {
	public f_2(com.badlogic.gdx.graphics.a.g.k shaderProvider) {
	}

	/** begin */
	public void a(com.badlogic.gdx.graphics.a_2 camera) {
	}

	/** setCamera */
	public void b(com.badlogic.gdx.graphics.a_2 camera) {
	}

	/** render: nothing is drawn */
	public void a(RenderableProvider instance, c_2 environment) {
	}

	/** end */
	public void b() {
	}

	/** dispose */
	public void c() {
	}
}
