// Stand-in for libGDX's BlendingAttribute under its shrunk name graphics.a.a.a (a subtype of the plain BlendingAttribute).
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

public class a extends BlendingAttribute {
	public a(int source, int destination) {
		super(source, destination);
	}

	public a(boolean blended, int source, int destination, float opacity) {
		super(blended, source, destination, opacity);
	}
}
