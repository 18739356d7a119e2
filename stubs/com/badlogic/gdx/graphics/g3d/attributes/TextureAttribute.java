// Stand-in for libGDX's TextureAttribute: a texture region of a type (Diffuse), with scaleV; createDiffuse.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class TextureAttribute extends Attribute {
	public static final long Diffuse = 64L;
	public final TextureRegion region;
	public float scaleV = 1;

	/**
	 * Any type is accepted here, whereas libGDX throws for a type that is not a texture attribute
	 * type.
	 */
	public TextureAttribute(long type, TextureRegion region) {
		super(type);
		this.region = region;
	}

	public static TextureAttribute createDiffuse(TextureRegion region) {
		return new TextureAttribute(Diffuse, region);
	}

	@Override
	public Attribute copy() {
		TextureAttribute copy = new TextureAttribute(type, region);
		copy.scaleV = scaleV;
		return copy;
	}
}
