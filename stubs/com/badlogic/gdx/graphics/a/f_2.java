// Stand-in for libGDX's ModelBatch (shrunk name f_2): keeps its shader provider and camera; rendering draws nothing.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.RenderableProvider;

public class f_2 {
	public final com.badlogic.gdx.graphics.a.g.k shaderProvider;
	public com.badlogic.gdx.graphics.a_2 camera;

	public f_2(com.badlogic.gdx.graphics.a.g.k shaderProvider) {
		this.shaderProvider = shaderProvider;
	}

	/** begin */
	public void a(com.badlogic.gdx.graphics.a_2 camera) {
		this.camera = camera;
	}

	/** setCamera */
	public void b(com.badlogic.gdx.graphics.a_2 camera) {
		this.camera = camera;
	}

	/** render: nothing is drawn */
	public void a(RenderableProvider instance, c_2 environment) {
	}

	/** end */
	public void b() {
		camera = null;
	}

	/** dispose */
	public void c() {
	}
}
