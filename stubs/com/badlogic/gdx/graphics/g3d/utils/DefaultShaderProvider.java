// Stand-in for libGDX's DefaultShaderProvider: made from a shader config (nothing is drawn, so the config is not kept).
package com.badlogic.gdx.graphics.g3d.utils;

public class DefaultShaderProvider implements ShaderProvider {
	public DefaultShaderProvider(com.badlogic.gdx.graphics.g3d.shaders.DefaultShader.Config config) {
	}
}
