// Stand-in for libGDX's TextureAttribute (shrunk name graphics.a.a.j): a texture region of a type (b = Diffuse), with scaleV n; a(region) = createDiffuse.
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class j extends Attribute {
	public static final long b = 64L;
	public final ae region;
	public float n = 1;

	public j(long type, ae region) {
		super(type);
		this.region = region;
	}

	public static j a(ae region) {
		return new j(b, region);
	}

	@Override
	public Attribute copy() {
		j copy = new j(a, region);
		copy.n = n;
		return copy;
	}
}
