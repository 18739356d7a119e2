// Stand-in for libGDX's ModelInstance under its shrunk name h (a subtype of the plain ModelInstance).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class h extends ModelInstance {
	public h(e_2 model) {
		super(model);
	}
}
