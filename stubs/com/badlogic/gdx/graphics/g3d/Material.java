// Stand-in for libGDX's Material: an id and attributes set, tested and removed by type.
package com.badlogic.gdx.graphics.g3d;

public class Material extends Attributes {
	/**
	 * libGDX defaults to "mtl" plus a counter.
	 */
	public String id = "";

	public Material(Attribute... attributes) {
		for (Attribute attribute : attributes)
			set(attribute);
	}

	/** A copy with copies of the attributes, as a new ModelInstance makes. */
	public Material copy() {
		Material copy = new Material();
		copy.id = id;
		for (Attribute attribute : attributes)
			copy.set(attribute.copy());
		return copy;
	}
}
