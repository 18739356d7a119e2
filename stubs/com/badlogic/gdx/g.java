// Stand-in for libGDX's Gdx (shrunk name g): the engine's globals, set by AndroidApplication before create.
package com.badlogic.gdx;

public class g {
	public static Application a;
	public static Graphics b;
	public static Input d;
	public static Files e;
	public static com.badlogic.gdx.graphics.GL20 g;
	public static com.badlogic.gdx.graphics.GL20 h;
}
