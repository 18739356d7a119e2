// Stand-in for libGDX's Material (plain name; shrunk subtype graphics.a.d_2, the class every material object has): an id and attributes set, tested and removed by type.
package com.badlogic.gdx.graphics.g3d;

public class Material extends Attributes {
	public String id = "";

	protected Material(Attribute... attributes) {
		for (Attribute attribute : attributes)
			a(attribute);
	}

	/** A copy with copies of the attributes, as a new ModelInstance makes. */
	public Material copy() {
		com.badlogic.gdx.graphics.a.d_2 copy = new com.badlogic.gdx.graphics.a.d_2();
		copy.id = id;
		for (Attribute attribute : attributes)
			copy.a(attribute.copy());
		return copy;
	}
}
