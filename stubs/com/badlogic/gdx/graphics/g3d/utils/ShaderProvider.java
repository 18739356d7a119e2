// Stand-in for libGDX's ShaderProvider.
package com.badlogic.gdx.graphics.g3d.utils;

/**
 * Empty here, while libGDX's interface declares getShader and dispose.
 */
public interface ShaderProvider {
}
