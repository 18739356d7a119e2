/*
 * Shows two centered splash images that fade in over black, then fades both out and hands off to
 * the next screen when the player taps or the countdown runs out. The constructor builds the
 * stage, starts both fade-ins and the countdown, and reads the saved paused preference that
 * SplashFinishAction uses to choose the next screen. Each frame also moves loading forward on the
 * game's AssetManager. Textures and stage are released in hide.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.utils.viewport.FitViewport;

public class SplashScreen implements Screen {
	private boolean finishing;
	private com.badlogic.gdx.assets.AssetManager assets;
	private com.badlogic.gdx.graphics.Texture splashTexture;
	private com.badlogic.gdx.graphics.Texture secondSplashTexture;
	private com.badlogic.gdx.scenes.scene2d.Stage stage;
	private com.badlogic.gdx.scenes.scene2d.ui.Image splashImage;
	private com.badlogic.gdx.scenes.scene2d.ui.Image secondSplashImage;
	boolean paused;
	GameManager game;
	private CountdownTimer countdown;

	public SplashScreen(GameManager game) {
		this.game = game;
		stage = new com.badlogic.gdx.scenes.scene2d.Stage(new FitViewport(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight()));

		splashTexture = new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.internal("splash.png"));
		splashTexture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
		secondSplashTexture = new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.internal("splash2.png"));
		secondSplashTexture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);

		splashImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(splashTexture);
		// Width is height times 1080/1920, so a 1920-pixel-tall screen gets a 1080-wide image and
		// an 800-tall one a 450-wide image, whatever the window width.
		splashImage.setSize(com.badlogic.gdx.Gdx.graphics.getHeight() * 1080 / 1920f, com.badlogic.gdx.Gdx.graphics.getHeight());
		splashImage.setPosition(com.badlogic.gdx.Gdx.graphics.getWidth() / 2 - splashImage.getWidth() / 2, com.badlogic.gdx.Gdx.graphics.getHeight() / 2 - splashImage.getHeight() / 2);
		// Alpha starts at 0 so fadeIn has something to fade from; without it the image would
		// appear at once.
		splashImage.getColor().a = 0;
		splashImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.5f));
		stage.addActor(splashImage);

		secondSplashImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(secondSplashTexture);
		secondSplashImage.setSize(com.badlogic.gdx.Gdx.graphics.getHeight() * 1080 / 1920f, com.badlogic.gdx.Gdx.graphics.getHeight());
		secondSplashImage.setPosition(com.badlogic.gdx.Gdx.graphics.getWidth() / 2 - secondSplashImage.getWidth() / 2, com.badlogic.gdx.Gdx.graphics.getHeight() / 2 - secondSplashImage.getHeight() / 2);
		secondSplashImage.getColor().a = 0;
		// Waits 0.7 seconds, past the first image's 0.5-second fade-in, then fades in over 3
		// seconds, drawn above the first image because it is added later.
		secondSplashImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.7f), com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(3.0f)));
		stage.addActor(secondSplashImage);

		this.assets = game.getAssets();
		// Only a true preference sets paused; otherwise it keeps its default of false.
		if (game.getPrefs().getBoolean("paused")) {
			paused = true;
		}
		finishing = false;
		// Started here, so the timeout counts from construction rather than from show.
		countdown = new CountdownTimer(4000);
		countdown.start();
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		com.badlogic.gdx.Gdx.gl.glClearColor(0, 0, 0, 1);
		com.badlogic.gdx.Gdx.gl.glClear(16384);

		// Asset loading keeps going while the splash is up.
		assets.update();
		stage.act(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
		stage.draw();

		// leave the splash on input or once the countdown has run out
		if (!finishing) {
			if (com.badlogic.gdx.Gdx.input.justTouched() || countdown.getRemainingMillis() <= 0) {
				// Set before fadeOut so later frames skip it; since fadeOut clears actions,
				// calling it every frame would restart the fade and the finish action would never
				// run.
				finishing = true;
				fadeOut();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void onFocusChanged(boolean pause) {
	}

	@Override
	public void cancelAction() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Resources are freed here rather than in dispose, which does nothing, so this screen
		// cannot be shown again after hide.
		disposeAssets();
	}

	public void fadeOut() {
		// Dropping any fade-in still running lets the fade-out start from the current alpha
		// without being overridden.
		splashImage.clearActions();
		secondSplashImage.clearActions();
		// Only this sequence carries SplashFinishAction, so the screen switch happens once, after
		// the 0.5-second fade.
		splashImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions
				.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.5f), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new SplashFinishAction(this))));
		secondSplashImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.5f));
	}

	public void disposeAssets() {
		splashTexture.dispose();
		secondSplashTexture.dispose();
		stage.dispose();
	}

	@Override
	public void dispose() {
	}
}
