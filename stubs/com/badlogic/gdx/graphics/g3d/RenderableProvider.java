// Stand-in for libGDX's RenderableProvider (never named by the code): what ModelBatch renders (a ModelInstance).
package com.badlogic.gdx.graphics.g3d;

/**
 * Empty here, while libGDX's interface declares getRenderables, which a batch calls to collect
 * what to draw.
 */
public interface RenderableProvider {
}
