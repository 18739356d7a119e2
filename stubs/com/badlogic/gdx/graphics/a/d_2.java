// Stand-in for libGDX's Material under its shrunk name d_2 (a subtype of the plain Material; every material object is a d_2).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;

public class d_2 extends Material {
	public d_2(Attribute... attributes) {
		super(attributes);
	}
}
