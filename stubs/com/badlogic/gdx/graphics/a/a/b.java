// Stand-in for libGDX's ColorAttribute (shrunk name graphics.a.a.b): types b Diffuse, c Specular, d Ambient, g AmbientLight; a colour; a(c) = createDiffuse, b(c) = createSpecular.
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class b extends Attribute {
	public static final long b = 2L, c = 4L, d = 8L, g = 16L;
	public final b_2 color;

	public b(long type, b_2 color) {
		super(type);
		this.color = new b_2(color);
	}

	public b(long type, float r, float g, float b, float a) {
		super(type);
		color = new b_2(r, g, b, a);
	}

	public static b a(b_2 color) {
		return new b(b, color);
	}

	public static b b(b_2 color) {
		return new b(c, color);
	}

	@Override
	public Attribute copy() {
		return new b(a, color);
	}
}
