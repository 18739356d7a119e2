/*
 * Runs the main menu: the constructor sets up a sprite batch and an input multiplexer that holds
 * only the back-key processor, and render polls the asset manager each frame until it reports
 * loading done, then builds the menu once in loadMenu. loadMenu picks the opening page from the
 * shared MenuState mode, signs in to the game services, starts a resync timer and appends the
 * menu's input handler. Once the menu is loaded, render resyncs each time the timer runs out,
 * refreshes hints or snapshots on the game's flags, and moves to the multiplayer screen when an
 * invitation is pending. hide releases the menu and the batch.
 */
package com.draretro.starcubeswarp;

import com.draretro.starcubeswarp.listeners.BackKeyProcessor;
import com.draretro.starcubeswarp.menu.MainMenu;
import com.draretro.starcubeswarp.util.ScreenId;

public class MainMenuScreen implements Screen {

	/**
	 * Null until loadMenu runs, which is why back, cancel, resume and disposeMenu check it first.
	 */
	private MainMenu menu;

	private int screenWidth;
	private int screenHeight;
	/**
	 * True from construction until loadMenu finishes; render builds the menu only while it is set
	 * and draws the menu only after it clears.
	 */
	private boolean loading;
	private CountdownTimer syncTimer;
	private GameManager game;

	/**
	 * Shared state from game.getScreens(); its mode picks the opening page in loadMenu and decides
	 * every branch of onBackPressed.
	 */
	public MenuState screenState;
	// The menu listeners reach the screen state under this name.
	public MenuState screenManager;
	private boolean showIntro;
	public Scoreboard scoreboard;
	private com.badlogic.gdx.assets.AssetManager assets;
	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	private com.badlogic.gdx.InputMultiplexer inputProcessor;

	public MainMenuScreen(GameManager game, boolean showIntro) {
		this.game = game;
		this.showIntro = showIntro;

		// Opening the main menu always switches the shared game object out of test mode.
		game.testMode = false;
		scoreboard = game.getScoreboard();

		this.assets = game.getAssets();

		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "start MAIN MENU");
		screenWidth = com.badlogic.gdx.Gdx.graphics.getWidth();
		screenHeight = com.badlogic.gdx.Gdx.graphics.getHeight();

		loading = true;

		screenState = game.getScreens();
		screenManager = screenState;

		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();

		// Catching the back key keeps the platform from acting on it, so the key reaches the
		// BackKeyProcessor placed first in the multiplexer.
		com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
		inputProcessor = new com.badlogic.gdx.InputMultiplexer();
		inputProcessor.addProcessor(new BackKeyProcessor(this));
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputProcessor);

	}

	/**
	 * Runs on the first frame where assets.update() reports everything loaded, because it reads
	 * the fonts and the atlas from the asset manager.
	 */
	private void loadMenu() {
		com.badlogic.gdx.utils.Array fonts = new com.badlogic.gdx.utils.Array();
		fonts.add(assets.get("fonts/LED-Font-pause.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-pause-small.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class));

		menu = new MainMenu(this, game, assets.get("images-packed/imagesmainpack.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class), fonts, screenWidth, screenHeight, batch);
		inputProcessor.addProcessor(menu.inputHandler);

		// MENU, MENU_OPTIONS, MENU_ARCADE and MENU_ARCADE_SPECIAL each open their own page; any
		// other mode is logged and falls back to the level list.
		if (screenState.getMode() == ScreenId.MENU) {
			menu.showGooglePlayInfo();
		} else if (screenState.getMode() == ScreenId.MENU_OPTIONS) {
			menu.showOptions();
		} else if (screenState.getMode() == ScreenId.MENU_ARCADE) {
			menu.buildWaitingGroup();
		} else if (screenState.getMode() == ScreenId.MENU_ARCADE_SPECIAL) {
			menu.showSyncError();
		} else {
			com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#::::::::::::::: " + screenState.getMode());
			menu.showLevels();
		}

		// A first sync runs right away below; render repeats it and restarts this timer each time
		// the timer is no longer active.
		syncTimer = new CountdownTimer(20000);
		syncTimer.start();
		game.getServices().signIn();

		game.syncWithServices();

		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#Test playerId: " + game.getServices().getPlayerId());

		// Clearing the flag here means render draws the menu from this frame on and never calls
		// loadMenu again.
		loading = false;

		if (showIntro) {
			showIntro = false;
			menu.playIntro();
		}
		game.playMusic(0);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float deltaTime) {
		com.badlogic.gdx.Gdx.gl.glClearColor(0f, 0f, 0f, 1f);

		// The && order matters: assets.update() is polled only while loading, and loadMenu runs in
		// the same frame it first returns true.
		if (loading && assets.update())
			loadMenu();

		com.badlogic.gdx.graphics.glutils.HdpiUtils.glViewport(0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());

		// color and depth buffers
		com.badlogic.gdx.Gdx.gl.glClear(16640);

		if (!loading) {

			if (!syncTimer.isActive()) {
				game.syncWithServices();
				syncTimer.start();
			}

			if (game.newInvitation) {
				game.newInvitation = false;
				menu.refreshHints();
			}

			// showSignInButton receives the inverse of isSignedIn.
			if (screenState.getMode() == ScreenId.MENU_OPTIONS)
				if (game.getServices().isSignedIn())
					menu.showSignInButton(false);
				else
					menu.showSignInButton(true);

			menu.render(deltaTime);

			// A pending invitation takes priority over a snapshot refresh. invitationShown keeps it from
			// switching screens repeatedly.
			if (!game.invitationShown && game.getServices().isSignedIn() && game.getServices().hasPendingInvitation()) {
				game.setScreen(new MultiplayerMenuScreen(game, false));
			} else if (game.snapshotChanged) {
				game.snapshotChanged = false;
				menu.refreshAll();
			}

			game.fadeMusic();
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void onFocusChanged(boolean pause) {
	}

	/**
	 * A services action that will not run (sign-in failed) takes its waiting overlay with it.
	 */
	@Override
	public void cancelAction() {
		if (menu != null)
			menu.hideWaiting();
	}

	@Override
	public void pause() {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MainMenuScreen: pause");
	}

	@Override
	public void resume() {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MainMenuScreen: resume");
		// Before loading finishes there is no menu, so a resume is only logged.
		if (menu != null) {
			menu.refreshHints();
		}
	}

	@Override
	public void hide() {
		// All cleanup happens here, since dispose does nothing on this screen.
		disposeMenu();
	}

	/**
	 * From the stats and share pages, back returns to the mode in menu.state unless that is MENU.
	 * The other listed pages go to MENU. On MENU itself the application is left through Gdx.app.exit().
	 * While the menu is still loading there is no page to leave, so back does nothing.
	 */
	public void onBackPressed() {
		if (menu == null) {
			return;
		}
		if (menu.isPopupShowing()) {
			menu.closePopup();
		} else if (screenState.getMode() == ScreenId.MENU_ARCADE || screenState.getMode() == ScreenId.MENU_STATS || screenState.getMode() == ScreenId.MENU_ABOUT || screenState.getMode() == ScreenId.MENU_OPTIONS
				|| screenState.getMode() == ScreenId.MENU_SHARE) {
			if (menu.state != ScreenId.MENU) {
				if (screenState.getMode() == ScreenId.MENU_STATS || screenState.getMode() == ScreenId.MENU_SHARE) {
					screenState.setMode(menu.state);
					menu.showLevels();
				} else {
					menu.showGooglePlayInfo();
					screenState.setMode(ScreenId.MENU);
				}
			} else {
				menu.showGooglePlayInfo();
				screenState.setMode(ScreenId.MENU);
			}
		} else {
			if (screenState.getMode() == ScreenId.MENU) {
				com.badlogic.gdx.Gdx.app.exit();
			} else {
				// Modes outside the listed pages, other than MENU, land here: for example
				// MENU_ARCADE_SPECIAL returns to the arcade page.
				screenState.setMode(ScreenId.MENU_ARCADE);
				menu.buildWaitingGroup();
			}
		}
	}

	/** The menu's back arrow and EXIT go back as the BACK key does. */
	public void exit() {
		onBackPressed();
	}

	@Override
	public void dispose() {
	}

	public void disposeMenu() {
		if (menu != null)
			menu.releaseMenu();
		// The batch is disposed even when the menu never finished loading.
		batch.dispose();
	}

}
