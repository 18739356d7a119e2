// Stand-in for libGDX's Gdx: the engine's globals, set by AndroidApplication before create.
package com.badlogic.gdx;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static com.badlogic.gdx.graphics.GL20 gl;
	public static com.badlogic.gdx.graphics.GL20 gl20;
}
