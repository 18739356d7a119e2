// Stand-in for libGDX's DefaultShaderProvider (shrunk name graphics.a.g.c): made from a shader config (nothing is drawn, so the config is not kept).
package com.badlogic.gdx.graphics.a.g;

public class c implements k {
	public c(com.badlogic.gdx.graphics.a.f.h config) {
	}
}
