// Stand-in for libGDX's DefaultShader.Config (shrunk name graphics.a.f.h): the light counts c (directional), d (point), e (spot).
package com.badlogic.gdx.graphics.a.f;

public class h {
	public int c = 2, d = 5, e = 0;
}
