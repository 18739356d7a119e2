/*
 * Holds a libGDX model instance and one reusable alpha-blending attribute that can be attached to
 * or removed from the instance's first material. Opacity is set on that single attribute, so it
 * shows only while blending is enabled.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;

/**
 * Wraps a model instance whose first material can fade through alpha blending.
 */
public class MenuLayer {
	private com.badlogic.gdx.graphics.g3d.ModelInstance instance;
	private com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute blending;

	public MenuLayer(Model model) {
		instance = new com.badlogic.gdx.graphics.g3d.ModelInstance(model);
		blending = new com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute(false, GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA, 1f);
	}

	public com.badlogic.gdx.graphics.g3d.ModelInstance getInstance() {
		return instance;
	}

	public void setOpacity(int opacity) {
		// The scale is inverted and unclamped: 0 gives full opacity 1.0, 250 gives 0.75 and 1000
		// gives 0.
		blending.opacity = 1.0f - opacity / 1000f;
	}

	public void setBlendingEnabled(boolean enabled) {
		if (enabled) {
			// The attribute is added or removed only when needed, so repeated calls with the same
			// flag leave the material unchanged; the instance must have at least one material or
			// get(0) throws.
			if (!((Material) instance.materials.get(0))
					.has(com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute.Type))
				((Material) instance.materials.get(0))
						.set(blending);
		} else if (((Material) instance.materials
				.get(0)).has(com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute.Type))
			((Material) instance.materials.get(0))
					.remove(com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute.Type);
	}
}
