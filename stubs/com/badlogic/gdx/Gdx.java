// Stand-in for libGDX's Gdx under its plain name: shares g's fields (Gdx.a is g.a); app is set to the same object.
package com.badlogic.gdx;

public class Gdx extends g {
	public static Application app;
}
