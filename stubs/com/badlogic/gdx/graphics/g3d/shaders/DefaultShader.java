// Stand-in for libGDX's DefaultShader: only its Config is used (nothing is drawn).
package com.badlogic.gdx.graphics.g3d.shaders;

public class DefaultShader {

	/** The light counts (directional, point, spot); nothing is drawn, so they are only kept. */
	public static class Config {
		public int numDirectionalLights = 2, numPointLights = 5, numSpotLights = 0;
	}
}
