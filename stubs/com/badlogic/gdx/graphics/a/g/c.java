// Stand-in for libGDX's DefaultShaderProvider (shrunk name graphics.a.g.c): keeps its shader config.
package com.badlogic.gdx.graphics.a.g;

public class c implements k {
	public final com.badlogic.gdx.graphics.a.f.h config;

	public c(com.badlogic.gdx.graphics.a.f.h config) {
		this.config = config;
	}
}
