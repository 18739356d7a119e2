// Stand-in for libGDX's Environment (shrunk name c_2): attributes by type (a = set) and the directional lights added with a(light).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.Attributes;

public class c_2 extends Attributes {
	public final java.util.ArrayList<com.badlogic.gdx.graphics.a.b.c> lights = new java.util.ArrayList<>();

	public c_2 a(com.badlogic.gdx.graphics.a.b.c light) {
		lights.add(light);
		return this;
	}
}
