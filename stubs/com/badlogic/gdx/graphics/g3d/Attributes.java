// Stand-in for libGDX's g3d Attributes (never named): at most one attribute per type; a = set (replaces the same type), c = has, b = remove.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;

public class Attributes {
	public final ArrayList<Attribute> attributes = new ArrayList<>();

	public void a(Attribute attribute) {
		b(attribute.a);
		attributes.add(attribute);
	}

	public boolean c(long type) {
		return get(type) != null;
	}

	public void b(long type) {
		attributes.remove(get(type));
	}

	public Attribute get(long type) {
		for (Attribute attribute : attributes)
			if (attribute.a == type)
				return attribute;
		return null;
	}
}
