// Stand-in for libGDX's BlendingAttribute (plain name; shrunk subtype graphics.a.a.a): static type b, blended, source/destination functions, opacity f.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class BlendingAttribute extends Attribute {
	public static final long b = 1L;
	public boolean blended;
	public int sourceFunction, destFunction;
	public float f;

	public BlendingAttribute(boolean blended, int source, int destination, float opacity) {
		super(b);
		this.blended = blended;
		sourceFunction = source;
		destFunction = destination;
		f = opacity;
	}

	public BlendingAttribute(int source, int destination) {
		this(true, source, destination, 1f);
	}

	@Override
	public Attribute copy() {
		return new com.badlogic.gdx.graphics.a.a.a(blended, sourceFunction, destFunction, f);
	}
}
