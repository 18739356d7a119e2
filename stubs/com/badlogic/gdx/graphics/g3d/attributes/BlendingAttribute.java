// Stand-in for libGDX's BlendingAttribute: static Type, blended, source/destination functions, opacity.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class BlendingAttribute extends Attribute {
	/**
	 * A fixed bit here, while libGDX gets its Type by registering an alias.
	 */
	public static final long Type = 1L;
	public boolean blended;
	public int sourceFunction, destFunction;
	public float opacity;

	public BlendingAttribute(boolean blended, int source, int destination, float opacity) {
		super(Type);
		this.blended = blended;
		sourceFunction = source;
		destFunction = destination;
		this.opacity = opacity;
	}

	public BlendingAttribute(int source, int destination) {
		this(true, source, destination, 1f);
	}

	@Override
	public Attribute copy() {
		return new BlendingAttribute(blended, sourceFunction, destFunction, opacity);
	}
}
