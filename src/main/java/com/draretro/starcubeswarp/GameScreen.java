package com.draretro.starcubeswarp;

/**
 * Forwards each lifecycle call to the current screen; with no screen set, every call does nothing.
 */
public abstract class GameScreen implements com.badlogic.gdx.ApplicationListener {

	protected Screen screen;

	@Override
	public void resize(int width, int height) {
		if (screen != null)
			screen.resize(width, height);
	}

	public void setScreen(Screen screen) {
		
		// Notify the outgoing screen, then start the new one at the current display size
		if (this.screen != null) this.screen.hide();
		this.screen = screen;
		if (this.screen != null) {
			this.screen.show();
			this.screen.resize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
		}
		
	}

	@Override
	public void render() {
		if (screen != null)
			screen.render(com.badlogic.gdx.Gdx.graphics.getRawDeltaTime());
	}

	@Override
	public void pause() {
		if (screen != null)
			screen.pause();
	}

	@Override
	public void resume() {
		if (screen != null)
			screen.resume();
	}

	/**
	 * Calls the same screen.hide() that setScreen calls on an outgoing screen.
	 */
	@Override
	public void dispose() {
		if (screen != null)
			screen.hide();
	}

	public Screen getScreen() {
		return screen;
	}

}
