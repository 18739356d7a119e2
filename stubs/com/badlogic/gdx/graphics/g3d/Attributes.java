// Stand-in for libGDX's g3d Attributes (never named): at most one attribute per type; set (replaces the same type), has, remove, get.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;

public class Attributes {
	public final ArrayList<Attribute> attributes = new ArrayList<>();

	public void set(Attribute attribute) {
		remove(attribute.type);
		attributes.add(attribute);
	}

	public boolean has(long type) {
		return get(type) != null;
	}

	public void remove(long type) {
		attributes.remove(get(type));
	}

	public Attribute get(long type) {
		for (Attribute attribute : attributes)
			if (attribute.type == type)
				return attribute;
		return null;
	}
}
