package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;

/**
 * Wraps a stage whose first layer can fade through alpha blending.
 */
public class MenuLayer {
	private com.badlogic.gdx.graphics.a.h stage;
	private com.badlogic.gdx.graphics.a.a.a blending;

	public MenuLayer(e_2 viewport) {
		stage = new com.badlogic.gdx.graphics.a.h(viewport);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		blending = new com.badlogic.gdx.graphics.a.a.a(false, 770,
				771, 1f);
	}

	public com.badlogic.gdx.graphics.a.h getStage() {
		return stage;
	}

	public void setOpacity(int opacity) {
		// opacity is in thousandths and inverted: 0 gives alpha 1, 1000 gives alpha 0.
		blending.f = 1.0f - opacity / 1000f;
	}

	public void setBlendingEnabled(boolean val) {
		if (val) {
			// Checks first, so the blending attribute is never added or removed twice.
			if (!((d_2) stage.b.a(0))
					.c(com.badlogic.gdx.graphics.a.a.a.b))
				((d_2) stage.b.a(0))
						.a(blending);
		} else if (((d_2) stage.b
				.a(0)).c(com.badlogic.gdx.graphics.a.a.a.b))
			((d_2) stage.b.a(0))
					.b(com.badlogic.gdx.graphics.a.a.a.b);
	}
}
