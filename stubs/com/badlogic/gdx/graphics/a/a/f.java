// Stand-in for libGDX's FloatAttribute (shrunk name graphics.a.a.f): a float value of a type; a(v) = createShininess.
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class f extends Attribute {
	public static final long Shininess = 32L;
	public final float value;

	public f(long type, float value) {
		super(type);
		this.value = value;
	}

	public static f a(float value) {
		return new f(Shininess, value);
	}

	@Override
	public Attribute copy() {
		return new f(a, value);
	}
}
