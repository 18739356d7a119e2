/*
 * Runs one arcade match as a libGDX Screen, either on one board or, in timed multiplayer, on two
 * boards that split the screen height. The constructor picks the mode and camera layout from the
 * Scoreboard and preferences, reads a saved snapshot when a paused game exists, and creates the
 * GameplayController boards. On the first frame that all assets are loaded, render runs
 * loadResources, setUpPuzzle and setUpBoard in that order, because each step needs what the step
 * before it built. Later frames tick the boards, draw the 3D models and then the 2D sprites, and
 * read keys and touches. They also drive the pause menu and pause timers and exchange state with
 * the multiplayer services. pausePlay and resumePlay switch the shared gameFrozen flag, and
 * pauseGame writes an encrypted snapshot under the "paused" preference that the constructor reads
 * back.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubeswarp.listeners.ExitKeyProcessor;
import com.draretro.starcubeswarp.menu.PauseMenu;
import com.draretro.starcubeswarp.util.ChannelOrder;
import com.draretro.starcubeswarp.util.GameSaveData;
import com.draretro.starcubeswarp.util.ScreenId;

import java.nio.IntBuffer;

/**
 * The Class ArcadeScreen: the main gameplay screen
 */
public class ArcadeScreen implements Screen {
	/** Adds shininess and specular attributes to the models */
	static boolean shinyModels;
	/** highlight models for debugging */
	static boolean highlightModels;
	/** track frame time */
	static boolean trackFrameTime;
	public com.badlogic.gdx.graphics.g2d.TextureRegion laserSplash, gray;
	public com.badlogic.gdx.graphics.g2d.TextureRegion buttonArcade, buttonDownArcade;
	/** The not highlighted wall frame textures */
	public com.badlogic.gdx.graphics.g2d.TextureRegion[] noneHighlights;
	/** The countdown frames. */
	public com.badlogic.gdx.graphics.g2d.TextureRegion[] countdownFrames;
	public com.badlogic.gdx.graphics.g2d.TextureRegion highlight;
	public com.badlogic.gdx.graphics.g2d.TextureRegion highlightAlt;
	public com.badlogic.gdx.graphics.g3d.Environment lightSetLight, lightSetWhite, lightSetBlack, lightSetNoShadow;
	// Sounds
	public Sound countdownSound, countdownAllSound, rotationSound,
			fallDownSound, connectSound, destroySound, tetrominoSound,
			cubeVsSound, clickStartSound, cubeDelSimSound, cubeAddSound;
	public Sound readySound, goSound, youWinSound, youLoseSound,
			warpSpeedSound, cubeSpecSound, whiteBarSound, gameOverSound, superBonusSound;

	/** accumulate elapsed time of game frames */
	long frameDeltaNanos, lastFrameTime, startTime;
	/**
	 * Seconds of the last measured frame. It is only updated while trackFrameTime is on.
	 */
	float frameDeltaSeconds;
	/**
	 * Running sum of the measured frame times in nanoseconds. disposeResources logs it.
	 */
	long totalElapsedNanos;
	float totalElapsedSeconds;

	public com.badlogic.gdx.graphics.g2d.TextureRegion maskBlack;
	/** Distance of the space background from the cameras */
	public float backgroundDistance;
	public com.badlogic.gdx.graphics.g2d.TextureRegion explodeWhite, multiWhite;
	public com.badlogic.gdx.graphics.g2d.TextureRegion blackCubeWhite, slowdownWhite;
	/** The images for cubes icons */
	public com.badlogic.gdx.graphics.g2d.TextureRegion whiteCubeImage, blackCubeImage, slowdownImage;
	/** The images for cubes icons: alt set */
	public com.badlogic.gdx.graphics.g2d.TextureRegion whiteCubeImage2, blackCubeImage2, slowdownImage2;
	/** The tetrominos images */
	public com.badlogic.gdx.graphics.g2d.TextureRegion[] tetrominos;
	public com.badlogic.gdx.graphics.g2d.TextureRegion[] tetrominosBorders;

	/** Number of frames slower than 1/50 s */
	int laggedFrames;
	/**
	 * When trackFrameTime is on, this holds the nanoseconds taken by the last 60 frames, refreshed
	 * on every 60th frame, and drawFrameStats shows it. Before frame 60 it still holds the start
	 * timestamp written on the first timed frame.
	 */
	long sixtyFrameNanos;
	/**
	 * Timestamp of the last 60-frame mark, used to measure sixtyFrameNanos.
	 */
	long lastSixtyFrameTime;
	boolean hasLagged;
	/**
	 * Count of timed frames after the first one. It is the divisor of the average frame time
	 * logged in disposeResources.
	 */
	int frameIndex;

	public com.badlogic.gdx.graphics.g3d.Environment lightSetGray;
	/** The game fonts */
	private com.badlogic.gdx.utils.Array fonts;
	/** The pause and result overlay */
	private PauseMenu pauseMenu;
	/** The delta time between frames */
	private float delta;
	/** The sky background image */
	private com.badlogic.gdx.graphics.g2d.TextureRegion skyImage;
	/** The 3D models */
	private com.badlogic.gdx.utils.Array models;
	/** The game textures */
	private com.badlogic.gdx.graphics.g2d.TextureRegion[] gameTextures;
	/** The game diffuse attributes */
	private ColorAttribute[] diffuseAttributes;
	/** The game specular attributes */
	private ColorAttribute[] specularAttributes;
	/** The game materials */
	private com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute[] gameMaterials;
	/** The cube image border for double number */
	private com.badlogic.gdx.graphics.g2d.TextureRegion explodeBorderImage, multiBorderImage,
			blackCubeBorderImage, slowdownBorderImage;
	/** Warp and mask textures */
	private com.badlogic.gdx.graphics.g2d.TextureRegion warpTexture, coneTexture, boardMaskTexture,
			boardMaskTexture2;
	/** The game assets */
	private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
	/** The game diffuse attributes for board texture */
	private ColorAttribute frameDiffuse;
	/** The game specular attribute for board texture */
	private ColorAttribute frameSpecular;
	/** The game material for board texture */
	private com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute gridBorderMaterial;
	/** The cube image for bar animation */
	public com.badlogic.gdx.graphics.g2d.TextureRegion white;
	public com.badlogic.gdx.graphics.g2d.TextureRegion whiteBar, whiteBarMask;
	public int whiteBarWidth;
	public com.badlogic.gdx.graphics.g2d.TextureRegion superBonusMask, superBonusWhite;
	public com.badlogic.gdx.graphics.g2d.TextureRegion targetWhite;
	public int superBonusWhiteWidth;
	public int targetWhiteWidth;
	public com.badlogic.gdx.graphics.g2d.TextureRegion targetMask;
	public com.badlogic.gdx.graphics.g2d.TextureRegion warpBarBack, warpBar;
	public int warpBarWidth;
	public com.badlogic.gdx.graphics.g2d.TextureRegion whiteSeparator;
	public com.badlogic.gdx.graphics.g2d.TextureRegion whiteSplash;
	public com.badlogic.gdx.graphics.g2d.TextureRegion checkedTarget;
	/** The game manager */
	private final GameManager game;
	/** Preferences */
	final com.badlogic.gdx.Preferences preferences;
	/** The game snapshot data */
	private GameSaveData savedState;
	/** The game scores */
	public Scoreboard gameData;
	/** Did pausing fail? */
	private boolean pauseFailed;
	/** The tutorial flag */
	public boolean isTutorial;
	/** The practice flag */
	public boolean isPractice;
	/** The control flag */
	private boolean pauseHandled;
	/**
	 * tipsEnabled is set by setUpPuzzle for positive levels when the coin total is 10 or less.
	 * isSinglePlayer turns false only for timed grid 7 or 8 games, and it decides whether
	 * rightBoard exists.
	 */
	public boolean tipsEnabled, isSinglePlayer;
	/** The timed mode flag */
	public boolean timedMode, multiplayerWait;
	/** The game over flag */
	private boolean gameOver;
	/** The game active flag */
	public boolean gameActive;
	/** What completing the level unlocked: a bonus when positive, the whole level when negative */
	public int unlockResult;
	/** Rating change of a ranked match */
	private int reward;
	/** Paces the state messages of a timed match */
	CountdownTimer keepAliveTimer;
	/** Counts down the pause of a timed match */
	CountdownTimer pauseTimer;
	/** The game frozen flag: true while the game is paused */
	public boolean gameFrozen;
	/** The match ended flag */
	public boolean matchEnded;
	/**
	 * When true, loadResources enables the GL profiler, render logs and resets its counters each
	 * frame, and disposeResources disables it again. The constructor sets it to false.
	 */
	private boolean showStats;
	/**
	 * Key pause state machine: -1 idle, 0 a pause requested by key code 41, positive a count of
	 * frames during which the pause keys are ignored.
	 */
	private int pauseDelay;
	/**
	 * Gates remote command handling in render, and gates pausePlay in timed matches.
	 */
	public boolean multiplayerReady;
	/** The touch point */
	private com.badlogic.gdx.math.Vector3 touchPoint;
	/** The screen width */
	public int screenWidth;
	/** The screen height */
	public int screenHeight;
	/** The cell scale factor */
	public int scaleFactor;
	/** The field of view */
	public float fieldOfView;
	/** The camera z positions */
	private float cameraZ, cameraZ2;
	/**
	 * Starting camera offsets of 3.0. For a grid 6 layout the constructor widens them by the
	 * screen aspect.
	 */
	public float cameraOffsetX;
	public float cameraOffsetY;
	/** The viewport ratio */
	public float viewportRatio;
	/** The viewport height and height 2*/
	private int viewportHeight, viewportHeight2;
	/** The render configuration */
	private com.badlogic.gdx.graphics.g3d.utils.ShaderProvider renderConfig;
	/** The 3D model batch */
	public ModelBatch modelBatch;
	/** The 2D sprite batch */
	private com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch;
	/** The left board controller */
	public GameplayController leftBoard;
	/** The right board controller */
	public GameplayController rightBoard;
	/** The asset manager */
	public com.badlogic.gdx.assets.AssetManager assets;
	/** The load flag */
	public boolean needsLoad;
	/**
	 * True when the grid size is 6. Sound scaling in playEffectScaled and playEffectIfVisible
	 * skips the volume cut for it.
	 */
	private boolean isSixBoard;
	/** The grid size */
	public int gridSize;
	/**
	 * Routes input to ExitKeyProcessor first and, once attached, to the pause menu stage as a
	 * second processor. The code uses a processor count of 1 or more than 1 to tell whether the
	 * stage is attached.
	 */
	private com.badlogic.gdx.InputMultiplexer inputHandler;
	private ExitKeyProcessor inputListener;

	/**
	 * Instantiates a new arcade screen.
	 *
	 * @param game the game
	 * @param tutorial the tutorial
	 * @param practice the practice
	 */
	public ArcadeScreen(final GameManager game, boolean tutorial, boolean practice) {
		this.game = game;
		preferences = game.getPrefs();

		// Starts as an empty snapshot. pausePlay fills it and pauseGame stores it, so a paused
		// game can still be saved when nothing was read back.
		savedState = new GameSaveData();
		gameData = game.getScoreboard();
		// Resuming is skipped when GameManager.paused was already set, and every later resume
		// check reads pauseFailed.
		pauseFailed = GameManager.paused;
		isTutorial = false;
		isPractice = practice;
		pauseHandled = false;
		tipsEnabled = false;
		isSinglePlayer = true;

		if (tutorial) {
			isTutorial = true;
		}

		// A stored snapshot is only read for a normal game. It is decrypted with the device key
		// and parsed from JSON, and any failure in those steps or in loadGameData marks the resume
		// as failed instead of throwing out of the constructor.
		if (preferences.getBoolean("paused") && (!pauseFailed) && (!isTutorial) && (!isPractice)) {
			try {
				savedState = GameManager.json.fromJson(GameSaveData.class,
						game.getPlatformService().decryptWithDeviceKey(preferences.getString("GameDataShared")));
				loadGameData(savedState);
			} catch (Exception e) {
				e.printStackTrace();
				pauseFailed = true;
				com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),
						"#ArcadeScreen: ERROR PAUSE" + e);
			}
		}

		timedMode = false;
		multiplayerWait = false;
		gameOver = false;
		gameActive = true;
		unlockResult = 0;
		reward = 0;

		// Grid 7 and 8 games that are not resumed become timed two-board matches. A resumed,
		// tutorial or practice game stays single player.
		if ((gameData.getGridSize() == 7
				|| gameData.getGridSize() == 8)
				&& (!preferences.getBoolean("paused"))
				&& (!isTutorial) && (!isPractice)) {
			timedMode = true;
			isSinglePlayer = false;
			// The keep-alive timer runs 400 and the pause timer 20500, in the units CountdownTimer
			// uses; pausePlay trims 5000 from the pause timer.
			keepAliveTimer = new CountdownTimer(400);
			pauseTimer = new CountdownTimer(20500);

			// A player who is not the leader takes the grid and world from one packed config
			// number. For example 7003 gives grid 7 (7003 / 1000) and world 3 (7003 % 1000).
			if (!game.getServices().isLeader()) {
				int gameConfig = game.getServices().getGameConfig();
				gameData.setGridSize(gameConfig / 1000);
				gameData.setWorld(gameConfig % 1000);
			}
		}

		// Both flags stay true until loadResources clears them, so the game cannot run or end
		// before assets exist.
		gameFrozen = true;
		matchEnded = true;
		shinyModels = true;
		highlightModels = false;
		showStats = false;
		// Frame timing follows GameManager.trackFrameTime and is fixed for the life of this screen.
		trackFrameTime = GameManager.trackFrameTime;
		pauseDelay = -1;
		multiplayerReady = false;
		touchPoint = new com.badlogic.gdx.math.Vector3();
		screenWidth = com.badlogic.gdx.Gdx.graphics.getWidth();
		screenHeight = com.badlogic.gdx.Gdx.graphics.getHeight();
		// One scale step per 400 pixels of height. For example, 1080 gives 2, and a height under
		// 400 truncates to 0 and is raised to 1 below.
		scaleFactor = (int) (screenHeight / 400.0F);

		if (scaleFactor == 0) {
			scaleFactor = 1;
		}
		fieldOfView = 55.0F;
		cameraZ = 22.2F;
		cameraZ2 = cameraZ;
		cameraOffsetX = 3.0F;
		cameraOffsetY = 3.0F;

		// A single board fills the screen. The camera moves back to 22.2 × 1.35 = 29.97 with a
		// 70.015 degree field of view, and the scale factor is reset to 1.
		if (isSinglePlayer) {
			scaleFactor = 1;
			cameraZ = cameraZ * 1.35F;
			cameraZ2 = cameraZ;
			viewportRatio = 1.0F;
			fieldOfView = 70.015F;
		} else {
			// For grid 6, each board gets half the height and the camera depth follows the
			// half-viewport aspect. On a 1920x1080 screen the aspect is 1080 / 2 / 1920 = 0.28125,
			// and 22 × 0.28125 ≈ 6.19 is raised to the 18.2 floor. Each offset grows from 3 by 3 ×
			// (1 / 0.28125 − 1) × 0.2 ≈ 1.53, to about 4.53.
			if (gameData.getGridSize() == 6) {
				viewportRatio = 0.5F;
				float aspectRatio = screenHeight / 2.0F / screenWidth;
				cameraZ = 22.0F * aspectRatio;
				if (cameraZ < 18.2) {
					cameraZ = 18.2F;
				}
				cameraZ2 = cameraZ;
				cameraOffsetX = cameraOffsetX
						+ (cameraOffsetX * ((1.0F / aspectRatio) - 1.0F) * 0.2F);
				cameraOffsetY = cameraOffsetY
						+ (cameraOffsetY * ((1.0F / aspectRatio) - 1.0F) * 0.2F);
			} else {
				// Other two-board grids use 22.2 × 1.3 = 28.86 for both cameras and give the left
				// board three quarters of the height.
				cameraZ = cameraZ * 1.3F;
				cameraZ2 = cameraZ;
				viewportRatio = 0.75F;
			}
		}

		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "camZ: " + cameraZ + " cam2Z: " + cameraZ2);
		// The left board's height comes from the ratio and the right board gets the rest. At 1080
		// pixels with ratio 0.75 the split is 810 and 270. In single player it is 1080 and 0.
		viewportHeight = (int) (com.badlogic.gdx.Gdx.graphics.getHeight() * viewportRatio);
		viewportHeight2 = screenHeight - viewportHeight;
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "H: " + viewportHeight + " H2: " + viewportHeight2);
		// One shader provider serves every model, so its light counts bound the lights an
		// Environment can feed the shaders. It allows two directional lights and no point or spot
		// lights.
		com.badlogic.gdx.graphics.g3d.shaders.DefaultShader.Config shaderConfig = new com.badlogic.gdx.graphics.g3d.shaders.DefaultShader.Config();
		shaderConfig.numDirectionalLights = 2;
		shaderConfig.numPointLights = 0;
		shaderConfig.numSpotLights = 0;
		renderConfig = new com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider(shaderConfig);
		modelBatch = new ModelBatch(renderConfig);
		spriteBatch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		// The left board is player 1 and uses the first viewport height and camera depth. The
		// right board below is player 2 with the remainder.
		leftBoard = new GameplayController(1, game, this,
				gameData.getCpuSpeed(1), screenWidth,
				viewportHeight, cameraZ, spriteBatch);

		// rightBoard stays null in single player. The render loop, resize and the pause and
		// dispose paths check isSinglePlayer before using it.
		if (!(isSinglePlayer)) {
			rightBoard = new GameplayController(2, game,
				this,
				gameData.getCpuSpeed(2),
				screenWidth,
				viewportHeight2,
				cameraZ2, spriteBatch);
		}

		assets = game.getAssets();
		needsLoad = true;
		isSixBoard = false;

		if (gameData.getGridSize() == 6) {
			isSixBoard = true;
		}

		gridSize = gameData.getGridSize();
		// Catching the back key lets ExitKeyProcessor handle it instead of the platform closing
		// the app.
		com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
		inputHandler = new com.badlogic.gdx.InputMultiplexer();
		inputListener = new ExitKeyProcessor(this);
		inputHandler.addProcessor(inputListener);
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputHandler);
	}

	/**
	 * Reloads a board from the preferences when a normal paused game is being resumed. Success
	 * keeps the game frozen so it waits behind the pause menu. A false return or an exception
	 * marks pauseFailed and unfreezes, which makes setUpBoard skip the scene build and sends
	 * render to the main menu.
	 */
	private void restoreBoard(GameplayController board) {
		if (preferences.getBoolean("paused") && (!pauseFailed) && (!isTutorial) && (!isPractice)) {
			try {
				if (board.loadFromPrefs()) {
					board.restoreState();
					gameFrozen = true;
				} else {
					pauseFailed = true;
					gameFrozen = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				pauseFailed = true;
				gameFrozen = false;
				com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),
						"#ArcadeScreen: ERROR PAUSE" + e);
			}
		}
	}

	/**
	 * The order matters. The board must be initialised before restoring its saved state, and sized
	 * before its scene is built from the shared models and materials. When pauseFailed is set
	 * after the restore, the board is left without a scene or a started turn.
	 */
	private void setUpBoard(GameplayController board, int time) {
		board.init();
		restoreBoard(board);
		board.resize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());

		if (!(pauseFailed)) {
			board.buildScene(models, diffuseAttributes, specularAttributes,
					gameMaterials, frameDiffuse, frameSpecular,
					gridBorderMaterial);
			board.loadAssets(fonts);
			board.refreshProgressColor();

			// A resumed game starts its turn with -2, clears gameActive so render shows the pause
			// menu instead of the start countdown, and saves the restored state so the next
			// resumePlay restores it. A new game passes the elapsed match time, with negatives
			// clamped to 0.
			if (preferences.getBoolean("paused") && (!isTutorial) && (!isPractice)) {
				gameActive = false;
				board.startTurn(-2);
				board.saveState();
			} else {
				board.startTurn(time < 0 ? 0 : time);
			}
		}
	}

	/**
	 * Handles one board's state event in a two-board match. A positive code on an idle,
	 * non-playing board resets the counters when the code is 1. Code -13 starts this board's hint
	 * timer and the opponent's bounce timer with the board's difficulty, and copies power-up slots
	 * 2, 1 and 0 to the opponent.
	 */
	private void transferBonus(final GameplayController board,
			final GameplayController opponent) {
		if ((board.matchState.getStateCode() > 0)
				&& (!(board.cubeQueue.isBusy()))
				&& (!(board.matchState.isPlaying()))) {
			if (board.matchState.getStateCode() == 1) {
				board.resetCounters();
			}
		} else if (board.matchState.getStateCode() == -13) {
			board.matchState.hintTimer.startWithDuration(board.matchState.getDifficulty());
			opponent.matchState.bounceTimer
					.startWithCycles(board.matchState.getDifficulty(), 1);
			opponent.matchState
					.setPowerup(2,
							board.matchState.getPowerup(2));
			opponent.matchState
					.setPowerup(1,
							board.matchState.getPowerup(1));
			opponent.matchState
					.setPowerup(0,
							board.matchState.getPowerup(0));
			// Reset event flag on clear
			board.matchState.setStateCode(-1);
		}
	}

	/**
	 * Records the grid size (as both game type and grid size) and the world into the snapshot.
	 * loadGameData reads these fields back.
	 */
	private void saveGameData(GameSaveData saveState) {
		saveState.gameType = gameData.getGridSize();
		saveState.gridSize = gameData.getGridSize();
		saveState.level = gameData.getWorld();
	}

	/**
	 * Single-board version of transferBonus. It resets the counters on code 1 and starts the hint
	 * timer on code -13, with no opponent to update.
	 */
	private void handleBoardEvents(GameplayController board) {
		if ((board.matchState.getStateCode() > 0)
				&& (!(board.cubeQueue.isBusy()))
				&& (!(board.matchState.isPlaying()))) {
			if (board.matchState.getStateCode() == 1) {
				board.resetCounters();
			}
		} else if (board.matchState.getStateCode() == -13) {
			board.matchState.hintTimer.startWithDuration(board.matchState.getDifficulty());
			// Reset event flag on clear
			board.matchState.setStateCode(-1);
		}
	}

	/**
	 * Inverse of saveGameData. It runs in the constructor, before gridSize and the board layout
	 * are derived from the Scoreboard.
	 */
	private void loadGameData(GameSaveData saveState) {
		gameData.setGridSize(saveState.gameType);
		gameData.setGridSize(saveState.gridSize);
		gameData.setWorld(saveState.level);
	}

	/**
	 * The steps run in a fixed order: createMaterials reads gameTextures from loadTextures,
	 * createModels needs the textures and the camera depths, and PauseMenu needs the fonts. It
	 * must finish before setUpPuzzle, which attaches pauseMenu.stage.
	 */
	private void loadResources() {
		loadFonts();
		loadSounds();
		loadTextures();
		createMaterials();
		createLights();
		createModels();

		// A ranked match stores its possible reward before play starts, as the coin total plus the
		// services stake for player 1, and syncs it. onMatchEnd adds or subtracts the same reward.
		if (game.getServices().isRanked()) {
			reward = game.getTotal() + game.getServices().getStake(1);
			game.setReward(reward);
			game.saveAndSync();
		}

		pauseMenu = new PauseMenu(this, game, assets
				.get("images-packed/imagespack.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class),
				fonts, screenWidth, screenHeight, spriteBatch);
		if (timedMode)
			pauseMenu.setTimedMode();
		// Clearing these flags lets render take the play path from the next frame, and lets
		// onMatchEnd and pausePlay act.
		needsLoad = false;
		matchEnded = false;
		gameFrozen = false;
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####Screen: "
				+ screenWidth + "x" + screenHeight);

		// Zeroing frameDeltaNanos makes the first timed frame in render record the start time
		// instead of measuring a delta.
		if (trackFrameTime) {
			laggedFrames = 0;
			sixtyFrameNanos = 0L;
			lastSixtyFrameTime = 0L;
			hasLagged = false;
			frameIndex = 0;
			frameDeltaNanos = 0L;
			lastFrameTime = 0L;
			startTime = 0L;
			frameDeltaSeconds = 0.0F;
			totalElapsedNanos = 0L;
			totalElapsedSeconds = 0.0F;
		}

		if (showStats) {
			com.badlogic.gdx.graphics.profiling.GLProfiler.enable();
		}
	}

	/**
	 * Resuming restores the puzzle generator from the snapshot and attaches the pause menu stage,
	 * since the game opens paused. A failure detaches the stage and sets pauseFailed, which falls
	 * through to generating a fresh puzzle below.
	 */
	private void setUpPuzzle() {
		if (preferences.getBoolean("paused") && (!pauseFailed) && (!isTutorial) && (!isPractice)) {
			try {
				PuzzleGenerator.restoreState(savedState);
				if (inputHandler.getProcessors().size == 1) {
					inputHandler.addProcessor(pauseMenu.stage);
				}
			} catch (Exception e) {
				e.printStackTrace();

				if (inputHandler.getProcessors().size > 1) {
					inputHandler.removeProcessor(pauseMenu.stage);
				}

				pauseFailed = true;
			}
		}

		// Scoreboard values are generated before configure reads the size, step and sequence from
		// them.
		gameData.generate();

		// A positive level with 10 coins or fewer turns the tips on.
		if (gameData.getWorld() > 0 && game.getTotal() <= 10) {
			tipsEnabled = true;
		}
		// A new puzzle is set up when there is no pause to resume, when resuming failed, or for
		// the tutorial and practice.
		if (!(preferences.getBoolean("paused")) || pauseFailed || isTutorial || isPractice) {
			PuzzleGenerator.configure(gameData.getSize(),
					gameData.getStep(),
					gridSize,
					gameData.getSequence());

			if (timedMode) {
				// In timed matches the generator seed comes from the services, not a local value.
				PuzzleGenerator.setSeed(game.getServices().getSeed());
			}

			// Normal games generate the puzzle sequence; the tutorial uses the fixed template
			// puzzle instead.
			if (!(isTutorial)) {
				PuzzleGenerator.generateDefault();
			} else {
				PuzzleGenerator.initTemplates();
			}
		}
	}

	/**
	 * Only changes the menu mode when the screens are on MENU. A negative world selects the
	 * special menu, and variants 1 to 4 select the matching arcade menu. Any other variant leaves
	 * the mode unchanged.
	 */
	private void selectMenuScreen() {

		if (game.getScreens().getMode() == ScreenId.MENU) {

			if (gameData.getWorld() < 0) {
				game.getScreens().setMode(ScreenId.MENU_ARCADE_SPECIAL);
			} else {

				switch (gameData.getVariant()) {
				case 1:
					game.getScreens().setMode(ScreenId.MENU_ARCADE_5_1);
					break;
				case 2:
					game.getScreens().setMode(ScreenId.MENU_ARCADE_6_1);
					break;
				case 3:
					game.getScreens().setMode(ScreenId.MENU_ARCADE_5_2);
					break;
				case 4:
					game.getScreens().setMode(ScreenId.MENU_ARCADE_6_2);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Four environments share one directional light and differ only in ambient level: 0.8 light,
	 * 1.0 white, 0.0 black and 0.6 gray. The no-shadow set has full ambient and its own light
	 * aimed along negative z only.
	 */
	private void createLights() {
		// prepare environment
		com.badlogic.gdx.graphics.g3d.environment.DirectionalLight light = new com.badlogic.gdx.graphics.g3d.environment.DirectionalLight()
				.set(0.8F, 0.8F, 0.8F, -1.0F, -0.4F, -0.6F);

		lightSetLight = new com.badlogic.gdx.graphics.g3d.Environment();
		lightSetLight.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8F, 0.8F,
				0.8F, 1.0F));
		lightSetLight.add(light);

		lightSetWhite = new com.badlogic.gdx.graphics.g3d.Environment();
		lightSetWhite.set(new ColorAttribute(ColorAttribute.AmbientLight, 1.0F,
				1.0F, 1.0F, 1.0F));
		lightSetWhite.add(light);

		lightSetBlack = new com.badlogic.gdx.graphics.g3d.Environment();
		lightSetBlack.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.0F,
				0.0F, 0.0F, 1.0F));
		lightSetBlack.add(light);

		lightSetGray = new com.badlogic.gdx.graphics.g3d.Environment();
		lightSetGray.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6F,
				0.6F, 0.6F, 1.0F));
		lightSetGray.add(light);

		lightSetNoShadow = new com.badlogic.gdx.graphics.g3d.Environment();
		lightSetNoShadow.set(new ColorAttribute(ColorAttribute.AmbientLight, 1.0F, 1.0F,
				1.0F, 1.0F));
		lightSetNoShadow.add(new com.badlogic.gdx.graphics.g3d.environment.DirectionalLight()
				.set(0.8F, 0.8F, 0.8F, 0.0F, 0.0F, -0.6F));
	}

	/**
	 * Each font must already be loaded in the AssetManager, where get throws for an unloaded
	 * asset. The order of the adds fixes each font's index in the array passed to the boards and
	 * the pause menu.
	 */
	private void loadFonts() {
		fonts = new com.badlogic.gdx.utils.Array();
		fonts.add(assets.get("fonts/LED-Font-pause.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-2.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-small.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-small-2.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-high.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-high-2.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-small-high.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		fonts.add(assets.get("fonts/LED-Font-small-high-2.fnt",
				com.badlogic.gdx.graphics.g2d.BitmapFont.class));
	}

	/**
	 * Every path is "audio/" plus the game's audio prefix plus a file name, so the prefix selects
	 * the sound set. For example, an empty prefix gives "audio/countdown.wav". The sounds are
	 * shared fields that the boards read through this screen.
	 */
	private void loadSounds() {
		countdownSound = assets.get("audio/" + game.audioPrefix
				+ "countdown.wav", Sound.class);
		countdownAllSound = assets.get("audio/" + game.audioPrefix
				+ "countdown_all.wav", Sound.class);
		rotationSound = assets.get("audio/" + game.audioPrefix
				+ "rotation.wav", Sound.class);
		fallDownSound = assets.get("audio/" + game.audioPrefix
				+ "falldown.wav", Sound.class);
		connectSound = assets.get("audio/" + game.audioPrefix
				+ "connect.wav", Sound.class);
		destroySound = assets.get("audio/" + game.audioPrefix
				+ "destroy.wav", Sound.class);
		tetrominoSound = assets.get("audio/" + game.audioPrefix
				+ "tetromino.wav", Sound.class);
		cubeVsSound = assets.get("audio/" + game.audioPrefix
				+ "cubevs.wav", Sound.class);
		clickStartSound = assets.get("audio/" + game.audioPrefix
				+ "click_start.wav", Sound.class);
		cubeDelSimSound = assets.get("audio/" + game.audioPrefix
				+ "cube_del_sim.wav", Sound.class);
		cubeAddSound = assets.get("audio/" + game.audioPrefix
				+ "cube_add.wav", Sound.class);
		readySound = assets.get("audio/" + game.audioPrefix
				+ "ready.wav", Sound.class);
		goSound = assets.get("audio/" + game.audioPrefix
				+ "go.wav", Sound.class);
		youWinSound = assets.get("audio/" + game.audioPrefix
				+ "you_win.wav", Sound.class);
		youLoseSound = assets.get("audio/" + game.audioPrefix
				+ "you_lose.wav", Sound.class);
		warpSpeedSound = assets.get("audio/" + game.audioPrefix
				+ "warp_speed.wav", Sound.class);
		cubeSpecSound = assets.get("audio/" + game.audioPrefix
				+ "cube_spec.wav", Sound.class);
		whiteBarSound = assets.get("audio/" + game.audioPrefix
				+ "whitebar.wav", Sound.class);
		gameOverSound = assets.get("audio/" + game.audioPrefix
				+ "game_over.wav", Sound.class);
		superBonusSound = assets.get("audio/" + game.audioPrefix
				+ "super_bonus.wav", Sound.class);
	}

	/**
	 * Regions come from the one packed atlas. findRegion returns null for a name not in the atlas,
	 * and the width lookups below would then throw.
	 */
	private void loadTextures() {
		// Load textures
		atlas = assets.get(
				"images-packed/imagespack.atlas",
				com.badlogic.gdx.graphics.g2d.TextureAtlas.class);

		skyImage = atlas.findRegion("sky");
		warpTexture = atlas.findRegion("warp_tx");
		coneTexture = atlas.findRegion("warp_tx");
		boardMaskTexture = atlas.findRegion("mask_black");
		boardMaskTexture2 = atlas.findRegion("mask_black");
		maskBlack = atlas.findRegion("mask_black");
		explodeBorderImage = atlas.findRegion("explode_w_b");
		multiBorderImage = atlas.findRegion("multi_w_b");
		blackCubeBorderImage = atlas.findRegion("blackcube_w_b");
		slowdownBorderImage = atlas.findRegion("slowdown_w_b");
		explodeWhite = atlas.findRegion("explode_w");
		multiWhite = atlas.findRegion("multi_w");
		blackCubeWhite = atlas.findRegion("blackcube_w");
		slowdownWhite = atlas.findRegion("slowdown_w");
		whiteCubeImage = atlas.findRegion("whitecube_img");
		blackCubeImage = atlas.findRegion("blackcube_img");
		slowdownImage = atlas.findRegion("slowdown_img");
		whiteCubeImage2 = atlas.findRegion("whitecube_img2");
		blackCubeImage2 = atlas.findRegion("blackcube_img2");
		slowdownImage2 = atlas.findRegion("slowdown_img2");
		// tetrominos and tetrominosBorders list the same seven shapes in the same order, so index
		// i in one matches index i in the other.
		tetrominos = new com.badlogic.gdx.graphics.g2d.TextureRegion[] {
				atlas.findRegion("tetr_t"), atlas.findRegion("tetr_j"), atlas.findRegion("tetr_z"),
				atlas.findRegion("tetr_o"), atlas.findRegion("tetr_s"),
				atlas.findRegion("tetr_l"), atlas.findRegion("tetr_i"), };
		tetrominosBorders = new com.badlogic.gdx.graphics.g2d.TextureRegion[] {
				atlas.findRegion("tetr_t_b"), atlas.findRegion("tetr_j_b"), atlas.findRegion("tetr_z_b"),
				atlas.findRegion("tetr_o_b"), atlas.findRegion("tetr_s_b"),
				atlas.findRegion("tetr_l_b"), atlas.findRegion("tetr_i_b"), };
		countdownFrames = new com.badlogic.gdx.graphics.g2d.TextureRegion[] {
				atlas.findRegion("countdown1"),
				atlas.findRegion("countdown2"),
				atlas.findRegion("countdown3"),
				atlas.findRegion("countdown4"),
				atlas.findRegion("countdown5"),
		};
		highlight = atlas.findRegion("highlight");
		highlightAlt = atlas.findRegion("highlight1");
		white = atlas.findRegion("white");

		whiteBar = atlas.findRegion("whitebar");
		// The white bar is measured by getRegionHeight(), while the super bonus, target and warp bars
		// below use getRegionWidth().
		whiteBarWidth = whiteBar.getRegionHeight();

		whiteBarMask = atlas.findRegion("whitebarMask");

		superBonusMask = atlas.findRegion("superbonusMask");
		superBonusWhite = atlas.findRegion("superbonusWhite");
		superBonusWhiteWidth = superBonusWhite.getRegionWidth();

		targetWhite = atlas.findRegion("targetWhite");
		targetWhiteWidth = targetWhite.getRegionWidth();
		targetMask = atlas.findRegion("targetMask");

		warpBarBack = atlas.findRegion("warpbarBack");
		warpBar = atlas.findRegion("warpbar");
		warpBarWidth = warpBar.getRegionWidth();

		whiteSeparator = atlas.findRegion("whiteseparator");
		whiteSplash = atlas.findRegion("whiteSplash");
		checkedTarget = atlas.findRegion("checkedTarget");

		laserSplash = atlas.findRegion("laserSplash");
		gray = atlas.findRegion("gray");
		buttonArcade = atlas.findRegion("buttonArcade");
		buttonDownArcade = atlas.findRegion("buttondownArcade");

		// Six highlight frames in the same colour order as the first six gameTextures entries.
		noneHighlights = new com.badlogic.gdx.graphics.g2d.TextureRegion[] {
				atlas.findRegion("none_h_G_a"),
				atlas.findRegion("none_h_R_a"),
				atlas.findRegion("none_h_Y_a"),
				atlas.findRegion("none_h_P_a"),
				atlas.findRegion("none_h_B_a"),
				atlas.findRegion("none_h_O_a") };

		// Layout of 60 entries. Indices 0–5 are the six colours, 6 and 7 the GR and WH variants,
		// and 8–35 four groups of seven (explode, multi, blackcube, slowdown: six colours plus
		// WH). Indices 36–59 are four groups of six border colours. createMaterials depends on
		// these positions.
		gameTextures = new com.badlogic.gdx.graphics.g2d.TextureRegion[] {
				atlas.findRegion("none_G"),
				atlas.findRegion("none_R"),
				atlas.findRegion("none_Y"),
				atlas.findRegion("none_P"),
				atlas.findRegion("none_B"),
				atlas.findRegion("none_O"),
				atlas.findRegion("none_GR"),
				atlas.findRegion("none_WH"),
				atlas.findRegion("explode_G"),
				atlas.findRegion("explode_R"),
				atlas.findRegion("explode_Y"),
				atlas.findRegion("explode_P"),
				atlas.findRegion("explode_B"),
				atlas.findRegion("explode_O"),
				atlas.findRegion("explode_WH"),
				atlas.findRegion("multi_G"),
				atlas.findRegion("multi_R"),
				atlas.findRegion("multi_Y"),
				atlas.findRegion("multi_P"),
				atlas.findRegion("multi_B"),
				atlas.findRegion("multi_O"),
				atlas.findRegion("multi_WH"),
				atlas.findRegion("blackcube_G"),
				atlas.findRegion("blackcube_R"),
				atlas.findRegion("blackcube_Y"),
				atlas.findRegion("blackcube_P"),
				atlas.findRegion("blackcube_B"),
				atlas.findRegion("blackcube_O"),
				atlas.findRegion("blackcube_WH"),
				atlas.findRegion("slowdown_G"),
				atlas.findRegion("slowdown_R"),
				atlas.findRegion("slowdown_Y"),
				atlas.findRegion("slowdown_P"),
				atlas.findRegion("slowdown_B"),
				atlas.findRegion("slowdown_O"),
				atlas.findRegion("slowdown_WH"),
				atlas.findRegion("explode_G_b"),
				atlas.findRegion("explode_R_b"),
				atlas.findRegion("explode_Y_b"),
				atlas.findRegion("explode_P_b"),
				atlas.findRegion("explode_B_b"),
				atlas.findRegion("explode_O_b"),
				atlas.findRegion("multi_G_b"),
				atlas.findRegion("multi_R_b"),
				atlas.findRegion("multi_Y_b"),
				atlas.findRegion("multi_P_b"),
				atlas.findRegion("multi_B_b"),
				atlas.findRegion("multi_O_b"),
				atlas.findRegion("blackcube_G_b"),
				atlas.findRegion("blackcube_R_b"),
				atlas.findRegion("blackcube_Y_b"),
				atlas.findRegion("blackcube_P_b"),
				atlas.findRegion("blackcube_B_b"),
				atlas.findRegion("blackcube_O_b"),
				atlas.findRegion("slowdown_G_b"),
				atlas.findRegion("slowdown_R_b"),
				atlas.findRegion("slowdown_Y_b"),
				atlas.findRegion("slowdown_P_b"),
				atlas.findRegion("slowdown_B_b"),
				atlas.findRegion("slowdown_O_b"),
		};
	}

	private void createMaterials() {
		// Sixteen colours. 0–5 match the six texture colours, 6 is gray and 7 is white, 8–13 are
		// slightly darker copies of 0–5, 14 is mid gray and 15 is near white.
		com.badlogic.gdx.graphics.Color[] colors = new com.badlogic.gdx.graphics.Color[] {
				new com.badlogic.gdx.graphics.Color(0.305F, 0.73F, 0.39F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.9372549F, 0.16470589F, 0.12156863F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.9529412F, 0.9529412F, 0.1882353F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.71F, 0.307F, 0.72F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.36F, 0.58F, 0.815F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.9529412F, 0.70980394F, 0.16470589F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.53F, 0.53F, 0.53F, 1.0F),
				new com.badlogic.gdx.graphics.Color(1.0F, 1.0F, 1.0F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.29F, 0.706F, 0.38F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.878F, 0.153F, 0.117F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.906F, 0.906F, 0.184F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.69F, 0.294F, 0.702F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.349F, 0.557F, 0.773F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.906F, 0.678F, 0.157F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.5F, 0.5F, 0.5F, 1.0F),
				new com.badlogic.gdx.graphics.Color(0.97F, 0.97F, 0.97F, 1.0F) };

		// The diffuse and specular arrays are index-aligned with colors, so index n means the same
		// colour in both.
		diffuseAttributes = new ColorAttribute[] {
				new ColorAttribute(ColorAttribute.Diffuse, colors[0]), new ColorAttribute(ColorAttribute.Diffuse, colors[1]), new ColorAttribute(ColorAttribute.Diffuse, colors[2]),
				new ColorAttribute(ColorAttribute.Diffuse, colors[3]), new ColorAttribute(ColorAttribute.Diffuse, colors[4]), new ColorAttribute(ColorAttribute.Diffuse, colors[5]),
				new ColorAttribute(ColorAttribute.Diffuse, colors[6]), new ColorAttribute(ColorAttribute.Diffuse, colors[7]), new ColorAttribute(ColorAttribute.Diffuse, colors[8]),
				new ColorAttribute(ColorAttribute.Diffuse, colors[9]), new ColorAttribute(ColorAttribute.Diffuse, colors[10]), new ColorAttribute(ColorAttribute.Diffuse, colors[11]),
				new ColorAttribute(ColorAttribute.Diffuse, colors[12]), new ColorAttribute(ColorAttribute.Diffuse, colors[13]), new ColorAttribute(ColorAttribute.Diffuse, colors[14]),
				new ColorAttribute(ColorAttribute.Diffuse, colors[15]) };
		// In gameMaterials, every block of 8 entries is six colours, then the gameTextures[6]
		// placeholder at offset 6, then a white variant at offset 7. The index is block × 8 +
		// colour. For example, explode red is 8 + 1 = 9, which gives gameTextures[9]. Multi-border
		// yellow is 48 + 2 = 50, which gives gameTextures[44]. The 9 blocks make 72 entries.
		specularAttributes = new ColorAttribute[] {
				new ColorAttribute(ColorAttribute.Specular, colors[0]), new ColorAttribute(ColorAttribute.Specular, colors[1]), new ColorAttribute(ColorAttribute.Specular, colors[2]),
				new ColorAttribute(ColorAttribute.Specular, colors[3]), new ColorAttribute(ColorAttribute.Specular, colors[4]), new ColorAttribute(ColorAttribute.Specular, colors[5]),
				new ColorAttribute(ColorAttribute.Specular, colors[6]), new ColorAttribute(ColorAttribute.Specular, colors[7]), new ColorAttribute(ColorAttribute.Specular, colors[8]),
				new ColorAttribute(ColorAttribute.Specular, colors[9]), new ColorAttribute(ColorAttribute.Specular, colors[10]), new ColorAttribute(ColorAttribute.Specular, colors[11]),
				new ColorAttribute(ColorAttribute.Specular, colors[12]), new ColorAttribute(ColorAttribute.Specular, colors[13]), new ColorAttribute(ColorAttribute.Specular, colors[14]),
				new ColorAttribute(ColorAttribute.Specular, colors[15]) };
		// Index 6 is the place holder for highlights
		gameMaterials = new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute[] {
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[0]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[1]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[2]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[3]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[4]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[5]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[7]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[8]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[9]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[10]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[11]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[12]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[13]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[14]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[15]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[16]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[17]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[18]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[19]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[20]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[21]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[22]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[23]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[24]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[25]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[26]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[27]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[28]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[29]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[30]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[31]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[32]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[33]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[34]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[35]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[36]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[37]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[38]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[39]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[40]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[41]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[7]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[42]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[43]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[44]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[45]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[46]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[47]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[7]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[48]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[49]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[50]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[51]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[52]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[53]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[7]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[54]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[55]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[56]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[57]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[58]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[59]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[6]),
				new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, gameTextures[7]) };
		// The board frame uses one gray-blue colour for both diffuse and specular, with its own
		// border texture, separate from the cube materials.
		frameDiffuse = new ColorAttribute(ColorAttribute.Diffuse, new com.badlogic.gdx.graphics.Color(0.62F, 0.647F, 0.694F, 1.0F));
		frameSpecular = new ColorAttribute(ColorAttribute.Specular, new com.badlogic.gdx.graphics.Color(0.62F, 0.647F, 0.694F, 1.0F));
		gridBorderMaterial = new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse,
				atlas.findRegion("gridborder_tx"));
	}

	/**
	 * Fills models in a fixed order that buildScene receives: 0 cube, 1 grid, 2 alternate grid,
	 * 3–8 six warp strips, 9 cone, 10 and 11 masks, 12 sky, and 13 a second sky only with two
	 * boards. Inserting a model shifts every later index.
	 */
	private void createModels() {
		models = new com.badlogic.gdx.utils.Array();
		Model cubeModel = assets.get("models/cube_tx.g3dj", Model.class);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) cubeModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		models.add(cubeModel);
		// The grid model is chosen by size. For example, gridSize 7 loads "models/grid7x7.g3dj",
		// and the matching "_alt" file must also be loaded.
		Model gridModel = assets.get("models/grid" + gridSize + "x" + gridSize + ".g3dj", Model.class);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) gridModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		models.add(gridModel);
		Model gridAltModel = assets.get("models/grid" + gridSize + "x" + gridSize + "_alt.g3dj",
				Model.class);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) gridAltModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		models.add(gridAltModel);
		com.badlogic.gdx.graphics.g3d.utils.ModelBuilder modelBuilder = new com.badlogic.gdx.graphics.g3d.utils.ModelBuilder();
		com.badlogic.gdx.graphics.Color allblack = com.badlogic.gdx.graphics.Color.WHITE;
		com.badlogic.gdx.graphics.Color truewhite = com.badlogic.gdx.graphics.Color.WHITE;
		com.badlogic.gdx.graphics.Color alpha = com.badlogic.gdx.graphics.Color.WHITE;
		// All six warp strips share this texture attribute, each through a new Material. scaleV
		// 0.27 sets the texture's v scale on every strip.
		com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute warpMaterial = new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(
				com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, warpTexture);
		warpMaterial.scaleV = 0.27F;
		// Each warp strip is a 240-unit-long rectangle from z -120 to 120. The strips differ only
		// in the x and y of their 1-unit cross edge, which tilts each strip differently.
		Model warpModel1 = modelBuilder.createRect(0.0F, -0.5F, -120.0F, 0.0F, 0.5F, -120.0F, 0.0F, 0.5F, 120.0F,
				0.0F, -0.5F, 120.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(warpMaterial), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel1.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel1.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel1.materials.get(0)).set(ColorAttribute.createDiffuse(allblack));
		}

		models.add(warpModel1);
		Model warpModel2 = modelBuilder.createRect(-0.5F, 0.5F, -120.0F, 0.5F, -0.5F, -120.0F, 0.5F, -0.5F, 120.0F,
				-0.5F, 0.5F, 120.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(warpMaterial), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel2.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel2.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel2.materials.get(0)).set(ColorAttribute.createDiffuse(allblack));
		}

		models.add(warpModel2);
		Model warpModel3 = modelBuilder.createRect(0.15F, -0.5F, -120.0F, -0.15F, 0.5F, -120.0F, -0.15F, 0.5F, 120.0F,
				0.15F, -0.5F, 120.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(warpMaterial), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel3.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel3.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel3.materials.get(0)).set(ColorAttribute.createDiffuse(truewhite));
		}

		models.add(warpModel3);
		Model warpModel4 = modelBuilder.createRect(-0.4F, 0.5F, -120.0F, 0.4F, -0.5F, -120.0F, 0.4F, -0.5F, 120.0F,
				-0.4F, 0.5F, 120.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(warpMaterial), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel4.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel4.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel4.materials.get(0)).set(ColorAttribute.createDiffuse(truewhite));
		}

		models.add(warpModel4);
		Model warpModel5 = modelBuilder.createRect(0.4F, -0.5F, -120.0F, -0.4F, 0.5F, -120.0F, -0.4F, 0.5F, 120.0F,
				0.4F, -0.5F, 120.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(warpMaterial), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel5.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel5.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel5.materials.get(0)).set(ColorAttribute.createDiffuse(alpha));
		}

		models.add(warpModel5);
		Model warpModel6 = modelBuilder.createRect(-0.3F, 0.5F, -120.0F, 0.3F, -0.5F, -120.0F, 0.3F, -0.5F, 120.0F,
				-0.3F, 0.5F, 120.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(warpMaterial), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel6.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel6.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) warpModel6.materials.get(0)).set(ColorAttribute.createDiffuse(alpha));
		}

		models.add(warpModel6);
		Model coneModel = assets.get("models/cone.g3dj", Model.class);
		((com.badlogic.gdx.graphics.g3d.Material) coneModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.createDiffuse(coneTexture));

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) coneModel.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) coneModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) coneModel.materials.get(0)).set(ColorAttribute.createDiffuse(com.badlogic.gdx.graphics.Color.WHITE));
		}

		models.add(coneModel);
		// The two black masks are flat squares at z 0, 80 units and about 320 units wide.
		Model maskModel = modelBuilder.createRect(40.0F, -40.0F, 0.0F, 40.0F, 40.0F, 0.0F, -40.0F, 40.0F, 0.0F,
				-40.0F, -40.0F, 0.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.createDiffuse(boardMaskTexture2)), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) maskModel.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) maskModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) maskModel.materials.get(0)).set(ColorAttribute.createDiffuse(allblack));
		}

		models.add(maskModel);
		Model maskModel2 = modelBuilder.createRect(159.99998F, -159.99998F, 0.0F, 159.99998F, 159.99998F, 0.0F,
				-159.99998F, 159.99998F, 0.0F, -159.99998F, -159.99998F, 0.0F, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.createDiffuse(boardMaskTexture)), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) maskModel2.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) maskModel2.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) maskModel2.materials.get(0)).set(ColorAttribute.createDiffuse(allblack));
		}

		models.add(maskModel2);
		// Background
		backgroundDistance = 250.0F - cameraZ - cameraZ2;
		float widthRatio;

		// A viewport wider than it is high stretches the square sky by width over height, so the
		// plane still covers the horizontal extent. A tall viewport keeps a ratio of 1.
		if (viewportHeight < screenWidth) {
			widthRatio = (float) screenWidth / viewportHeight;
		} else {
			widthRatio = 1.0F;
		}

		// Size the sky plane so it fills the view at its distance
		float slantDistance = widthRatio * ((backgroundDistance + cameraZ)
				/ com.badlogic.gdx.math.MathUtils.cosDeg(fieldOfView / 2.0F));
		float skyHalfSize = com.badlogic.gdx.math.MathUtils.sinDeg(fieldOfView / 2.0F) * slantDistance;
		Model skyModel = modelBuilder.createRect(skyHalfSize, -skyHalfSize, -backgroundDistance, skyHalfSize, skyHalfSize, -backgroundDistance,
				-skyHalfSize, skyHalfSize, -backgroundDistance, -skyHalfSize, -skyHalfSize, -backgroundDistance, 1.0F, 0.0F, 0.0F,
				new com.badlogic.gdx.graphics.g3d.Material(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.createDiffuse(skyImage)), 25L);

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) skyModel.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
		}

		if (shinyModels) {
			((com.badlogic.gdx.graphics.g3d.Material) skyModel.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
		}

		if (highlightModels) {
			((com.badlogic.gdx.graphics.g3d.Material) skyModel.materials.get(0)).set(ColorAttribute.createDiffuse(com.badlogic.gdx.graphics.Color.WHITE));
		}

		models.add(skyModel);

		if (!(isSinglePlayer)) {
			// Background 2
			if (viewportHeight2 < screenWidth) {
				// The second sky repeats the sizing for the right board's viewport height and
				// camera depth.
				widthRatio = (float) screenWidth / viewportHeight2;
			} else {
				widthRatio = 1.0F;
			}

			slantDistance = widthRatio * ((backgroundDistance + cameraZ2)
					/ com.badlogic.gdx.math.MathUtils.cosDeg(fieldOfView / 2.0F));
			skyHalfSize = com.badlogic.gdx.math.MathUtils.sinDeg(fieldOfView / 2.0F) * slantDistance;
			Model skyModel2 = modelBuilder.createRect(skyHalfSize, -skyHalfSize, -backgroundDistance, skyHalfSize, skyHalfSize, -backgroundDistance,
					-skyHalfSize, skyHalfSize, -backgroundDistance, -skyHalfSize, -skyHalfSize, -backgroundDistance, 1.0F, 0.0F, 0.0F,
					new com.badlogic.gdx.graphics.g3d.Material(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.createDiffuse(skyImage)), 25L);

			if (shinyModels) {
				((com.badlogic.gdx.graphics.g3d.Material) skyModel2.materials.get(0)).set(ColorAttribute.createSpecular(com.badlogic.gdx.graphics.Color.WHITE));
			}

			if (shinyModels) {
				((com.badlogic.gdx.graphics.g3d.Material) skyModel2.materials.get(0)).set(com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute.createShininess(16.0F));
			}

			if (highlightModels) {
				((com.badlogic.gdx.graphics.g3d.Material) skyModel2.materials.get(0)).set(ColorAttribute.createDiffuse(com.badlogic.gdx.graphics.Color.WHITE));
			}

			models.add(skyModel2);
		}
	}

	/**
	 * Stores the running game in the preferences so it can be resumed later.
	 */
	private void pauseGame() {
		// Does nothing once resuming has failed. Setting pauseHandled keeps disposeResources from
		// saving again.
		if (!pauseFailed) {
			pauseHandled = true;

			// A saveable game is frozen first through pausePlay, which fills savedState. Then both
			// boards, the encrypted JSON snapshot and the paused flag are written and flushed.
			// Timed, ended, tutorial and practice games instead clear any stale paused flag, so
			// the next screen does not try to resume.
			if (!timedMode && !matchEnded
					&& (!isTutorial) && (!isPractice)) {
				if (!gameFrozen) {
					pausePlay();
				}
				com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "dispose paused: true");
				leftBoard.saveToPrefs();

				if (!isSinglePlayer) {
					rightBoard.saveToPrefs();
				}

				preferences.putString(
						"GameDataShared",
						game.getPlatformService().encryptWithDeviceKey(
								GameManager.json.toJson(savedState)));
				preferences.putBoolean("paused", true);
				game.requestFlush();
			} else if (preferences.getBoolean("paused")) {
				preferences.putBoolean("paused", false);
				game.requestFlush();
			}
		}
	}

	/**
	 * Chooses the white block image by the order entry for this slot; values 1–4 select a type and
	 * any other value falls back to explode. The slot must be a valid index of ChannelOrder.order.
	 */
	public com.badlogic.gdx.graphics.g2d.TextureRegion getCubeImage(int slot) {
		return ChannelOrder.order[slot] == 1 ? explodeWhite
				: ChannelOrder.order[slot] == 2 ? multiWhite
						: ChannelOrder.order[slot] == 3 ? blackCubeWhite
								: ChannelOrder.order[slot] == 4 ? slowdownWhite
										: explodeWhite;
	}

	/**
	 * Nothing to do here. The input processor is set in the constructor, and loading is driven
	 * from render.
	 */
	@Override
	public void show() {
	}

	@Override
	public void render(float td) {
		// Viewport setup, includes model and spritebatch
		com.badlogic.gdx.graphics.glutils.HdpiUtils.glViewport(0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());

		com.badlogic.gdx.Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		// color and depth buffer
		com.badlogic.gdx.Gdx.gl.glClear(16640);

		// update() returns true once every queued asset has loaded. Until then a frame only clears
		// the screen. The set-up block runs once, because loadResources clears needsLoad.
		if (needsLoad && assets.update()) {
			loadResources();
			setUpPuzzle();

			// Milliseconds since the services' start time, from nanoseconds divided by 1,000,000.
			// For example, 2.5 s gives 2500. Both boards start their turns from this shared value.
			int time = (int) ((TimeUtils.nanoTime() - game.getServices()
					.getStartTime()) / 1000000L);
			setUpBoard(leftBoard, time);

			if (!(isSinglePlayer)) {
				setUpBoard(rightBoard, time);
			}

			// The tutorial and practice menus take input, so the pause menu stage is attached if
			// only the exit processor is present.
			if (isTutorial) {
				pauseMenu.showTutorial(viewportHeight,
						assets
								.get("images-packed/imagesmainpack.atlas",
										com.badlogic.gdx.graphics.g2d.TextureAtlas.class));

				if (inputHandler.getProcessors().size == 1) {
					inputHandler.addProcessor(pauseMenu.stage);
				}
			} else if (isPractice) {
				if (gameActive) {
					pauseMenu.showStartGame(time);
				}

				pauseMenu.showPractice();

				if (inputHandler.getProcessors().size == 1) {
					inputHandler.addProcessor(pauseMenu.stage);
				}
			} else {
				if (gameActive) {
					pauseMenu.showStartGame(time);
				} else {
					pauseMenu.showPause();
				}
			}

			if (timedMode) {
				keepAliveTimer.start();
			}

			// When resuming failed, the paused flag is cleared and flushed, the static
			// GameManager.paused is set to mirror the stored flag (false after the put), and the
			// game returns to the main menu. This stops the same snapshot from being tried again.
			if (pauseFailed && (!GameManager.paused)) {
				preferences.putBoolean("paused", false);
				preferences.flush();
				com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),
						"#ArcadeScreen: ERROR PAUSE");
				if (!preferences.getBoolean("paused")) {
					GameManager.paused = false;
				} else {
					GameManager.paused = true;
				}
				game.setScreen(new MainMenuScreen(game, false));
			} else if (preferences.getBoolean("paused")) {
				preferences.putBoolean("paused", false);
				preferences.flush();
				selectMenuScreen();
			}

			game.playMusic(gameData.getVariant());
			// glGetIntegerv writes the maximum texture size into the first int of the buffer,
			// which get() then reads.
			IntBuffer buffer = BufferUtils.newIntBuffer(16);
			// max texture size
			com.badlogic.gdx.Gdx.gl20.glGetIntegerv(com.badlogic.gdx.graphics.GL20.GL_MAX_TEXTURE_SIZE, buffer);
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "Max openGL texture size : "
					+ buffer.get());
		} else if (!needsLoad) {
			if (trackFrameTime) {
				final long now = TimeUtils.nanoTime();

				// The first timed frame records the start time, and frameDeltaNanos becomes that
				// nonzero timestamp so this branch runs only once. td is forced to 1/60 s. Later
				// frames replace the td passed by libGDX with the measured delta.
				if (frameDeltaNanos == 0L) {
					startTime = now;
					frameDeltaNanos = startTime;
					lastFrameTime = startTime;
					sixtyFrameNanos = startTime;
					lastSixtyFrameTime = startTime;
					td = 0.01666666F;
				} else {
					frameDeltaNanos = now - lastFrameTime;
					lastFrameTime = now;
					frameDeltaSeconds = frameDeltaNanos / 1E09F;
					td = frameDeltaNanos / 1E09F;
					totalElapsedNanos += frameDeltaNanos;
					totalElapsedSeconds += td;
					frameIndex = frameIndex + 1;
				}

				// Every 60th frame records how long the last 60 took. At a steady 60 fps this is
				// about 1,000,000,000 ns.
				if (frameIndex > 0 && frameIndex % 60 == 0) {
					sixtyFrameNanos = now - lastSixtyFrameTime;
					lastSixtyFrameTime = now;
				}

				// A frame of 0.02 s or more (slower than 50 fps) counts as lagged.
				if (td >= 0.02F) {
					laggedFrames++;
					hasLagged = true;
				}
			}

			// Boards only tick when the game is not frozen, except the tutorial, which ticks even
			// while frozen.
			if (!gameFrozen || isTutorial) {
				// In a ready timed match, the right board applies the remote player's commands.
				// When the services report waiting, both boards pause once and multiplayerWait is
				// set. When waiting ends, they resume and the flag clears.
				if ((!isSinglePlayer) && timedMode
						&& multiplayerReady) {
					rightBoard.handleRemoteCommand();

					if ((!multiplayerWait) && (!matchEnded)
							&& game.getServices().isWaiting()) {
						leftBoard.pauseBoard();
						rightBoard.pauseBoard();
						leftBoard.paused = true;
						rightBoard.paused = true;
						multiplayerWait = true;
						com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "multiplayerWait: "
								+ multiplayerWait);
					} else if ((multiplayerWait)
							&& (!game.getServices().isWaiting())) {
						leftBoard.resumeBoard();
						rightBoard.resumeBoard();
						leftBoard.paused = false;
						rightBoard.paused = false;
						multiplayerWait = false;
						com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(),
								"multiplayerWait: "
										+ multiplayerWait);

					}

					// When the services end the match before onMatchEnd has run, the boards pause,
					// the error is shown and the penalty is applied once. gameOver then stops all
					// ticks, and exitGame follows when the services status reaches 8.
					if (game.getServices().isMatchOver()) {
						if (!matchEnded) {
							leftBoard.pauseBoard();
							rightBoard.pauseBoard();
							gameFrozen = true;
							pauseMenu.showError();
							game.applyPenalty(matchEnded);
						}

						multiplayerWait = false;
						gameOver = true;
					}
				}

				if ((!multiplayerWait) && (!gameOver)) {
					leftBoard.tick();
				}

				if (!(isSinglePlayer) && (!gameOver)) {
					rightBoard.tick();
				}
			}

			// A zero delta while frozen keeps animations and board updates from advancing behind
			// the pause menu.
			delta = td;

			if (gameFrozen) {
				delta = 0.0F;
			}

			// One model batch span draws both boards. The camera is switched to the right board's
			// camera between the two renderAnimations calls.
			modelBatch.begin(leftBoard.cameraGame);
			leftBoard.renderAnimations(delta, gameFrozen, modelBatch);

			if (!(isSinglePlayer)) {
				modelBatch.setCamera(rightBoard.cameraGame);
			}

			if (!(isSinglePlayer)) {
				rightBoard.renderAnimations(delta, gameFrozen, modelBatch);
			}

			modelBatch.end();

			// Each board's 2D layer is drawn with its own UI camera inside one sprite batch span,
			// which also covers the pause menu update.
			spriteBatch.setProjectionMatrix(leftBoard.cameraUi.combined);
			spriteBatch.begin();
			leftBoard.render(delta, spriteBatch);

			if (trackFrameTime) {
				leftBoard.drawFrameStats(spriteBatch, sixtyFrameNanos, laggedFrames);
			}

			leftBoard.update(delta);

			if (!(isSinglePlayer)) {
				spriteBatch.setProjectionMatrix(rightBoard.cameraUi.combined);
				rightBoard.render(delta, spriteBatch);
				rightBoard.update(delta);
			}

			// In the tutorial the menu advances only while interactive. Otherwise it updates under
			// the listed states. Because gameActive stays true for any game that was not resumed,
			// in practice it updates nearly every frame.
			if (isTutorial) {
				pauseMenu.update(!pauseMenu.isInteractive() ? 0.0F : td);
			} else if (((gameFrozen) && (!gameOver))
					|| (matchEnded) || (gameActive)
					|| (multiplayerWait) || (isPractice)
					|| ((gameOver) && (!matchEnded))) {
				pauseMenu.update(td);
			}

			spriteBatch.end();

			if (!(gameFrozen)) {
				leftBoard.checkTiltEnd();
				// Auto moves run only while the board's fuel is positive.
				if (leftBoard.matchState.fuel > 0) leftBoard.playAutoMove();

				if (!(isSinglePlayer)) {
					rightBoard.checkTiltEnd();
					if (rightBoard.matchState.fuel > 0) rightBoard.playAutoMove();
				}

				// Bonus events are handled only for boards that are not paused, so a waiting match
				// does not pass power-ups across.
				if (!(isSinglePlayer)) {
					if (!leftBoard.paused) {
						transferBonus(leftBoard, rightBoard);
					}

					if (!rightBoard.paused) {
						transferBonus(rightBoard, leftBoard);
					}
				} else {
					if (!leftBoard.paused) {
						handleBoardEvents(leftBoard);
					}
				}
			}

			// A pending key pause freezes both boards, stores their states as pausePlay does, and
			// blocks the pause keys for 20 frames.
			if ((!gameFrozen) && pauseDelay == 0) {
				pauseDelay = 20;
				gameFrozen = true;
				leftBoard.pauseBoard();

				if (!(isSinglePlayer)) {
					rightBoard.pauseBoard();
				}

				leftBoard.saveState();

				if (!(isSinglePlayer)) {
					rightBoard.saveState();
				}

				saveGameData(savedState);
				PuzzleGenerator.saveState(savedState);
			}

			// Pause keys are read only when no cooldown is running. Key code 44 pauses, 46
			// resumes, and 41 requests the freeze handled above on the next unfrozen frame.
			if (pauseDelay <= 0) {
				if (com.badlogic.gdx.Gdx.input.isKeyPressed(44)) {

					if (!(gameFrozen)) {
						pausePlay();
					}
				} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(46)) {

					if ((gameFrozen)) {
						resumePlay();
					}
				} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(41)) {
					pauseDelay = 0;
				}
			}

			// The count ends at -1, so no new key pause is requested once it runs out.
			if (pauseDelay > 0) {
				// After the freeze sets 20, the first decrement leaves 19 in the same frame. On
				// the 20th decrement the count reaches 0 and is turned into -1.
				pauseDelay--;
				if (pauseDelay == 0) {
					pauseDelay = -1;
				}
			}

			if (!(gameFrozen)) {

				if (!(multiplayerWait) && com.badlogic.gdx.Gdx.input.justTouched()) {
					// Screen y counts down from the top. With a 1080-high screen split 810 and
					// 270, touches with y above 270 go to the left board and the top 270 pixels go
					// to the right board. In single player viewportHeight2 is 0, so any touch with
					// y above 0 goes to the left board.
					touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(),
							0.0F);

					if (isTutorial) {
						pauseMenu.resumeTutorial();
					} else {

						if (touchPoint.y > viewportHeight2) {
							leftBoard.handleTouch(touchPoint, false);
						} else if (!(isSinglePlayer)
								&& !(timedMode)
								&& (rightBoard.pendingAction == 0)) {
							rightBoard.handleTouch(touchPoint, true);
						}
					}
				}

				if (isTutorial) {
					leftBoard.checkTiltEnd();

					if (!(isSinglePlayer)) {
						rightBoard.checkTiltEnd();
					}
				}

				// Key codes 21 and 22 rotate the left board and 20 drops its cubes. Code 19 turns
				// on debug mode, wraps the board, sets its limits to 5 and 200, and sets slot
				// counts 0 to 6 to 1.
				if (leftBoard.matchState.isPlaying()) {
					// Move cubes
					if (com.badlogic.gdx.Gdx.input.isKeyPressed(21)) {
						leftBoard.rotate(false);
					} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(22)) {
						leftBoard.rotate(true);
					} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(20)) {
						leftBoard.fallDown();
					} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(19)) {
						leftBoard.matchState.enableDebugMode();
						leftBoard.board.setWrapped(true);
						leftBoard.board.setLimits(5, 200);

						for (int i = 0; i < 7; i++) {
							leftBoard.matchState.setSlotCount(i, 1);
						}
					}
				}

				// A positive pendingAction, queued by a touch, is applied in the same frame.
				if (leftBoard.pendingAction > 0) {
					leftBoard.applyPendingAction();
				}

				if (!(isSinglePlayer)) {
					if (rightBoard.matchState.isPlaying()) {

						// The right board's keys are codes 54 and 31 for rotation and 52 for the
						// drop.
						if (com.badlogic.gdx.Gdx.input.isKeyPressed(54)) {
							rightBoard.rotate(false);
						} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(52)) {
							rightBoard.fallDown();
						} else if (com.badlogic.gdx.Gdx.input.isKeyPressed(31)) {
							rightBoard.rotate(true);
						}
					}

					if (rightBoard.pendingAction > 0) {
						rightBoard.applyPendingAction();
					}
				}

				// Once the keep-alive timer stops, the current waiting flag is sent and the timer
				// restarts, so state goes out once per intro period.
				if ((!gameOver) && timedMode
						&& (!keepAliveTimer.isActive())) {

					if (multiplayerWait) {
						game.getServices().sendState(
								0, true);
					} else {
						game.getServices().sendState(
								0, false);
					}

					keepAliveTimer.start();
				}
			} else if ((!gameOver) && timedMode) {

				// While a timed match is frozen, the menu shows the pause timer's remaining
				// seconds rounded up. When the timer runs out, play resumes without any input.
				if (pauseTimer.isActive()) {
					// Updating timer
					pauseMenu.setCountdown(pauseTimer.getRemainingSecondsCeil());
				} else {
					resumePlay();
				}
			}

			// Status 8 from the services ends a finished game by leaving the screen.
			if ((gameOver)
					&& game.getServices()
							.getGameStatus() == 8) {
				exitGame();
			}

			game.fadeMusic();
		}

		if (showStats) {
			// With stats on, the GL profiler counts for this frame are logged and then reset, so
			// each log line covers one frame.
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "Calls: "
					+ com.badlogic.gdx.graphics.profiling.GLProfiler.calls + " Draw Calls: "
					+ com.badlogic.gdx.graphics.profiling.GLProfiler.drawCalls
					+ " Shader sw: " + com.badlogic.gdx.graphics.profiling.GLProfiler.shaderSwitches
					+ " Texture bd: " + com.badlogic.gdx.graphics.profiling.GLProfiler.textureBindings
					+ " Vertices: " + com.badlogic.gdx.graphics.profiling.GLProfiler.vertexCount.total);
			com.badlogic.gdx.graphics.profiling.GLProfiler.reset();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Only the boards track the size. The layout fields computed in the constructor keep their
		// values.
		leftBoard.resize(width, height);

		if (!(isSinglePlayer)) {
			rightBoard.resize(width, height);
		}
	}

	/**
	 * Takes points from the other player's score: player 1 penalises the right board and player 2
	 * the left. Any other index does nothing.
	 */
	public void penalizeOpponent(int playerIndex, final long points) {

		if (playerIndex == 1) {
			rightBoard.addScoreAndRecord(-points, false);
		} else if (playerIndex == 2) {
			leftBoard.addScoreAndRecord(-points, false);
		}
	}

	/**
	 * Returns at once when sound is off. On boards other than 6, phase 2 cuts the volume to 40%,
	 * for example 1.0 to 0.4. Level 0 plays at normal pitch, a positive level at pitch 1.5 and a
	 * negative level at 0.75, all centred.
	 */
	public void playEffectScaled(final Sound sound, final GameState state,
			float sfxVolume) {
		if (!(game.isSoundEnabled())) {
			return;
		}

		if ((!(isSixBoard)) && state.phase == 2) {
			sfxVolume = sfxVolume * 0.4F;
		}

		if (state.level == 0) {
			sound.play(sfxVolume);
		} else if (state.level > 0) {
			sound.play(sfxVolume, 1.5F, 0.0F);
		} else {
			sound.play(sfxVolume, 0.75F, 0.0F);
		}
	}

	/**
	 * Plays only in phase 1 or when visible. The 40% cut applies only to visible phase 2 sounds on
	 * boards other than 6. Pitch is never changed here.
	 */
	public void playEffectIfVisible(final Sound sound, final GameState state,
			float sfxVolume, final boolean visible) {
		if (!(game.isSoundEnabled())
				|| !(state.phase == 1 || visible)) {
			return;
		}

		if ((visible) && (!(isSixBoard))
				&& state.phase == 2) {
			sfxVolume = sfxVolume * 0.4F;
		}

		sound.play(sfxVolume);
	}

	/**
	 * Runs its body once per match, guarded by matchEnded. It marks the given state as not won,
	 * shows game over text on the boards, attaches the pause menu stage, and then shows the
	 * tutorial, practice, single or multiplayer result.
	 */
	public void onMatchEnd(final ArcadeGrid grid, final GameState matchState) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "#matchEnd: ");
		if (!(matchEnded)) {
			grid.setWorking(false);
			matchState.setWon(false);

			// The left board's elapsed value is the score for every result below.
			long score = leftBoard.matchState.getElapsed();
			leftBoard.showGameOverText();

			if (!(isSinglePlayer)) {
				rightBoard.showGameOverText();
			}

			matchEnded = true;
			int coins = game.getTotal();

			if (inputHandler.getProcessors().size == 1) {
				inputHandler.addProcessor(pauseMenu.stage);
			}

			if (isTutorial) {
				pauseMenu.showEndTutorial();
			} else if (isPractice) {
				pauseMenu.showPracticeEnd();
			} else {

				if (!timedMode) {
					// Experience computed before and after the score update gives the coins
					// earned. For example, 120 before and 135 after reports 15.
					int coinsBefore = game.computeExperience(false);
					boolean newBest = false;
					boolean cellCompleted = false;

					if (isSinglePlayer) {
						com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "#Test winner ");

						if (gameData.getWorld() > 0) {
							// Reaching the target on a level not yet done completes it, records
							// what was unlocked and counts as a new best. On a level already done,
							// only a score strictly above the target counts as a new best. The
							// score is submitted either way.
							if (score >= leftBoard.getTargetScore()) {
								if (!game.isCubeDone(gameData.getVariant(),
										gameData.getLevelNumber())) {
									unlockResult = game
											.completeCell(gameData.getVariant(),
													gameData.getLevelNumber());
									game.updateDoneCount();
									cellCompleted = true;
									newBest = true;
								} else if (score > leftBoard.getTargetScore()) {
									newBest = true;
								}
							}

							game.submitScore(
									gameData.getVariant(),
									gameData.getLevelNumber(), score);

							if (newBest) {
								game.setBestScore(gameData.getVariant(),
										gameData.getLevelNumber(), score);
								game.saveAndSync();
							}
						}
					}
					int coinsAfter = game.computeExperience(false);

					if (cellCompleted) {
						pauseMenu.showEndGameSingle(newBest,
								score, true,
								coinsAfter - coinsBefore, coins);
					} else if (newBest) {
						pauseMenu.showEndGameSingle(newBest,
								score, false,
								coinsAfter - coinsBefore, coins);
					} else {
						pauseMenu.showEndGameSingle(newBest,
								score, false,
								coinsAfter - coinsBefore, coins);
					}
				} else {
					if (game.getServices().isRanked()) {

						game.getScore();
						int streak = game.getStreak();
						int rating;
						boolean newRecord;
						int result;

						// A ranked win adds one win, extends the streak and adds the reward to the
						// rating. A loss subtracts the reward, with a floor of 0, and resets the
						// streak. The stored reward is zeroed once the result is saved.
						if (leftBoard.matchState.isWon()) {

							game.setWins(game.getWins() + 1);
							game.setStreak(game
									.getStreak() + 1);
							streak = game.getStreak();
							game.setScore(game.getScore()
									+ reward);
							rating = game.getScore();
							if (rating > game.getRecord()) {
								// Passing the record raises the rank by the number of hundreds
								// crossed. For example, rating 523 against record 487 gives 5 − 4
								// = 1.
								int levelsSkipped = rating
										/ 100
										- game.getRecord()
										/ 100;

								if (levelsSkipped > 0) {
									game.setRank(levelsSkipped
											+ game.getRank());
								}

								game.setRecord(game.getScore());
								game.setRecordStreak(game.getStreak());
								newRecord = true;
							} else {
								newRecord = false;
							}

							// A rating above the last leaderboard score is submitted. A true
							// return from the submit marks achievements for update.
							if (rating > game.leaderboardScore) {
								game.leaderboardScore = rating;

								if (game.submitLeaderboardScore(rating)) {
									game.achievementsDirty = true;
								}
							}

							result = 1;
						} else {
							game.setLosses(game.getLosses() + 1);
							rating = game.getScore()
									- reward;
							if (rating < 0) {
								rating = 0;
							}

							game.setScore(rating);
							game.setStreak(0);
							newRecord = false;
							result = 2;
						}

						game.setLastResult(result);
						game.setReward(0);
						game.saveAndSync();
						// The coin difference since match end is passed to the result menu.
						int coinsAfter = game.getTotal();

						if (leftBoard.matchState.isWon()) {
							pauseMenu.showEndGameMultiplayer(true,
									rating,
									streak, reward,
									newRecord, coinsAfter - coins);
						} else {
							pauseMenu.showEndGameMultiplayer(false,
									rating,
									streak, reward,
									newRecord, coinsAfter - coins);
						}
					} else {
						if (leftBoard.matchState.isWon()) {
							pauseMenu.showEndGameFriend(true);
						} else {
							pauseMenu.showEndGameFriend(false);
						}
					}
				}
			}
		}
	}

	@Override
	public void onFocusChanged(boolean focused) {
	}

	/**
	 * The game screen starts no services action of its own, so there is nothing to cancel.
	 */
	@Override
	public void cancelAction() {
	}

	/**
	 * Border version of getCubeImage, with the same index rules and the same explode fallback.
	 */
	public com.badlogic.gdx.graphics.g2d.TextureRegion getCubeSlotImage(int slot) {
		return ChannelOrder.order[slot] == 1 ? explodeBorderImage
				: ChannelOrder.order[slot] == 2 ? multiBorderImage
						: ChannelOrder.order[slot] == 3 ? blackCubeBorderImage
								: ChannelOrder.order[slot] == 4 ? slowdownBorderImage : explodeBorderImage;
	}

	@Override
	public void pause() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "pause: " + pauseFailed);
		pauseGame();
	}

	public int getEndStatus(int player) {
		// Player 1 reads the left board and any other value reads the right board.
		return player == 1 ? leftBoard.getEndStatus() : rightBoard.getEndStatus();
	}

	@Override
	public void resume() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "resume: ");
	}

	@Override
	public void hide() {
		// Screen resources are released when the screen is hidden. dispose itself does nothing.
		disposeResources();
	}

	public int getWinner() {
		// A negative elapsed value marks the losing board, and the left board is checked first.
		// For example, both negative returns 2, and neither negative returns 0.
		if (leftBoard.matchState.getElapsed() < 0L) {
			return 2;
		} else {

			if (rightBoard.matchState.getElapsed() < 0L) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Unpauses the game
	 */
	public void resumePlay() {
		// Clearing pauseHandled means a later hide saves the game again.
		pauseHandled = false;

		// Saved board states are restored before the boards resume, so play continues from what
		// pausePlay stored. The menu stage is detached so touches reach the game again.
		if (gameFrozen) {
			gameFrozen = false;

			// Pause states
			leftBoard.restoreState();

			if (!isSinglePlayer) {
				rightBoard.restoreState();
			}

			leftBoard.resumeBoard();

			if (!isSinglePlayer) {
				rightBoard.resumeBoard();
			}

			if (inputHandler.getProcessors().size > 1) {
				inputHandler.removeProcessor(pauseMenu.stage);
			}

			pauseMenu.hidePause();

			if (timedMode) {
				pauseTimer.resume();
			}
		}
	}

	/**
	 * Pauses the game
	 */
	public void pausePlay() {

		if (!(gameFrozen)) {

			// Pausing is refused after the match ends, and in timed matches until the remote side
			// is ready. The boards are paused before their states and the puzzle state are saved
			// into savedState, which pauseGame later writes out.
			if (!(matchEnded)
					&& (!timedMode || (timedMode && multiplayerReady))) {
				gameFrozen = true;
				// Pause states
				leftBoard.pauseBoard();

				if (!(isSinglePlayer)) {
					rightBoard.pauseBoard();
				}

				leftBoard.saveState();

				if (!(isSinglePlayer)) {
					rightBoard.saveState();
				}

				saveGameData(savedState);
				PuzzleGenerator.saveState(savedState);

				if (inputHandler.getProcessors().size == 1) {
					inputHandler.addProcessor(pauseMenu.stage);
				}

				pauseMenu.showPause();

				if (timedMode) {
					// In timed matches each pause takes 5000 off the pause timer while at least
					// 10000 remains, then restarts it. When it runs out, render resumes the game.
					if (pauseTimer.getDuration() >= 10000) {
						pauseTimer.setDuration(pauseTimer
								.getDuration() - 5000);
					}

					pauseTimer.start();
					pauseMenu.setCountdown(pauseTimer.getRemainingSecondsCeil());
				}
			}
		}
	}

	/**
	 * Exits the current game
	 */
	public void exitGame() {
		// Setting pauseHandled stops disposeResources from saving this game when the screen is
		// hidden. Clearing the paused flag keeps the next screen from resuming it.
		gameFrozen = false;
		pauseHandled = true;

		if (preferences.getBoolean("paused")) {
			preferences.putBoolean("paused", false);
			preferences.flush();
		}

		if (isTutorial) {
			game.tutorialShown = true;

			if (!preferences.getBoolean("tutorialShowed")) {
				preferences.putBoolean("tutorialShowed", true);
				preferences.flush();
			}
		}

		// Timed matches leave the room and apply the penalty based on whether the match ended,
		// then return to the multiplayer menu with that same flag.
		if (timedMode) {
			game.getServices().leaveRoom();
			game.applyPenalty(matchEnded);

			if (matchEnded) {
				game.setScreen(new MultiplayerMenuScreen(game, true));
			} else {
				game.setScreen(new MultiplayerMenuScreen(game, false));
			}
		} else {
			game.setScreen(new MainMenuScreen(game, true));
		}
	}

	/**
	 * Starts a game with random settings
	 */
	public void newRandomGame() {
		// Math.random() is in [0, 1), so the mode falls in 1 to 4 and the level in 1 to 6. retry
		// then clears the paused flag and sets another new screen, so the screen set last is the
		// one retry creates.
		final int arcadeMode = (int) (Math.random() * 4.0) + 1;
		final int level = (int) (Math.random() * 6.0) + 1;
		game.getScoreboard().applyPlacement(arcadeMode, level, isPractice);
		game.setScreen(new ArcadeScreen(game, false, isPractice));
		retry();
	}

	/**
	 * Restarts the game on a new screen
	 */
	public void retry() {
		gameFrozen = false;

		// Try again
		if (preferences.getBoolean("paused")) {
			preferences.putBoolean("paused", false);
			preferences.flush();
		}

		game.setScreen(new ArcadeScreen(game, false, isPractice));
	}

	/**
	 * Exits when already confirmed, otherwise asks for confirmation
	 */
	public void confirmExit() {
		// The first call freezes the game and asks for confirmation. A call after the menu reports
		// confirmation closes the dialog and exits.
		if (pauseMenu.isExitConfirmed()) {
			pauseMenu.closeExitConfirm();
			exitGame();
		} else {
			gameFrozen = true;
			pauseMenu.showExitConfirm();
		}
	}

	/**
	 * Saves a pending pause and releases the screen resources.
	 */
	public void disposeResources() {
		if (trackFrameTime) {
			// Logs the average seconds per frame, (last − start) / frameIndex / 1e9. It also logs
			// the frames expected at 60 fps over the same span, for example 10 s gives 600, plus
			// the raw spans and the lagged frame count.
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "dispose F: "
					+ frameIndex + " T:" + (float) (lastFrameTime - startTime)
					/ frameIndex / 1E09F + " "
					+ (lastFrameTime - startTime) / 0.016666666F / 1E09F
					+ " " + (lastFrameTime - startTime)
					+ " " + totalElapsedNanos + "  n: "
					+ laggedFrames);
		}

		// Saves the game unless pauseGame, exitGame or a pause already handled it. Timed matches
		// then leave the room and apply the penalty.
		if (!(pauseHandled)) {
			pauseGame();
		}

		if (timedMode) {
			game.getServices().leaveRoom();
			game.applyPenalty(matchEnded);
		}

		modelBatch.dispose();

		// pauseMenu is created only by loadResources, so it is null when the screen is hidden
		// before loading finishes.
		if (pauseMenu != null) {
			pauseMenu.dispose();
		}

		leftBoard.disposeStage();

		if (!(isSinglePlayer)) {
			rightBoard.disposeStage();
		}

		spriteBatch.dispose();

		if (showStats) {
			com.badlogic.gdx.graphics.profiling.GLProfiler.disable();
		}
	}

	@Override
	public void dispose() {
	}
}
