package com.draretro.starcubeswarp;

/**
 * Forwards each lifecycle call to the current screen; with no screen set, every call does nothing.
 */
public abstract class GameScreen implements com.badlogic.gdx.c_2 {

	protected Screen screen;

	@Override
	public void a(int width, int height) {
		if (screen != null)
			screen.a(width, height);
	}

	public void setScreen(Screen screen) {
		
		// Notify the outgoing screen, then start the new one at the current display size
		if (this.screen != null) this.screen.d();
		this.screen = screen;
		if (this.screen != null) {
			this.screen.a();
			this.screen.a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
		}
		
	}

	@Override
	public void b() {
		if (screen != null)
			screen.a(com.badlogic.gdx.g.b.f());
	}

	@Override
	public void c() {
		if (screen != null)
			screen.b();
	}

	@Override
	public void d() {
		if (screen != null)
			screen.c();
	}

	/**
	 * Calls the same screen.d() that setScreen calls on an outgoing screen.
	 */
	@Override
	public void e() {
		if (screen != null)
			screen.d();
	}

	public Screen getScreen() {
		return screen;
	}

}
