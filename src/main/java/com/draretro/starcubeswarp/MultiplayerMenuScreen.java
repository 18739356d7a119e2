/*
 * Runs the multiplayer lobby: render waits for the asset manager, builds the MultiplayerInfo view
 * once in loadScreen and publishes the profile, then reads a session status number from the game
 * services each frame. At status 3 the leader resends the game config whenever the 400 timer runs
 * out; a ready room moves to status 5 and the arcade screen, or to 4 and then 6 with a connection
 * error page. Statuses 7 and 8 rebuild the lobby. Flags on the shared game object are read and
 * cleared here, and hide leaves the room unless status is 5, then disposes the view and batch.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.draretro.starcubeswarp.listeners.QuitKeyProcessor;
import com.draretro.starcubeswarp.menu.MultiplayerInfo;

public class MultiplayerMenuScreen implements Screen {

	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	private int screenWidth;
	private int screenHeight;
	private com.badlogic.gdx.assets.AssetManager assets;
	private com.badlogic.gdx.utils.Array fonts;
	/**
	 * Started on the loading frame; it limits how often the leader resends startTime.
	 */
	private CountdownTimer publishTimer;
	private final GameManager game;
	private boolean showIntro;
	private MultiplayerInfo view;
	private boolean onFocusLost;
	/**
	 * True until loadScreen runs; render loads while it is set and runs the session logic only
	 * once it is cleared.
	 */
	private boolean firstFrame;
	/**
	 * The value sendGameConfig publishes, built once on the loading frame from the scoreboard.
	 */
	private int startTime;
	private QuitKeyProcessor listener;
	private com.badlogic.gdx.InputMultiplexer inputProcessor;

	public MultiplayerMenuScreen(GameManager game, boolean showIntro) {

		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: ");
		this.game = game;
		this.showIntro = showIntro;
		// Created here but first started in render, right after loadScreen.
		publishTimer = new CountdownTimer(400);
		screenWidth = com.badlogic.gdx.Gdx.graphics.getWidth();
		screenHeight = com.badlogic.gdx.Gdx.graphics.getHeight();

		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		onFocusLost = false;
		this.assets = game.getAssets();
		firstFrame = true;

		com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
		inputProcessor = new com.badlogic.gdx.InputMultiplexer();
		listener = new QuitKeyProcessor(this);
		inputProcessor.addProcessor(listener);
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputProcessor);

	}

	/**
	 * Setting invitationShown makes the pending-invitation page open only once. Page 6 or 5 depends on
	 * isFromInvitation.
	 */
	private void loadScreen() {
		loadFonts();

		view = new MultiplayerInfo(this, game, assets.get("images-packed/imagesmainpack.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class), fonts, screenWidth, screenHeight, batch);

		if (!game.invitationShown && game.getServices().isSignedIn() && game.getServices().hasPendingInvitation()) {
			game.invitationShown = true;
			if (game.getServices().isFromInvitation()) {
				view.showPage(6);
			} else {
				view.showPage(5);
			}
		} else if (game.testMode) {
			view.buildWaitingGroup();
		} else {
			view.showGooglePlayInfo();
		}

		// The view's handler is appended after the quit-key listener, and only once the view
		// exists.
		inputProcessor.addProcessor(view.inputHandler);

		// Status 0 marks the session idle before render starts reading it on later frames.
		game.getServices().setGameStatus(0);
		firstFrame = false;

		if (showIntro) {
			showIntro = false;
			view.playIntro();
		}
		game.playMusic(0);

		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "####Screen: " + screenWidth + "x" + screenHeight);
	}

	private void loadFonts() {
		fonts = new com.badlogic.gdx.utils.Array();
		fonts.add(assets.get("fonts/LED-Font-pause.fnt", BitmapFont.class));
	}

	@Override
	public void show() {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: show");
	}

	@Override
	public void render(float delta) {

		com.badlogic.gdx.graphics.glutils.HdpiUtils.glViewport(0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
		com.badlogic.gdx.Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		// color and depth buffers
		com.badlogic.gdx.Gdx.gl.glClear(16640);

		// update is polled only while firstFrame is set, and loadScreen runs in the same frame it
		// reports done; the branch below waits until then.
		if (firstFrame && assets.update()) {
			loadScreen();

			// startTime is built as highPart * 1000 + lowPart, so 12 and 345 give 12345. The profile
			// is pushed once, on the loading frame.
			publishTimer.start();
			game.getScoreboard().generate();
			startTime = game.getScoreboard().getGridSize() * 1000 + game.getScoreboard().getWorld();
			game.getServices().setProfile(game.toBytes());
		} else if (!firstFrame) {
			if (game.getServices().getGameStatus() == 3) {
				// Only the leader publishes startTime. It repeats this each time the 400 ms timer
				// has run out, then restarts the timer.
				if (game.getServices().isLeader()) {
					if (!publishTimer.isActive()) {
						game.getServices().sendGameConfig(startTime);
						publishTimer.start();
					}
				}

				if (view.waiting) {
					view.showSyncError();
				}

				view.updateSetupProgress();

				// A ready room that is full moves to status 5 and starts the match; a ready room
				// that is not full gets status 4, which the check below turns into 6 with a
				// connection error in this same frame.
				if (game.getServices().isRoomReady()) {
					if (game.getServices().isRoomFull()) {
						game.getServices().setGameStatus(5);
						// Grid size 8 is kept; any other size is set to 7 before the match starts.
						if (game.getScoreboard().getGridSize() != 8)
							game.getScoreboard().setGridSize(7);
						game.setScreen(new ArcadeScreen(game, false, false));
						// Returning keeps the rest of this frame from using the view after the
						// screen switch.
						return;
					} else {
						game.getServices().setGameStatus(4);
					}
				}
			}

			if (game.getServices().getGameStatus() == 4) {
				game.getServices().setGameStatus(6);
				view.showConnectionError();
			}

			// In test mode status 7 falls back to the waiting group and idle status 0; otherwise
			// it becomes 8 and the lobby is rebuilt just below.
			if (game.getServices().getGameStatus() == 7) {
				if (game.testMode) {
					view.buildWaitingGroup();
					game.getServices().setGameStatus(0);
				} else {
					game.getServices().setGameStatus(8);
				}
			}
			// Status 8 replaces this screen with a fresh MultiplayerMenuScreen, whose hide resets
			// the session. The hidden screen's view and batch are disposed, so its frame ends here.
			if (game.getServices().getGameStatus() == 8) {
				game.setScreen(new MultiplayerMenuScreen(game, false));
				return;
			}

			// While idle, pending achievements open page 2 first; only without them can an unseen
			// invitation open page 5, and setting invitationShown makes that page open once.
			if (game.getServices().getGameStatus() == 0 && game.achievementsDirty) {
				game.achievementsDirty = false;
				view.showPage(2);
			} else if (!game.invitationShown && !game.testMode && game.getServices().getGameStatus() == 0 && game.getServices().isSignedIn() && game.getServices().hasPendingInvitation()) {
				game.invitationShown = true;
				view.showPage(5);
			}

			if (game.newInvitation) {
				game.newInvitation = false;
				view.refreshHints();
			}

			view.render(delta);

			// The sync error group is rebuilt after drawing, so the change shows from the next
			// frame.
			if (game.snapshotChanged) {
				game.snapshotChanged = false;
				view.buildSyncErrorGroup();
			}

			game.fadeMusic();

		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: pause");
	}

	@Override
	public void onFocusChanged(boolean pause) {
		if (view != null) {
			// When pause is true, the flag is set so the next resume skips rebuilding the page.
			// resume clears the flag again.
			if (pause) {
				onFocusLost = true;
				view.pauseAnimation();
			} else {
				view.resumeAnimation();
			}
		}
	}

	@Override
	public void cancelAction() {
		if (view != null)
			view.hideWaiting();
	}

	@Override
	public void resume() {
		if (view != null) {
			view.refreshHints();
		}
		// The start page is rebuilt only when the session is idle and the resume does not follow a
		// focus loss: the waiting group in test mode, the info page otherwise.
		if (view != null && !onFocusLost && game.getServices().getGameStatus() == 0) {
			if (game.testMode) {
				view.buildWaitingGroup();
			} else {
				view.showGooglePlayInfo();
			}
		}

		onFocusLost = false;

		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: resume");
	}

	@Override
	public void hide() {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: hide");
		releaseResources();
	}

	public void exitMenu() {
		onFocusLost = false;
		// Before the page has loaded there is nothing to leave.
		if (view == null) {
			return;
		}
		if (view.waiting) {
			view.resumeAnimation();
		}
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: exitMultiplayerMenu");
		if (view.isDialogOpen()) {
			view.closeDialog();
		} else {
			// In test mode statuses 2 and 3 block leaving and otherwise the info page is shown;
			// outside test mode only status 2 blocks, and leaving opens a fresh main menu.
			if (game.testMode) {
				if (game.getServices().getGameStatus() == 3 || game.getServices().getGameStatus() == 2)
					return;
				view.showGooglePlayInfo();
			} else {
				if (game.getServices().getGameStatus() == 2)
					return;
				game.setScreen(new MainMenuScreen(game, false));
			}
		}
	}

	public void releaseResources() {
		com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "#MultiplayerMenuScreen: dispose");
		// Status 5 is set just before the arcade screen opens, so the room is not left while a
		// match is starting; any other status leaves it.
		if (game.getServices().getGameStatus() != 5) {
			game.getServices().leaveRoom();
		}
		if (view != null)
			view.disposeView();
		batch.dispose();
	}

	/**
	 * Resources are released in hide; dispose only sets the view status to 1.
	 */
	@Override
	public void dispose() {
		if (view != null) {
			view.setStatus(1);
		}
	}

}
