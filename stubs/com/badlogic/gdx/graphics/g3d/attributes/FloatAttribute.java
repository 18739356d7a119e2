// Stand-in for libGDX's FloatAttribute: a float value of a type; createShininess.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class FloatAttribute extends Attribute {
	/**
	 * A fixed bit here, while libGDX gets Shininess by registering an alias.
	 */
	public static final long Shininess = 32L;
	public final float value;

	public FloatAttribute(long type, float value) {
		super(type);
		this.value = value;
	}

	public static FloatAttribute createShininess(float value) {
		return new FloatAttribute(Shininess, value);
	}

	@Override
	public Attribute copy() {
		return new FloatAttribute(type, value);
	}
}
