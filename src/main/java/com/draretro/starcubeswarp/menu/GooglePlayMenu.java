package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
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
	protected final TextureRegionDrawable signInButton, signOutButton, buttonBackground, buttonDownBackground;
	protected final float labelPadding, contentWidth;
	private final TextureRegionDrawable playGamesIcon;
	private final Group waitingGroup = new Group();
	private boolean animationPaused;

	protected GooglePlayMenu(GameManager game, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, Array fonts, int screenWidth, int screenHeight, com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		super(game, atlas, fonts, screenWidth, screenHeight, batch);
		// game and platform hold the same GameManager, so either field reaches the same services.
		this.game = platform = game;
		signInButton = new TextureRegionDrawable(atlas.findRegion("signin"));
		signOutButton = new TextureRegionDrawable(atlas.findRegion("signout"));
		buttonBackground = new TextureRegionDrawable(atlas.findRegion("buttonLeader"));
		buttonDownBackground = new TextureRegionDrawable(atlas.findRegion("buttondownLeader"));
		playGamesIcon = new TextureRegionDrawable(atlas.findRegion("google_play_games"));
		// Padding scales with screen height, e.g. 1920 / 80 = 24, so a 1080-wide screen leaves
		// 1032 for content.
		labelPadding = screenHeight / 80f;
		contentWidth = screenWidth - 2f * labelPadding;

		// The mask is added first so that it is drawn under the label and covers the page.
		waitingGroup.addActor(createDefaultMask());
		com.badlogic.gdx.scenes.scene2d.ui.Label waitingLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("WAITING", labelStyle);
		// Alignment 1 is centre in scene2d.
		waitingLabel.setAlignment(1);
		com.badlogic.gdx.scenes.scene2d.ui.Container waitingContainer = new com.badlogic.gdx.scenes.scene2d.ui.Container(waitingLabel);
		waitingContainer.center();
		waitingContainer.setPosition(screenWidth / 2f, screenHeight / 2f);
		waitingGroup.addActor(waitingContainer);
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
		stage.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new GameServiceTask(this, action, prefix))));
	}

	/** Runs a multiplayer action; auto-match (3) first waits until signed in and synced. */
	public void runMultiplayer(int action) {
		// Any other action, or action 3 with the snapshot applied and changeCount at zero or
		// below, runs at once.
		if (action == 3 && !(game.snapshotApplied && game.changeCount <= 0)) {
			showWaiting();
			// Step 0 starts the poll; DelayedStepTask carries the step count on to the next call.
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
		// Steps 0 to 9 each wait one second, so the overlay stays up about ten seconds before it
		// is hidden.
		if (step < 10) {
			stage.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new DelayedStepTask(this, step))));
		} else {
			hideWaiting();
		}
	}

	private void showWaiting() {
		waiting = true;
		// If the group is already on the stage, addActor moves it to the top instead of adding it
		// twice.
		stage.addActor(waitingGroup);
	}

	public void hideWaiting() {
		waiting = false;
		// remove does nothing when the group is not on the stage, so hiding twice is harmless.
		waitingGroup.remove();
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
		stage.getRoot().addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.5f)));
	}

	public void setStatus(int status) {
		game.getServices().setGameStatus(status);
	}

	@Override
	public void update(float delta) {
		// Only the time step is zeroed; the parent update still runs every frame.
		super.update(animationPaused ? 0f : delta);
	}

	/** The Google Play Games icon, centred at height y; a tap signs in. */
	protected com.badlogic.gdx.scenes.scene2d.ui.Button createInfoButton(float y) {
		com.badlogic.gdx.scenes.scene2d.ui.Button button = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(playGamesIcon, playGamesIcon, playGamesIcon));
		button.setSize(buttonSize, buttonSize);
		// The icon is centred at a fifth of the screen width, e.g. x = 216 on a 1080-wide screen.
		button.setPosition(screenWidth / 8f * 1.6f - button.getWidth() / 2f, y - button.getHeight() / 2f);
		button.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float py) {
				playClickSound();
				game.getServices().signIn();
			}
		});
		return button;
	}

	/** The BACK text button at the bottom; the caller adds the listener. */
	protected TextButton createBackLabel() {
		// The value is 7.5% of the screen height, e.g. 144 on a 1920-high screen.
		return createTextButton("BACK", screenHeight / 10f * 0.75f);
	}

	/** A BACK button that closes the popup it is in. */
	protected com.badlogic.gdx.scenes.scene2d.Actor createBackButton() {
		TextButton back = createBackLabel();
		back.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				playClickSound();
				dismissDialog();
			}
		});
		return back;
	}
}
