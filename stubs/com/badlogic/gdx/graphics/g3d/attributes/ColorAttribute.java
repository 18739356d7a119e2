// Stand-in for libGDX's ColorAttribute: types Diffuse, Specular, Ambient, AmbientLight; a colour; createDiffuse, createSpecular.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class ColorAttribute extends Attribute {
	public static final long Diffuse = 2L, Specular = 4L, Ambient = 8L, AmbientLight = 16L;
	public final Color color;

	/**
	 * Any type is accepted here, whereas libGDX throws when the type is not one of the colour
	 * attribute types.
	 */
	public ColorAttribute(long type, Color color) {
		super(type);
		this.color = new Color(color);
	}

	public ColorAttribute(long type, float r, float g, float b, float a) {
		super(type);
		color = new Color(r, g, b, a);
	}

	public static ColorAttribute createDiffuse(Color color) {
		return new ColorAttribute(Diffuse, color);
	}

	public static ColorAttribute createSpecular(Color color) {
		return new ColorAttribute(Specular, color);
	}

	@Override
	public Attribute copy() {
		return new ColorAttribute(type, color);
	}
}
