package com.draretro.starcubeswarp;

import com.badlogic.gdx.utils.c.a;

public class SplashScreen implements Screen {
	private boolean finishing;
	private com.badlogic.gdx.a.f renderer;
	private com.badlogic.gdx.graphics.t splashTexture;
	private com.badlogic.gdx.graphics.t secondSplashTexture;
	private com.badlogic.gdx.e.a.j stage;
	private com.badlogic.gdx.e.a.b.g splashImage;
	private com.badlogic.gdx.e.a.b.g secondSplashImage;
	boolean paused;
	GameManager game;
	private CountdownTimer countdown;

	public SplashScreen(GameManager game) {
		this.game = game;
		// Stage viewport covers the full backbuffer size.
		stage = new com.badlogic.gdx.e.a.j(new a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b()));

		splashTexture = new com.badlogic.gdx.graphics.t(com.badlogic.gdx.g.e.b("splash.png"));
		splashTexture.b(com.badlogic.gdx.graphics.v.Linear, com.badlogic.gdx.graphics.v.Linear);
		secondSplashTexture = new com.badlogic.gdx.graphics.t(com.badlogic.gdx.g.e.b("splash2.png"));
		secondSplashTexture.b(com.badlogic.gdx.graphics.v.Linear, com.badlogic.gdx.graphics.v.Linear);

		splashImage = new com.badlogic.gdx.e.a.b.g(splashTexture);
		// Width is height * 1080/1920, keeping a portrait 9:16 image filling the screen height.
		splashImage.c(com.badlogic.gdx.g.b.b() * 1080 / 1920f, com.badlogic.gdx.g.b.b());
		splashImage.a(com.badlogic.gdx.g.b.a() / 2 - splashImage.k() / 2, com.badlogic.gdx.g.b.b() / 2 - splashImage.l() / 2);
		// Starts fully transparent so the attached action can fade it in over 0.5.
		splashImage.t().L = 0;
		splashImage.a(com.badlogic.gdx.e.a.a.a.c(0.5f));
		stage.b(splashImage);

		secondSplashImage = new com.badlogic.gdx.e.a.b.g(secondSplashTexture);
		secondSplashImage.c(com.badlogic.gdx.g.b.b() * 1080 / 1920f, com.badlogic.gdx.g.b.b());
		secondSplashImage.a(com.badlogic.gdx.g.b.a() / 2 - secondSplashImage.k() / 2, com.badlogic.gdx.g.b.b() / 2 - secondSplashImage.l() / 2);
		secondSplashImage.t().L = 0;
		// The second image waits 0.7, then fades in over 3.0, appearing over the first.
		secondSplashImage.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(0.7f), com.badlogic.gdx.e.a.a.a.c(3.0f)));
		stage.b(secondSplashImage);

		this.renderer = game.getAssets();
		// Read once here; SplashFinishAction uses it to pick the next screen.
		if (game.getPrefs().a("paused")) {
			paused = true;
		}
		finishing = false;
		countdown = new CountdownTimer(4000);
		countdown.start();
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		com.badlogic.gdx.g.g.glClearColor(0, 0, 0, 1);
		// 16384 is GL_COLOR_BUFFER_BIT, clearing only the colour buffer.
		com.badlogic.gdx.g.g.glClear(16384);

		renderer.a();
		stage.a(com.badlogic.gdx.g.b.e());
		stage.a();

		// leave the splash on input or once the countdown has run out
		if (!finishing) {
			if (com.badlogic.gdx.g.d.c() || countdown.getRemainingSeconds() <= 0) {
				finishing = true;
				fadeOut();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void onFocusChanged(boolean hasFocus) {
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
		// Textures and stage are released on hide, so this screen cannot be shown again.
		disposeAssets();
	}

	public void fadeOut() {
		splashImage.b();
		secondSplashImage.b();
		// The screen switch runs only after the 0.5 fade-out finishes.
		splashImage.a(com.badlogic.gdx.e.a.a.a
				.a(com.badlogic.gdx.e.a.a.a.b(0.5f), com.badlogic.gdx.e.a.a.a.a(new SplashFinishAction(this))));
		secondSplashImage.a(com.badlogic.gdx.e.a.a.a.b(0.5f));
	}

	public void disposeAssets() {
		splashTexture.c();
		secondSplashTexture.c();
		stage.c();
	}

	@Override
	public void dispose() {
	}
}
