// Stand-in for libGDX's ModelBatch: begin, render and end draw nothing.
package com.badlogic.gdx.graphics.g3d;

public class ModelBatch {
	public ModelBatch(com.badlogic.gdx.graphics.g3d.utils.ShaderProvider shaderProvider) {
	}

	/**
	 * Repeated begin calls without end are not checked here, unlike libGDX, which throws.
	 */
	public void begin(com.badlogic.gdx.graphics.Camera camera) {
	}

	public void setCamera(com.badlogic.gdx.graphics.Camera camera) {
	}

	/** nothing is drawn */
	public void render(RenderableProvider instance, Environment environment) {
	}

	public void end() {
	}

	public void dispose() {
	}
}
