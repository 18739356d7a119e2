package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.b.y;
import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.utils.a_2;
import com.draretro.starcubeswarp.GameManager;

/**
 * Base of the menus that reach Google Play Games: the waiting overlay while a Play Games screen
 * opens, the game-service tasks, the Play Games and back buttons, and the page switches the
 * screens call.
 */
public abstract class GooglePlayMenu extends SettingsMenu {
	protected final GameManager game, platform;
	// True while the waiting overlay is up.
	public boolean waiting;
	protected final j signInButton, signOutButton, buttonBackground, buttonDownBackground;
	protected final float labelPadding, contentWidth;
	private final j playGamesIcon;
	private final e waitingGroup = new e();
	private boolean animationPaused;

	protected GooglePlayMenu(GameManager game, com.badlogic.gdx.graphics.g2d.x atlas, a_2 fonts, int screenWidth, int screenHeight, com.badlogic.gdx.graphics.g2d.w batch) {
		super(game, atlas, fonts, screenWidth, screenHeight, batch);
		this.game = platform = game;
		signInButton = new j(atlas.a("signin"));
		signOutButton = new j(atlas.a("signout"));
		buttonBackground = new j(atlas.a("buttonLeader"));
		buttonDownBackground = new j(atlas.a("buttondownLeader"));
		playGamesIcon = new j(atlas.a("google_play_games"));
		labelPadding = screenHeight / 80f;
		contentWidth = screenWidth - 2f * labelPadding;

		waitingGroup.b(createDefaultMask());
		com.badlogic.gdx.e.a.b.h waitingLabel = new com.badlogic.gdx.e.a.b.h("WAITING", labelStyle);
		waitingLabel.c(1);
		com.badlogic.gdx.e.a.b.f waitingContainer = new com.badlogic.gdx.e.a.b.f(waitingLabel);
		waitingContainer.G();
		waitingContainer.a(screenWidth / 2f, screenHeight / 2f);
		waitingGroup.b(waitingContainer);
	}

	/** The main page. */
	public abstract void showGooglePlayInfo();

	/** The play page. */
	public abstract void buildWaitingGroup();

	/** The special page (MultiplayerInfo: the setup popup). */
	public abstract void showSyncError();

	/** Refreshes the page contents after a snapshot change; pages with nothing to refresh keep this. */
	public void refreshAll() {
	}

	/** Asks the player to sign in to Google Play Games. */
	protected void showSignInPrompt(int action) {
		game.getServices().signIn();
	}

	/** Shows the waiting overlay, then runs the Play Games action (GameServiceTask codes) once it is drawn. */
	void runGameService(int action, String prefix) {
		showWaiting();
		stage.a(a.a(a.d(0.1f), a.a(new GameServiceTask(this, action, prefix))));
	}

	/** Runs a multiplayer action; auto-match (3) first waits until signed in and synced. */
	public void runMultiplayer(int action) {
		if (action == 3 && !(game.signedIn && game.changeCount <= 0)) {
			showWaiting();
			handleResult(0);
		} else {
			runGameService(action, "Multiplayer_");
		}
	}

	public void showPanel(int action) {
		runMultiplayer(action);
	}

	public void showPage(int action) {
		runMultiplayer(action);
	}

	/** Polls sign-in and sync again after a second, giving up after ten tries. */
	void handleResult(int step) {
		if (step < 10) {
			stage.a(a.a(a.d(1f), a.a(new DelayedStepTask(this, step))));
		} else {
			hideWaiting();
		}
	}

	private void showWaiting() {
		waiting = true;
		stage.b(waitingGroup);
	}

	public void hideWaiting() {
		waiting = false;
		waitingGroup.a();
	}

	/** Freezes the page's animations while the app is in the background. */
	public void pauseAnimation() {
		animationPaused = true;
	}

	public void resumeAnimation() {
		animationPaused = false;
	}

	/** Back from a Play Games screen or on a new invitation: the waiting overlay goes away. */
	public void refreshHints() {
		if (waiting) {
			hideWaiting();
		}
	}

	/** Fades the whole menu in. */
	public void playIntro() {
		stage.k().a(a.a(a.a(0f), a.b(1f, 0.5f)));
	}

	public void setStatus(int status) {
		game.getServices().setGameStatus(status);
	}

	@Override
	public void update(float delta) {
		super.update(animationPaused ? 0f : delta);
	}

	/** The Google Play Games icon, centred at height y; a tap signs in. */
	protected com.badlogic.gdx.e.a.b.a createInfoButton(float y) {
		com.badlogic.gdx.e.a.b.a button = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(playGamesIcon, playGamesIcon, playGamesIcon));
		button.c(buttonSize, buttonSize);
		button.a(screenWidth / 8f * 1.6f - button.k() / 2f, y - button.l() / 2f);
		button.a(new com.badlogic.gdx.e.a.c.d() {
			@Override
			public void b(com.badlogic.gdx.e.a.f event, float x, float py) {
				playClickSound();
				game.getServices().signIn();
			}
		});
		return button;
	}

	/** The BACK text button at the bottom; the caller adds the listener. */
	protected y createBackLabel() {
		return createTextButton("BACK", screenHeight / 10f * 0.75f);
	}

	/** A BACK button that closes the popup it is in. */
	protected com.badlogic.gdx.e.a.b_2 createBackButton() {
		y back = createBackLabel();
		back.a(new com.badlogic.gdx.e.a.c.d() {
			@Override
			public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
				playClickSound();
				dismissDialog();
			}
		});
		return back;
	}
}
