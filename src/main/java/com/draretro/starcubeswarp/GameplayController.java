/*
 * Runs one player's half of a falling-cube match. init builds the GameState, the ArcadeGrid board,
 * the two-row CubeQueue tray and the cameras; buildScene projects them to screen space and derives
 * the HUD and touch positions, which loadAssets then reads. Each tick either lets a busy board
 * finish or advances a state machine keyed by matchState's state code, chaining a fall through
 * collection, level bonus and the next drop, plus timed cube insertions and slow and warp modes.
 * Touch, the automatic player and peer actions all end in rotate or fallDown, mirrored in timed
 * matches by numeric action codes. A checksummed LevelData record carries saved matches.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubeswarp.menu.HudRenderer;
import com.draretro.starcubeswarp.menu.MenuLayer;
import com.draretro.starcubeswarp.menu.OrbitRing;
import com.draretro.starcubeswarp.menu.ParallaxBackground;
import com.draretro.starcubeswarp.menu.RingEffect;
import com.draretro.starcubeswarp.render.AnimatedWidget;
import com.draretro.starcubeswarp.render.BoardRenderer;
import com.draretro.starcubeswarp.render.BoardModelRenderer;
import com.draretro.starcubeswarp.util.LevelData;
import com.draretro.starcubeswarp.util.ScreenId;
import com.draretro.starcubeswarp.util.SoundPlayer;
import com.draretro.starcubeswarp.util.TextFormatter;

/**
 * One instance exists per playerIndex (1 or 2); the instance shares the screen, the GameManager
 * and the SpriteBatch with the other player but owns its own board, tray, cameras, viewport and
 * stage.
 */
public class GameplayController {

    /**
     * Horizontal limits of the three touch buttons in screen pixels, filled by buildScene and read
     * by handleTouch; the left button starts at buttonLeftX, so there is no separate left minimum.
     */
    public float touchLeftMax;
    public float touchCenterMin;
    public float touchCenterMax;
    public float touchRightMin;
    public float touchRightMax;
    /**
     * Vertical band of the button row: centred on half the y of grid cube (0, 0) and one
     * buttonSize tall, so dropZoneMax minus dropZoneMin equals buttonSize.
     */
    public float dropZoneMax;
    public float dropZoneMin;
    /**
     * All four fonts come from the shared font array in loadAssets, picked at offsets 0, 2, 4 and
     * 6 from playerIndex, and rescaled there for this player's screen height.
     */
    public BitmapFont largeFont;
    public BitmapFont mediumFont;
    public BitmapFont smallFont;
    public BitmapFont tinyFont;
    /**
     * Label styles built in loadAssets: the score, combo, level and warp styles pair a font with a
     * plain colour, and bonusLabel uses overlayColor.
     */
    public com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle scoreLabel;
    public com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle bonusLabel;
    public com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle comboLabel;
    public com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle levelLabel;
    public com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle warpLabel;
    /**
     * Layouts of the digits 0 to 9 measured once in loadAssets; digitWidthLarge and
     * digitWidthMedium come from the height of the "0" layout plus ten times the font's y scale.
     */
    public com.badlogic.gdx.graphics.g2d.GlyphLayout[] mediumDigitLayouts;
    public float digitWidthLarge;
    public float digitWidthMedium;
    /**
     * Created in loadAssets; methods that format scores for the HUD, such as the group scoring in
     * tick, need loadAssets to have run first.
     */
    public TextFormatter numberFormatter;
    /**
     * Created in loadAssets, so any path that reaches the HUD (addScore, showTip, tick) depends on
     * loadAssets having run.
     */
    public HudRenderer hud;
    /**
     * A StagePool built in createGameState with this controller passed twice; pointLabels is
     * created alongside it and starts empty.
     */
    public Pool pointLabelPool;
    public com.badlogic.gdx.utils.Array pointLabels;

    /**
     * Seeded from the nano clock at creation, then reseeded by createGameState in tutorial and
     * timed matches so both sides can derive the same sequence.
     */
    SoundPlayer random;
    /**
     * The same GameState object is passed to the tray, board, renderers and HUD, so a state-code
     * or timer change made here is seen by all of them.
     */
    GameState matchState;

    /**
     * Vertical HUD anchors and bar sizes in screen pixels, set in buildScene as fractions of
     * screenHeight or, for player 2 in versus play, from tray cube positions.
     */
    public float progressBarY;
    public float timeY;
    public float warpBarY;
    public float progressBarWidth;
    public float progressBarHeight;
    public float gaugeWidth;
    public float gaugeHeight;
    public float gaugeY;

    /**
     * Side length of the square grid, read from the scoreboard in createGameState; loops, fill
     * percentages (count / boardSize²) and layout formulas all use it.
     */
    private int boardSize;
    /**
     * Rows in the tray, fixed at 2 in createGameState; layoutGridRegions reads the last tray row
     * through it.
     */
    private int queueRows;
    /**
     * Number of streak instances passed to the OrbitRing; buildScene sets it to 160.
     */
    private int warpStreakCount;
    /**
     * Renderers built by createRenderers at the end of buildScene, after every effect they receive
     * exists.
     */
    private BoardModelRenderer modelRenderer;
    private BoardRenderer overlayDrawer;
    /**
     * Set to 1 in createGameState and added into drop and nudge offsets in dropOrSettleCubes and
     * into the tray's layout height.
     */
    private float renderScale;
    private com.badlogic.gdx.graphics.g2d.GlyphLayout[] largeDigitLayouts;
    /**
     * Speed factor from the scoreboard; applyDifficulty multiplies each mode's move speed by it
     * for both the board and the tray.
     */
    private float timeScale;
    /**
     * Save record: filled by saveState, replaced by loadFromPrefs and read back by restoreState.
     */
    private LevelData levelData;

    public float pointLabelRise;
    public float gridThirdY;
    public float gridHalfY;
    public float sideTextX;
    public float gridTwoThirdsY;
    public float upperSideTextY;
    public float lowerSideTextY;
    public float cellHeight;

    public com.badlogic.gdx.graphics.Color whiteColor;
    public com.badlogic.gdx.graphics.Color redColor;
    public com.badlogic.gdx.graphics.Color greenColor;
    public com.badlogic.gdx.graphics.Color yellowColor;
    public com.badlogic.gdx.graphics.Color overlayColor;
    public com.badlogic.gdx.graphics.Color progressColor;
    public com.badlogic.gdx.graphics.Color accentColor;
    public com.badlogic.gdx.graphics.Color[] progressColors;
    public com.badlogic.gdx.graphics.Color[] glowColors;

    public float hudCenterX;
    public float multiplierY;
    public float cellSize;
    public float leftSideX;
    public float rightSideX;
    public float titleY;
    public float scoreY;

    ArcadeGrid board;
    /**
     * Column 4 of the applyDifficulty table (0.8, 1.0 or 1.2); it divides the finish-splash
     * durations and multiplies the delta passed to overlay effects, so slow mode slows them and
     * warp mode speeds them up.
     */
    private float speedScale;
    /**
     * Created once at the end of buildScene and re-added to the stage by each showFinishEffect
     * call; its last action removes it again.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Image finishSplash;
    /**
     * Tray holding the next cubes; row 0 feeds the grid's top row in dropOrSettleCubes.
     */
    CubeQueue cubeQueue;
    /**
     * Whole-grid model used while the grid tilts: tickTilt and syncGridAngle hand drawing over to
     * it and endTilt hands it back to the board.
     */
    CubeView gridRotator;
    ParallaxBackground effectLeft;
    ParallaxBackground effectCenter;
    ParallaxBackground effectRight;
    /**
     * Warp-mode streaks, triggered when warp starts in tick; slowRings is reset when slow mode
     * starts.
     */
    OrbitRing warpStreaks;
    RingEffect slowRings;
    MenuLayer sky;
    com.badlogic.gdx.graphics.PerspectiveCamera cameraGame;
    com.badlogic.gdx.graphics.OrthographicCamera cameraUi;
    /**
     * Stage for 2D actors, built by createStage on this controller's viewport and switched to
     * cameraUi.
     */
    AnimatedWidget stage;

    /**
     * Screen-space board edges and button sizes, derived in buildScene from projected cube bounds
     * and the screen height.
     */
    public float boardLeftX;
    public float boardInnerLeftX;
    public float boardInnerRightX;
    public float boardRightX;
    public float boardEdgeY;
    public float boardBottomY;
    public float boardMidY;
    public float buttonSize;
    public float halfButtonSize;
    public float buttonLeftX;

    /**
     * Copied from ArcadeScreen's static flags when the controller is built; buildScene uses them
     * to decide which optional attribute sets reach the cube and frame materials.
     */
    private boolean shinyModels = ArcadeScreen.shinyModels;
    private boolean highlightModels = ArcadeScreen.highlightModels;
    private final int playerIndex;
    private final GameManager game;
    private final ArcadeScreen screen;
    /**
     * Copied into matchState.fuel by createGameState; tick only schedules automatic moves when it
     * is above 0, and scheduleAutoMove and playAutoMove choose their tables from it (1 to 3).
     */
    private int playMode;
    public int screenWidth;
    public int screenHeight;
    private float cameraZ;
    private final com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch;
    /**
     * Sized to the full screen here; resize gives each player a horizontal band of the window.
     */
    com.badlogic.gdx.utils.viewport.StretchViewport viewport;
    /**
     * Preferences key, "Player1" or "Player2", under which saveToPrefs and loadFromPrefs store
     * this side's encrypted record.
     */
    private String playerKey;
    /**
     * Written only by endMatch and checkGameOver: 0 while the match runs, -1 after a local end,
     * otherwise the value returned by reportMatchEnd.
     */
    private int matchStatus;
    /**
     * Set by handleRemoteCommand while waiting on the peer; update, render and renderAnimations
     * then pass a zero delta, and checkTiltEnd does nothing.
     */
    public boolean paused;
    /**
     * After a peer action wakes a paused board, this runs for 15000 and keeps handleRemoteCommand
     * from pausing again until it stops.
     */
    private CountdownTimer remoteActionTimer;
    /**
     * tipCooldown spaces general tips by 8000; speedTipCooldown spaces the speed and "Fall down"
     * tips by 30000.
     */
    private CountdownTimer tipCooldown;
    private CountdownTimer speedTipCooldown;
    /**
     * Local move waiting for applyPendingAction: 1 anticlockwise, 2 clockwise, 3 fall. These are
     * not the peer codes, where 1 is a fall and 3 is anticlockwise.
     */
    public int pendingAction;
    /**
     * Set when a collection finishes in tick and cleared by fallDown; it lets the "Rotate the
     * grid" tip appear once after each collection.
     */
    private boolean justCleared;
    /**
     * Remaining round seconds at the last rotation; rotate compares against it to detect a slow
     * player.
     */
    private int speedCheckpoint;
    /**
     * Its cycle count tells which button was pressed: 1 anticlockwise, 2 fall, 3 clockwise, each
     * with a duration of a third of spawnRate.
     */
    public CountdownTimer buttonPressTimer;
    /**
     * Started on every score change in versus play, whether points were won or lost.
     */
    public CountdownTimer scoreFlashTimer;

    /**
     * Only stores arguments and creates idle timers; the controller is unusable until init,
     * buildScene and loadAssets have run in that order.
     */
    public GameplayController(int playerIndex, GameManager game, ArcadeScreen screen, int playMode,
            int screenWidth, int screenHeight, float cameraZ,
            com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch) {

        this.playerIndex = playerIndex;
        this.game = game;
        this.screen = screen;
        this.playMode = playMode;

        // The tutorial override happens before createGameState copies playMode into
        // matchState.fuel, so tick never schedules automatic moves in a tutorial.
        if (screen.isTutorial)
            this.playMode = 0;

        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.cameraZ = cameraZ;
        this.spriteBatch = spriteBatch;
        viewport = new com.badlogic.gdx.utils.viewport.StretchViewport(screenWidth, screenHeight);

        // The prefix plus index gives a distinct preferences key per player, so two controllers
        // never overwrite each other's save.
        playerKey = "Player" + this.playerIndex;
        matchStatus = 0;
        paused = false;
        remoteActionTimer = new CountdownTimer(0);
        tipCooldown = new CountdownTimer(0);
        speedTipCooldown = new CountdownTimer(0);
        pendingAction = 0;
        justCleared = false;
        speedCheckpoint = 0;
        buttonPressTimer = new CountdownTimer(0);
        scoreFlashTimer = new CountdownTimer(0);
    }

    /**
     * Moves the three pending powerup slots into live counters: slot 2 into health (spent by
     * white-cube insertion), slot 1 into shield (spent by gray-cube insertion) and slot 0 into
     * energy (spent on slow mode). Each non-empty slot restarts its matching timer, and every slot
     * is zeroed afterwards.
     */
    private void settleCounters() {

        // Action 10 goes out first so the peer runs its own settleCounters through
        // handleRemoteCommand; sendRemoteAction only sends from player 1 on a non-desktop
        // platform.
        sendRemoteAction(10, false);

        if (matchState.getPowerup(2) > 0) {
            matchState.setHealth(matchState.getHealth() + matchState.getPowerup(2));
            matchState.pauseTimer.startWithDuration(matchState.spawnRate);
        }

        matchState.setPowerup(2, 0);

        if (matchState.getPowerup(1) > 0) {
            matchState.setShield(matchState.getShield() + matchState.getPowerup(1));
            matchState.wobbleTimer.startWithDuration(matchState.spawnRate);
        }

        matchState.setPowerup(1, 0);

        if (matchState.getPowerup(0) > 0) {
            matchState.setEnergy(matchState.getEnergy() + matchState.getPowerup(0));
            matchState.spawnTimer.startWithDuration(matchState.spawnRate);
        }

        matchState.setPowerup(0, 0);

        // The insertion countdown starts only when something is left to insert, the countdown is
        // neither running nor holding cycles, and the match is live; tick later sees it stopped
        // with cycles above 0 and begins white or gray insertion.
        if ((matchState.getHealth() > 0 || matchState.getShield() > 0) && !matchState.cooldownTimer.isActive()
                && matchState.cooldownTimer.getCycles() == 0 && !isEnded()) {
            matchState.cooldownTimer.startWithCycles(5000, 1);
        }

        // It is bounceTimer stopping with cycles left that makes tick call this method, so the
        // timer is reset here before the effect layers are cleared.
        matchState.bounceTimer.reset();
        effectLeft.resetLayerB();
        effectCenter.resetLayerB();
        effectRight.resetLayerB();
    }

    /**
     * Decides whether the automatic player should let the cubes fall instead of rotating. It
     * returns true for a fall, and never does so when a colour group is complete and the random
     * roll falls inside the combo threshold.
     */
    private boolean rollCubeDrop() {
        // Fill as a whole percentage of the grid: boardSize 6 with 18 counted groups gives 18 / 36
        // * 100 = 50.
        int fillRatio = (int) ((float) this.board.getGroupCount() / (boardSize * boardSize) * 100.0F);
        int roll = (int) (Math.random() * 100.0);
        int threshold = 50;

        // Threshold by combo: 0 or 1 gives 80, 2 to 3 gives 70, 4 to 5 gives 60, 6 to 7 keeps 50,
        // and above 7 gives 50 minus combo, e.g. combo 10 gives 40.
        if (this.matchState.getCombo() <= 1) {
            threshold = 80;
        } else if (this.matchState.getCombo() <= 3) {
            threshold = 70;
        } else if (this.matchState.getCombo() <= 5) {
            threshold = 60;
        } else if (this.matchState.getCombo() > 7) {
            threshold = 50 - this.matchState.getCombo();
        }

        // In auto mode 1 the hold window is 5 wider, so combo 2 gives 75 instead of 70.
        int thresholdMin = this.matchState.fuel == 1 ? threshold + 5 : threshold;

        boolean holdForCombo = this.matchState.getMultiplier() > 1
                && this.board.hasFullColorGroup()
                && roll <= thresholdMin + fillRatio;

        // Without a hold, the fall happens when the 0 to 99 roll reaches the fill percentage: at
        // fill 50 about half of the rolls fall, and a full grid (100) never falls this way.
        return holdForCombo ? false : roll >= fillRatio;
    }

    /**
     * True as soon as any column has a coloured cube in tray row 0 and also in the grid's top row
     * (y = boardSize - 1); dropOrSettleCubes ends the match on the same test.
     */
    private boolean isBridged() {
        boolean isBridged = false;
        for (int grid_x = 0; grid_x < this.boardSize; grid_x++) {
            if (this.cubeQueue.getCube(grid_x, 0).hasColor()
                    && this.board.getCube(grid_x, this.boardSize - 1).hasColor()) {
                isBridged = true;
                break;
            }
        }
        return isBridged;
    }

    /**
     * Starts timerSeconds with a random duration between min and max, where min = factor + 20 +
     * (1750 - 350 * fuel) and max = factor + 80 + (2500 - 500 * fuel). Factor grows with the
     * starting fill and shrinks as fuel rises.
     */
    private void scheduleAutoMove() {
        int factor = 1100;
        int lowFillFactor = 200;
        // Uses getStartingCount rather than the group count used by rollCubeDrop; boardSize 5 with
        // 10 counted gives 40.
        int fillPercent = (int) ((float) this.board.getStartingCount()
                                             / (boardSize * boardSize) * 100.0F);

        // Mode 1: fill 60 and up gives 2500, 40 to 59 gives 1800, under 20 gives 400, and 20 to 39
        // keeps the default 1100. Mode 2 steps 1100, 800, 500, 200; mode 3 steps 300, 200, 100, 0;
        // any other mode uses 0.
        if (this.matchState.fuel == 1) {
            lowFillFactor = 400;
            if (fillPercent >= 60)
                factor = 2500;
            else if (fillPercent >= 40)
                factor = 1800;
            else if (fillPercent < 20)
                factor = lowFillFactor;
        } else if (this.matchState.fuel == 2) {
            if (fillPercent >= 60)
                factor = 1100;
            else if (fillPercent >= 40)
                factor = 800;
            else if (fillPercent >= 20)
                factor = 500;
            else
                factor = lowFillFactor;
        } else if (this.matchState.fuel == 3) {
            if (fillPercent >= 60)
                factor = 300;
            else if (fillPercent >= 40)
                factor = 200;
            else if (fillPercent >= 20)
                factor = 100;
            else
                factor = 0;
        } else
            factor = 0;

        // Example: mode 2 at 45 percent fill gives factor 800, so the delay is drawn between 800 +
        // 20 + 1050 = 1870 and 800 + 80 + 1500 = 2380.
        this.matchState.timerSeconds.startRandomDuration(factor + 20
                        + (1750 - this.matchState.fuel * 350),
                factor + 80
                        + (2500 - this.matchState.fuel * 500));
    }

    /**
     * Reached from fallDown when ammo is held and from tick in states -10 and -15; both branches
     * end in state -14, which tick turns into finishLevel on a later pass.
     */
    private void tickPenaltyCounters() {
        boolean anyCollected = false;

        if (this.matchState.getAmmo() > 0 || this.matchState.getPower() > 0 || this.matchState.getKeys() > 0) {
            anyCollected = true;
        }

        // The insert delay is set before the board timer so the next placement step runs at the
        // current jumpDelay.
        this.board.setInsertDelay(this.matchState.jumpDelay);

        // With no ammo the sound flag is switched off; state 2 in tick clears it as well before
        // the next round.
        if (this.matchState.getAmmo() == 0)
            this.matchState.soundEnabled = false;

        // Starts the board timer at 100 with chargeTime; while the board's tick reports busy, tick
        // does not read the state code.
        this.board.setTimerState(100, this.matchState.chargeTime);
        if (anyCollected)
            this.matchState.setStateCode(-14);
        else
            this.matchState.setStateCode(-14);
    }

    /**
     * Ends the match and also resets the state code to 0, unlike the blocked-drop path in
     * dropOrSettleCubes, which calls endMatch(false).
     */
    private void finishMatch() {
        endMatch(true);
    }

    /**
     * Sets matchStatus from the outcome reported by the online services. Player 1 reports when its
     * score reaches zero or below, or when the opponent's end status is positive. Player 2 on
     * desktop reports its own end. Player 2 elsewhere waits for action 11 from the peer.
     */
    private void checkGameOver() {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "verifyEnd: -S- " + this.playerIndex + " "
                + this.matchStatus + " " + this.matchState.getElapsed());
        // getElapsed holds the score here, since addScoreAndRecord adds points through addElapsed;
        // player 1 reports when its score is 0 or below, or once the opponent has a positive end
        // status.
        if (this.screen.timedMode && this.playerIndex == 1
                && matchStatus <= 0
                && (matchState.getElapsed() <= 0L
                        || matchState.getElapsed() > 0L && this.screen.getEndStatus(2) > 0)) {
            // Action 11 is sent before reporting, so the peer's checkGameOver, which waits for 11
            // on mobile, can finish too.
            sendRemoteAction(11, false);
            matchStatus = this.game.getServices().reportMatchEnd(false);
            com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "verifyEnd: 1");
        } else if (com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop && this.screen.timedMode
                && this.playerIndex == 2 && matchStatus <= 0 && matchState.getElapsed() <= 0L) {
            // On desktop, player 2 sends through queueAction, the only path that lets player 2
            // send at all.
            queueAction(11, false);
            matchStatus = this.game.getServices().reportMatchEnd(false);
            com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "verifyEnd: 2D");
        } else if (this.screen.timedMode && this.playerIndex == 2 && matchStatus <= 0) {
            // Returns without changing matchStatus until the peer's end notice arrives. isEnded()
            // stays false for that time unless screen.matchEnded is set.
            if (this.game.getServices().getIncomingAction() != 11)
                return;
            // The waiting side reports with true and the side that ended first with false.
            matchStatus = this.game.getServices().reportMatchEnd(true);
            // handleRemoteCommand's case 11 does not consume the action; it is consumed here, once
            // this branch has reported.
            this.game.getServices().consumeAction();
            com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "verifyEnd: 2");
        } else if (!this.screen.timedMode)
            matchStatus = 1;

        // Offline matches end at once with status 1 and are handed to the screen here. Networked
        // ones are handed to the screen from tick() after the winner index is known.
        if (!this.screen.timedMode)
            this.screen.onMatchEnd(this.board, this.matchState);

        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "verifyEnd: -E- " + this.playerIndex + " "
                + this.matchStatus + " " + this.matchState.getElapsed());
    }

    /**
     * In timed matches player 1 sends notice 6, and player 2 on mobile returns early until notice
     * 6 arrives, leaving the state at -7 so tick retries next pass. Desktop player 2 goes straight
     * on.
     */
    private void endWhiteCubes() {
        if (this.screen.timedMode && this.playerIndex == 1)
            notifyRemote(6);
        else if (this.screen.timedMode && this.playerIndex == 2
                && com.badlogic.gdx.Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.Desktop) {
            // Returning here skips every step below, so the insertion state stays in force until
            // the peer's notice has been consumed.
            if (this.game.getServices().getIncomingAction() != 6)
                return;
            this.game.getServices().consumeAction();
        }
        // resetDelay clears the delay count that each white cube advanced through tickDelay in
        // state -8.
        this.board.setInsertDelay(this.matchState.jumpDelay);
        this.board.resetDelay();

        // Music is switched off only once all white cubes are spent.
        if (this.matchState.getHealth() == 0)
            this.matchState.musicEnabled = false;

        this.board.setTimerState(100, this.matchState.chargeTime);
        // tick turns state -9 into 0 on its next state pass, with a tip and a new awardTimeBonus.
        this.matchState.setStateCode(-9);
    }

    /**
     * This is the gray-cube counterpart of endWhiteCubes. It uses the same peer handshake and ends
     * in state -5.
     */
    private void endGrayCubes() {
        if (this.screen.timedMode && this.playerIndex == 1)
            notifyRemote(6);
        else if (this.screen.timedMode && this.playerIndex == 2
                && com.badlogic.gdx.Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.Desktop) {
            if (this.game.getServices().getIncomingAction() != 6)
                return;
            this.game.getServices().consumeAction();
        }
        this.board.setInsertDelay(this.matchState.jumpDelay);
        this.matchState.tutorialShown = false;
        this.board.setTimerState(100, this.matchState.chargeTime);
        this.matchState.setStateCode(-5);
    }

    /**
     * Sizes the splash to the grid square (boardSize cells of cellHeight) at the projected bounds
     * of cube (0, 0); origin 1 is libGDX's centre alignment, so the scale grows outward from the
     * middle.
     */
    private void showFinishEffect() {
        this.finishSplash.setWidth(this.boardSize * this.board.cellHeight);
        this.finishSplash.setHeight(this.boardSize * this.board.cellHeight);
        this.finishSplash.setX(this.board.getCube(0, 0).getBounds().x);
        this.finishSplash.setY(this.board.getCube(0, 0).getBounds().y);
        this.finishSplash.setOrigin(1);
        // Resets scale and sets alpha 0.5, then fades to 0 while scaling to 1.75 over 0.2 /
        // speedScale seconds (0.25 s in slow mode, about 0.167 s in warp), then removes itself so
        // the same Image can be added again.
        this.finishSplash.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.5F),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.2F / this.speedScale),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.75F, 1.75F, 0.2F / this.speedScale)),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()));
        this.stage.addActor(this.finishSplash);
    }

    /**
     * Starts a new round after a level is finished or after a fall with no ammo. The round clock
     * restarts with one cycle and the speed-tip checkpoint is set to its remaining seconds.
     */
    private void advanceNextRound() {
        // Steps are ordered so the round clock and speed checkpoint are fresh before
        // dropOrSettleCubes, which may end the match at once if a column is blocked.
        this.matchState.resetMultiplier();
        this.screen.playEffectScaled(this.screen.fallDownSound, this.matchState, 0.4F);
        this.matchState.scoreTarget.start();
        this.matchState.scoreTarget.setCycles(1);
        // Setting the checkpoint to the new remaining seconds keeps rotate from counting time that
        // passed before this round.
        this.speedCheckpoint = this.matchState.scoreTarget.getRemainingSecondsCeil();
        this.matchState.setStateCode(1);
        dropOrSettleCubes();
    }

    /**
     * First checks every column for a tray cube over a full top grid cell; if any is found, the
     * tray cubes are moved down onto their stacks and the match ends. Otherwise the tray row 0
     * cubes become new grid cubes in the top row and the grid is asked to solve.
     */
    private void dropOrSettleCubes() {
        int last_grid_y = this.boardSize - 1;
        boolean blocked = false;
        // Unlike isBridged, this loop does not stop at the first hit, but the result is the same
        // true/false.
        for (int grid_x = 0; grid_x < this.boardSize; grid_x++)
            if (this.cubeQueue.getCube(grid_x, 0).hasColor()
                    && this.board.getCube(grid_x, this.boardSize - 1).hasColor())
                blocked = true;
        if (blocked) {
            for (int grid_x = 0; grid_x < this.boardSize; grid_x++) {
                if (this.cubeQueue.getCube(grid_x, 0).hasColor()) {
                    // Finds the highest filled row in this column, or -1 for an empty column; each
                    // later filled row overwrites the earlier one.
                    int grid_y_0 = -1;
                    for (int grid_y = 0; grid_y < this.boardSize; grid_y++) {
                        grid_y_0 = this.board.getCube(grid_x, grid_y).hasColor()
                                ? grid_y
                                : grid_y_0;
                    }
                    // Offset = boardSize - 1 - top + renderScale + gap. With boardSize 6 and top
                    // row 2 that is 3 + 1 + 0.5 = 4.5, nudged by twice that, 9.0; a blocked column
                    // (top = 5) gives 1.5.
                    this.cubeQueue.nudgeCube(grid_x, 0, 0.0F,
                            2.0F * (boardSize - 1 - grid_y_0 + this.renderScale + this.cubeQueue.gap),
                            0.0F, false);
                    // The same distance is stored as the cube's y offset, matching the nudge
                    // above.
                    this.cubeQueue.getCube(grid_x, 0).setOffsetY(
                            boardSize - 1 - grid_y_0 + this.renderScale + this.cubeQueue.gap);
                }
            }
            // endMatch(false) keeps the current state code, unlike finishMatch.
            endMatch(false);
            return;
        }

        // refresh and prepareNext run before row 0 is read below; when prepareNext returns true,
        // goalTarget restarts with wallTime.
        this.cubeQueue.refresh();

        if (this.cubeQueue.prepareNext()) {
            matchState.goalTarget.startWithDuration(matchState.wallTime);
        }

        // The tray is marked working before cubes leave it.
        this.cubeQueue.setWorking(true);
        for (int grid_x = 0; grid_x < this.boardSize; grid_x++) {
            if (this.cubeQueue.getCube(grid_x, 0).hasColor()) {
                // New cubes always enter the top grid row; with grid_y_0 = boardSize - 1 the start
                // offset is 0 + 1 + 1 + 0.5 = 2.5 above that row.
                int grid_y_0 = boardSize - 1;
                this.board.getCube(grid_x, grid_y_0).init(
                        this.cubeQueue.getCube(grid_x, 0).getColor(),
                        this.cubeQueue.getCube(grid_x, 0).getKind(),
                        boardSize - 1 - grid_y_0 + renderScale + 1.0F + this.cubeQueue.gap);
                this.board.getCube(grid_x, grid_y_0).refreshTexture(
                        this.cubeQueue.getCube(grid_x, 0).getColor().ordinal(),
                        this.cubeQueue.getCube(grid_x, 0).getKind().ordinal(),
                        this.cubeQueue.getCube(grid_x, 0).getLevel());
                // Each cube raises the total count by 1 and takes the new total as its group id,
                // so ids increase with every dropped cube.
                this.board.addGroupCount(1);
                this.board.addToColorGroup(this.cubeQueue.getCube(grid_x, 0).getColor().ordinal(), 1);
                this.board.getCube(grid_x, grid_y_0).setGroupId(this.board.getGroupCount());
                this.cubeQueue.getCube(grid_x, 0).reset();
            }
        }
        // trySolve settles the new cubes; tick then waits while the board reports busy.
        this.board.trySolve(true);
    }

    /**
     * Needs 32 kills and spends exactly 32, so 35 leaves 3; a single call awards at most one bonus
     * even with 64 or more.
     */
    private void triggerSuperBonus() {
        if (this.matchState.getKills() >= 32) {
            this.matchState.addKill(-32);
            // Passing false skips the multiplier flash; in versus play the million is also taken
            // from the opponent by addScoreAndRecord.
            addScoreAndRecord(1000000L, false);
            // The banner is centred horizontally on the screen at the gauge's height and size.
            this.hud.showSuperBonus(
                    this.screenWidth / 2.0F
                            - this.gaugeWidth
                                    / 2.0F,
                    this.gaugeY, this.gaugeWidth, this.gaugeHeight);
            this.hud.playSuperBonus();
            this.screen.playEffectIfVisible(this.screen.superBonusSound, this.matchState, 0.7F, false);
        }
    }

    /**
     * All collected power moves into kills at once, then power is zeroed so the same amount is
     * never counted twice.
     */
    private void fillSuperBonusBar() {
        if (this.matchState.getPower() > 0) {
            this.matchState.addKill(this.matchState.getPower());
            this.matchState.setPower(0);
            showTip("Fill the Super Bonus bar\nto get 1000000");
        }
    }

    /**
     * Clears the round timers and returns to normal speed. A paused tilt is undone before
     * resetState, because endTilt reads the paused state.
     */
    private void resetMatchCounters() {
        // Clears spin direction and the start, slow/warp, insertion, round and match clocks before
        // normal speed is restored.
        this.board.setSpinDirection(0);
        this.matchState.startTimer.reset();
        this.matchState.timerMinutes.reset();
        this.matchState.cooldownTimer.reset();
        this.matchState.scoreTarget.reset();
        this.matchState.recoilTimer.reset();

        // Mode 0 restores normal move speeds and the startTimer duration, and turns sky blending
        // off.
        applyDifficulty(0);

        if (this.matchState.isPaused()) {
            endTilt(false);
        }

        this.matchState.resetState(false);

        this.gridRotator.setState(0);
        this.board.setWorking(false);
    }

    /**
     * Runs only when retries is 0 or 2 and the level offers a bonus; it arms bounceTimer for one
     * cycle and loads slot 2 with the white-cube count and slot 1 with the black-cube count, which
     * settleCounters moves on when bounceTimer stops.
     */
    private void awardTimeBonus() {
        if ((this.matchState.getRetries() == 2 || this.matchState.getRetries() == 0)
                && this.screen.gameData.getBonus() > 0) {
            // Duration = (1 + (bonus - 1) * (20 - shots) / 20) * 1000: bonus 3 with 10 shots gives
            // 2000, 0 shots gives 3000, and 20 or more shots gives 1000.
            if (this.matchState.getShots() <= 20) {
                this.matchState.bounceTimer
                        .startWithCycles(
                                (int) ((1.0F + (this.screen.gameData.getBonus() - 1)
                                        * (20 - this.matchState.getShots()) / 20.0F) * 1000.0F),
                                1);
            } else {
                this.matchState.bounceTimer
                        .startWithCycles(1000, 1);
            }
            this.matchState.setPowerup(2,
                    this.screen.gameData.getWhiteCubeCount());
            this.matchState.setPowerup(1,
                    this.screen.gameData.getBlackCubeCount());
            // countShot runs after the timer is armed, so the next call sees the new shot count.
            this.matchState.countShot();
        }
    }

    /**
     * Returns a world point behind a screen anchor given in projected pixels, used to place the
     * ParallaxBackground effects. The camera's near plane is changed for the calculation and
     * restored, with a fresh update, before returning.
     */
    private com.badlogic.gdx.math.Vector3 computeEdgePoint(com.badlogic.gdx.graphics.PerspectiveCamera camera,
            float anchorX, float anchorY, ArcadeGrid board) {
        com.badlogic.gdx.math.Vector3 origin = new com.badlogic.gdx.math.Vector3(0.0F, 0.0F, 0.0F);
        int sign = 1;
        // unproject with depth 0 gives points on the near plane, so moving near to position.z + 3
        // fixes how far from the camera the returned point lies.
        float oldNear = camera.near;
        camera.near = camera.position.z + 3.0F;
        camera.update();
        // Screen (0, 0) is unprojected first only to read the sign of x, which tells a camera
        // rotated by 180 degrees from a normal one.
        camera.unproject(origin);
        // the sign of the projected origin tells whether this camera is flipped
        if (origin.x > 0.0F)
            sign = -1;
        origin.x = board.quarterCell
                + anchorX;
        // The y anchor is scaled by the window height over the viewport height, turning the
        // player's viewport pixels into window pixels for unproject.
        origin.y = (board.quarterCell
                + anchorY) * (com.badlogic.gdx.Gdx.graphics.getHeight() / camera.viewportHeight);
        origin.z = 0.0F;
        camera.unproject(origin);
        camera.near = oldNear;
        camera.update();
        // unproject reads y from the top of the window while the anchors measure y upward, so y is
        // negated for an unrotated camera; for a rotated one x is negated and y kept.
        origin.x *= sign;
        origin.y = sign * -origin.y;
        return origin;
    }

    /**
     * Gated differently from sendRemoteAction: desktop player 2 also sends, but only mobile player
     * 1 restarts the keep-alive; outside timed matches nothing is sent. Codes match
     * handleRemoteCommand: 1 fall, 2 clockwise, 3 anticlockwise.
     */
    private void queueAction(int actionCode, boolean flag) {
        if (this.screen.timedMode) {
            if (com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop && this.playerIndex == 2) {
                this.game.getServices().sendAction(actionCode, flag);
            } else if (com.badlogic.gdx.Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.Desktop && this.playerIndex == 1) {
                this.game.getServices().sendAction(actionCode, flag);
                this.screen.keepAliveTimer.start();
            }
        }
    }

    /**
     * Derives anchor points from the projected bounds of grid and tray cubes, so it must follow
     * projectBounds; buildScene passes the start/end pairs to computeEdgePoint.
     */
    private void layoutGridRegions(ArcadeGrid board, CubeQueue queue) {
        // Left edge of the top-left cube (0, boardSize - 1), moved left by cameraOffsetX cell
        // widths.
        board.gridLeftX = board.getCube(0, this.boardSize - 1).getBounds().x
                - this.screen.cameraOffsetX
                        * board.getCube(0, this.boardSize - 1).getBounds().width;

        // For boardSize 5 the fifth-of-a-cell term is 0; for boardSize 7 the top anchor drops by
        // 2/5 of a cell height and startBottomY rises by the same amount.
        board.startTopY = board.getCube(0, this.boardSize - 1).getBounds().y
                + board.getCube(0, 0).getBounds().height / 4.0F
                - board.getCube(0, 0).getBounds().height / 5.0F
                        * (this.boardSize - 5);

        // Middle of the grid column: halfway between the bottom of cube (0, 0) and the top of cube
        // (0, boardSize - 1), lowered by a quarter cell.
        board.startMidY = board.getCube(0, 0).getBounds().y
                + (board.getCube(0, this.boardSize - 1).getBounds().y
                        + board.getCube(0, this.boardSize - 1).getBounds().height
                        - board.getCube(0, 0).getBounds().y) / 2.0F
                - board.getCube(0, 0).getBounds().height / 4.0F;

        board.startBottomY = board.getCube(0, 0).getBounds().y
                + board.getCube(0, 0).getBounds().height / 4.0F
                + board.getCube(0, 0).getBounds().height / 5.0F
                        * (this.boardSize - 5);

        // End anchors sit on the last tray row; endMidY reuses endTopY, and endBottomY is 2.5 cell
        // heights lower.
        board.endTopY = queue.getCube(0, this.queueRows - 1).getBounds().y
                + board.getCube(0, 0).getBounds().height / 4.0F;

        board.endMidY = board.endTopY;

        board.endBottomY = queue.getCube(0, this.queueRows - 1).getBounds().y
                + board.getCube(0, 0).getBounds().height / 4.0F
                - 2.5F * board.getCube(0, 0).getBounds().height;

        // Cells are treated as square, so the cube width serves as cellHeight, half and quarter
        // cell.
        board.cellHeight = board.getCube(0, 0).getBounds().width;

        board.halfCell = board.getCube(0, 0).getBounds().width / 2.0F;

        board.quarterCell = board.getCube(0, 0).getBounds().width / 4.0F;

        // startX equals gridLeftX plus an eighth of a cell width.
        board.startX = board.getCube(0, this.boardSize - 1).getBounds().x
                - this.screen.cameraOffsetX
                        * board.getCube(0, this.boardSize - 1).getBounds().width
                + board.getCube(0, 0).getBounds().width / 8.0F;

        // endX lies 2.7 cell widths right of the left edge of the last tray cube in the last row.
        board.endX = queue.getCube(this.boardSize - 1, this.queueRows - 1).getBounds().x
                + board.getCube(0, 0).getBounds().width * 2.7F;
    }

    /**
     * Returns 2^(m - 1) * base truncated to long: m 1 gives base, m 3 with base 10 gives 40, and m
     * 0 gives half the base, so base 1 with m 0 gives 0.
     */
    private long pow2Score(int m, int base) {
        return (long) (Math.pow(2.0, m - 1) * base);
    }

    /**
     * While matchState reports the paused flag that endTilt clears, the first pass at angle 0
     * hides the board cubes and hands drawing to gridRotator; each pass then advances the angle by
     * deltaTime and turns the model to it.
     */
    private void tickTilt(float deltaTime) {
        if (this.matchState.isPaused()) {
            // syncGridAngle does the same handover for an angle other than 0, which covers a tilt
            // restored from a save.
            if (this.matchState.getAngle() == 0.0F) {
                this.gridRotator.applyOffset(false);
                this.board.setActive(false);
                this.board.translateAll(0.0F, true);
            }
            this.matchState.applyTilt(deltaTime);
            this.gridRotator.translateModel(this.matchState.getAngle(), true);
        }
    }

    /**
     * In timed matches only player 1 on a non-desktop platform sends actions. The keep-alive timer
     * is restarted on each send.
     */
    private void sendRemoteAction(int actionCode, boolean flag) {
        if (this.screen.timedMode && com.badlogic.gdx.Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.Desktop
                && this.playerIndex == 1) {
            this.game.getServices().sendAction(actionCode, flag);
            this.screen.keepAliveTimer.start();
        }
    }

    /**
     * Only single-player games show the target; the flag passed to the HUD is true for a completed
     * level of a world above 0, matching the case where getTargetScore returns the stored cell
     * score.
     */
    private void showTargetScore(float seconds) {
        if (this.screen.isSinglePlayer) {
            if (this.screen.gameData.getWorld() > 0 && this.game.isCubeDone(this.screen.gameData.getVariant(),
                    this.screen.gameData.getLevelNumber())) {
                this.hud.showTargetScore(this.leftSideX, this.progressBarY - this.screenHeight * 0.04F,
                        getTargetScore(), true, seconds);
            } else {
                this.hud.showTargetScore(this.leftSideX, this.progressBarY - this.screenHeight * 0.04F,
                        getTargetScore(), false, seconds);
            }
        }
    }

    /**
     * Colours the progress bar: the index is elapsed/target * length. It stays inside the
     * array because elapsed is below target. At or above target the colour is fixed, and a
     * positive increment triggers the reached banner.
     */
    private void updateProgressColor(long points) {
        // Example with 9 colours: score 500 of target 1000 gives index (int)(9 * 0.5) = 4; a
        // negative score leaves the colour unchanged.
        if (this.matchState.getElapsed() < getTargetScore()) {
            if (this.matchState.getElapsed() >= 0L) {
                this.progressColor = progressColors[(int) (progressColors.length
                        * ((double) this.matchState.getElapsed() / getTargetScore()))];
            }
        } else {
            // loadAssets passes 0 here, so setup never shows the reached banner.
            if (points > 0L) {

                if (this.screen.gameData.getWorld() > 0 && this.game.isCubeDone(this.screen.gameData.getVariant(),
                        this.screen.gameData.getLevelNumber())) {
                    this.hud.showTargetReached(this.leftSideX - this.progressBarWidth / 2.0F, this.progressBarY, this.progressBarWidth,
                            this.progressBarHeight, true);
                } else {
                    this.hud.showTargetReached(this.leftSideX - this.progressBarWidth / 2.0F, this.progressBarY, this.progressBarWidth,
                            this.progressBarHeight, false);
                }
            }
            this.progressColor = com.badlogic.gdx.graphics.Color.GREEN;
        }
    }

    /**
     * Enters gray-cube insertion (state -3) after the idle counter is reset. notify is true only
     * for local starts, so a start received from the peer is not echoed back.
     */
    private void startGrayCubes(boolean notify) {
        if (notify) {
            sendRemoteAction(5, false);
        }
        this.matchState.resetIdle();
        this.board.setInsertDelay(this.matchState.jumpDelay);
        this.matchState.setStateCode(-3);
    }

    /**
     * Enters white-cube insertion (state -7), like startGrayCubes.
     */
    private void startWhiteCubes(boolean notify) {
        if (notify)
            sendRemoteAction(4, false);
        this.matchState.resetIdle();
        this.board.setInsertDelay(this.matchState.jumpDelay);
        this.matchState.setStateCode(-7);
    }

    /**
     * clearCoinState clears the coin state. A status of 0 becomes -1, which makes isEnded() true, and
     * a status set earlier by the services is kept.
     */
    private void endMatch(boolean clearCoinState) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(),
                "matchEnd: - " + this.playerIndex + " " + this.matchStatus
                        + " " + this.matchState.getElapsed());

        if (clearCoinState) {
            this.matchState.setStateCode(0);
        }

        // A status already set by reportMatchEnd is kept, so an end reached twice does not
        // overwrite it.
        if (this.matchStatus == 0) {
            this.matchStatus = -1;
        }

        // The board timer is cleared at 0 so no further timed board step runs after the end.
        this.board.setTimerState(0, 0);

        // In versus play the score is read before resetMatchCounters and added back after it, so
        // the result checkGameOver and the screen see includes this match's points.
        if (!this.screen.isSinglePlayer) {
            long accumulatedElapsed = this.matchState.getElapsed();
            resetMatchCounters();
            this.matchState.addElapsed(accumulatedElapsed);
        }

        // With matchStatus now non-zero, isEnded holds, and tick calls checkGameOver on each pass
        // until screen.matchEnded is set; that is how mobile player 2 keeps waiting for action 11.
        checkGameOver();
    }

    /**
     * Uses sendNotice rather than sendAction, and is sent from mobile only.
     */
    private void notifyRemote(int actionCode) {
        if (this.screen.timedMode && com.badlogic.gdx.Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.Desktop) {
            this.game.getServices().sendNotice(actionCode);
        }
    }

    /**
     * Undoes a tilt. With rotate true this only happens once the angle limit is reached. With
     * false it always happens.
     */
    private void endTilt(boolean rotate) {
        if (this.matchState.isAngleLimit() || !rotate) {
            this.gridRotator.translateModel(0.0F, false);
            this.gridRotator.applyOffset(true);

            this.matchState.setPaused(false);
            this.matchState.setAngle(0.0F);
            // prepareLevel receives whether the match is over and whether this was a rotation; if
            // the board's tick then reports busy, the board is reset.
            this.board.prepareLevel(this.matchState.isOver(), rotate);

            if (this.board.tick()) {
                this.board.resetBoard();
            }
        }
    }

    /**
     * A new peak starts idleTimer only when flash is true, which tick passes and loadAssets does
     * not.
     */
    private void updateScoreDisplay(boolean flash) {
        if (flash && this.board.hasNewPeak()) {
            this.matchState.idleTimer.startWithDuration(this.matchState.spawnRate);
        }
        // Colour bonus is 2^(colours - 1) * 100: three colours in the history give 400.
        this.hud.showColorBonus(pow2Score(this.board.getColorHistory().size, 100), this.board.getColorHistory());
    }

    /**
     * The stage is switched to cameraUi, so createCameras must run before this.
     */
    private void createStage() {
        this.stage = new AnimatedWidget(this.viewport, this.spriteBatch);
        this.stage.getViewport().setCamera(this.cameraUi);
    }

    /**
     * Must run first in init(): cameras, stage, loadAssets and buildScene all read the board size
     * and the objects built here.
     */
    private void createGameState() {
        this.levelData = new LevelData();
        this.matchState = new GameState();

        this.matchState.phase = this.playerIndex;
        this.matchState.fuel = this.playMode;
        // The scoreboard's layout array goes to ArcadeGrid as its level sizes, and its timer value
        // times 1000 becomes the match clock's duration.
        int[] levelSizes = this.game.getScoreboard().getLayout();
        this.boardSize = this.game.getScoreboard().getGridSize();
        this.timeScale = this.game.getScoreboard().getSpeedFactor();
        this.matchState.recoilTimer.setDuration(this.game.getScoreboard().getTimer()
                * 1000);
        this.renderScale = 1.0F;
        // Depth for grid and tray: boardSize 5 gives -4 and boardSize 6 gives -6, so each larger
        // board sits 2 units further along z.
        float scaleZ = (8 - this.boardSize) * 2 - 2.0F - 8.0F;
        this.queueRows = 2;
        // Tray height: for boardSize 6 it is (12 + 1) / 2 - 4 + 2 * 3 / 2 + 2 = 7.5, while the
        // grid is placed at -4.
        float playAreaHeight = (this.boardSize * 2.0F + 2.0F * 0.5F) / 2.0F + -4.0F
                + this.queueRows * (2.0F * (1.0F + 0.5F)) / 2.0F + 2.0F * this.renderScale;
        this.cubeQueue = new CubeQueue(
                this,
                this.matchState,
                new int[this.boardSize * this.queueRows], this.boardSize,
                this.queueRows, 0.0F,
                playAreaHeight,
                scaleZ, true);
        // The tray gap is 0.5; dropOrSettleCubes adds it into the fall and nudge offsets.
        this.cubeQueue.gap = 0.5F;

        // The tray id is playerIndex times 10 (10 or 20), kept apart from the board id, which is
        // playerIndex itself.
        this.cubeQueue.setId(this.playerIndex * 10);

        this.board = new ArcadeGrid(this, this.matchState,
                levelSizes,
                this.boardSize, this.boardSize, 0.0F, -4.0F, scaleZ,
                true);

        this.board.computeGroups();
        this.board.setId(this.playerIndex);

        // The rotator model uses the same size and position as the grid, so swapping between them
        // during a tilt does not move the picture.
        this.gridRotator = new CubeView(
                this.boardSize, this.boardSize, 0.0F, -4.0F, scaleZ);

        this.pointLabels = new com.badlogic.gdx.utils.Array();

        this.pointLabelPool = new StagePool(this,
                this);

        // Matches outside tutorial and timed modes keep this clock-based seed.
        this.random = new SoundPlayer(TimeUtils.nanoTime());

        if (this.screen.isTutorial) {
            // Tutorials use a fixed seed per player, giving the same sequence each run.
            seedRandom(123457395178L + this.playerIndex * 1000L);
        } else if (this.screen.timedMode) {
            // The leader adds playerIndex * 1000; the other device adds (playerIndex % 2 + 1) *
            // 1000, so its player 1 gets 2000 and its player 2 gets 1000, matching each side's
            // board to the same seed on both devices.
            if (this.game.getServices().isLeader()) {
                seedRandom(this.game.getServices().getSeed() + this.playerIndex * 1000L);
            } else {
                seedRandom(this.game.getServices().getSeed() + (this.playerIndex % 2 + 1) * 1000L);
            }
        }
    }

    /**
     * Camera at (0, y, cameraZ) looking at (0, y, 0); player 2 in versus play is raised to y = 4,
     * so its view is shifted but not tilted.
     */
    private void createCameras() {
        this.cameraGame = new com.badlogic.gdx.graphics.PerspectiveCamera(this.screen.fieldOfView, this.screenWidth,
                this.screenHeight);
        if (!this.screen.isSinglePlayer && this.playerIndex == 2) {
            this.cameraGame.position.set(0.0F,
                    4.0F, this.cameraZ);
            this.cameraGame.lookAt(0.0F, 4.0F,
                    0.0F);
        } else {
            this.cameraGame.position.set(0.0F,
                    0.0F, this.cameraZ);
            this.cameraGame.lookAt(0.0F,
                    0.0F, 0.0F);
        }
        this.cameraGame.near = 0.1F;
        this.cameraGame.far = 250.0F;
        // In local two-player play (mode 0, not timed, not tutorial) player 2's 3D and UI cameras
        // are rotated 180 degrees about z, so its half reads from the opposite edge; projectBounds
        // in buildScene gets a matching flag.
        if (this.playerIndex == 2 && this.playMode == 0 && !this.screen.timedMode && !this.screen.isTutorial) {
            this.cameraGame.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        }
        this.cameraGame.update();
        this.cameraUi = new com.badlogic.gdx.graphics.OrthographicCamera();
        this.cameraUi.setToOrtho(false, screenWidth,
                screenHeight);
        if (this.playerIndex == 2 && this.playMode == 0 && !this.screen.timedMode && !this.screen.isTutorial) {
            this.cameraUi.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        }
        this.cameraUi.update();
    }

    /**
     * Both renderers receive the effects, streaks, rings and sky, so this only runs at the end of
     * buildScene after they are built.
     */
    private void createRenderers() {
        this.modelRenderer = new BoardModelRenderer(this,
                this.screen, this.matchState, this.board, this.cubeQueue, this.gridRotator,
                this.effectLeft, this.effectCenter, this.effectRight, this.warpStreaks, this.slowRings,
                this.sky);
        this.overlayDrawer = new BoardRenderer(this, this.screen, this.matchState, this.board,
                this.cubeQueue, screenWidth, screenHeight);
    }

    /**
     * Used when a saved game is restored: if a tilt was saved mid-angle, drawing moves to the
     * rotator model at that angle without advancing it.
     */
    private void syncGridAngle() {
        if (this.matchState.isPaused()) {
            if (this.matchState.getAngle() != 0.0F) {
                this.gridRotator.applyOffset(false);
                this.board.setActive(false);
                this.board.translateAll(0.0F, true);
            }
            this.gridRotator.translateModel(this.matchState.getAngle(), true);
        }
    }

    /**
     * Order matters: createStage reads cameraUi from createCameras, and both need the state built
     * first.
     */
    public void init() {
        createGameState();
        createCameras();
        createStage();
    }

    public void update(float deltaTime) {
        this.viewport.apply();

        // The stage still draws while paused, but with a zero delta its actions stand still.
        this.stage.act(this.paused ? 0.0F : deltaTime);
        this.stage.draw();
    }

    /**
     * Draws with SpriteBatch in call order, so later layers such as overlays and effects appear
     * above the score and bars; the in-play layers are skipped once the match has ended.
     */
    public void render(float deltaTime, com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch) {
        spriteBatch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
        this.viewport.apply();
        if (this.paused)
            deltaTime = 0.0F;

        if (this.screen.isSinglePlayer) {
            this.overlayDrawer.drawTopIndicators(spriteBatch);
            this.overlayDrawer.drawProgressBar(spriteBatch);
        }
        this.overlayDrawer.drawScore(spriteBatch);
        this.overlayDrawer.drawTime(spriteBatch);
        this.overlayDrawer.drawNextCubes(spriteBatch);
        if (this.playerIndex == 1)
            this.overlayDrawer.drawWarpBar(spriteBatch);
        this.overlayDrawer.drawSuperBonusBar(spriteBatch);
        this.overlayDrawer.drawQueuedCubes(spriteBatch);
        this.overlayDrawer.drawOverlays(spriteBatch);
        this.overlayDrawer.drawTetrominoSlots(spriteBatch);
        if (!isEnded()) {
            this.overlayDrawer.drawArrows(spriteBatch);
            this.overlayDrawer.drawFlyingCubes(spriteBatch);
            this.overlayDrawer.drawBonusIcons(spriteBatch);

            // Effects receive deltaTime times speedScale, so slow and warp modes change their pace
            // as well.
            this.overlayDrawer.drawEffects(this.speedScale * deltaTime, spriteBatch);
        }

        if (!this.screen.isSinglePlayer) {
            this.overlayDrawer.drawSeparator(spriteBatch);
        }
    }

    /**
     * isPaused comes from the caller and this.paused from peer waiting; only the caller's flag
     * stops the tilt, while this.paused only freezes the delta. Layers draw from sky outward to
     * the slow rings.
     */
    public void renderAnimations(float deltaTime, boolean isPaused, ModelBatch modelBatch) {
        this.viewport.apply();
        if (this.paused)
            deltaTime = 0.0F;

        if (!isPaused)
            tickTilt(deltaTime);
        this.modelRenderer.renderSky(modelBatch);
        this.modelRenderer.renderQueueTiles(deltaTime, modelBatch);
        this.modelRenderer.renderGridTiles(deltaTime, modelBatch);
        this.modelRenderer.renderWarpStreaks(deltaTime, modelBatch);
        this.modelRenderer.renderGridModel(deltaTime, modelBatch);
        this.modelRenderer.renderSlowRings(deltaTime, modelBatch);
    }

    /**
     * The slot timer's cycle count carries the points: 2^(active slots - 1) * 100 * board
     * multiplier, e.g. 3 slots at multiplier 2 give 800; no active slot gives (int)0.5 = 0.
     */
    public void applyCellPoints(int slot) {
        this.matchState.slotTimers[slot].startWithCycles(this.matchState.cooldownTime,
                (int) Math.pow(2.0, this.matchState.countActiveSlots() - 1)
                        * 100 * board.getMultiplier());
    }

    /**
     * Splits the window by viewportRatio: player 1 gets the bottom band; player 2 gets the rest,
     * moved up by player 1's height. Height 1000 at ratio 0.4 gives 0 to 400 and 400 to 1000.
     */
    public void resize(int width, int height) {
        if (this.playerIndex == 1) {
            this.viewport.update(width,
                    (int) (height * this.screen.viewportRatio), true);
        } else {
            this.viewport.update(width,
                    (int) (height
                            * (1.0F - this.screen.viewportRatio)),
                    true);
            // update places the viewport at the bottom, so the offset is added after it.
            this.viewport
                    .setScreenY(this.viewport.getScreenY()
                            + (int) (height * this.screen.viewportRatio));
        }
    }

    /**
     * Always asks for the multiplier flash; triggerSuperBonus uses addScoreAndRecord directly to
     * avoid it.
     */
    public void addScore(long points) {
        addScoreAndRecord(points, true);
    }

    /**
     * In versus play a gain is also taken from the opponent and a loss is shown. The progress bar
     * is only recoloured while the score before this gain was below target, so the reached banner
     * appears once.
     */
    public void addScoreAndRecord(long points, boolean flashMultiplier) {
        if (points > 0L) {
            if (!this.screen.isSinglePlayer) {
                this.screen.penalizeOpponent(this.playerIndex, points);
                this.scoreFlashTimer.startWithDuration(this.matchState.spawnRate);
            }
            this.matchState.addElapsed(points);
            // Score before the gain is elapsed minus points: with target 1000, going from 900 to
            // 1100 recolours and shows the banner, and the next gain from 1100 is skipped.
            if (this.screen.isSinglePlayer
                    && this.matchState.getElapsed() - points < getTargetScore()) {
                updateProgressColor(points);
            }
            this.hud.updateScore(this.matchState.getElapsed());
        } else if (!this.screen.isSinglePlayer && points < 0L) {
            // Losses are only applied in versus play; a negative amount in single player changes
            // nothing except the flash check below.
            this.scoreFlashTimer.startWithDuration(this.matchState.spawnRate);
            this.matchState.addElapsed(points);
            this.hud.updateScore(this.matchState.getElapsed());
        }
        // The flash depends only on the board multiplier, so even a zero or ignored amount can
        // start it.
        if (flashMultiplier && this.board.getMultiplier() > 0) {
            this.matchState.flashTimer.startWithDuration(this.matchState.spawnRate);
        }
    }

    /**
     * Shows the frame rate, 6.0e10 / sixtyFrameNanos, and the lagged frame count. For example
     * 1,000,000,000 ns for 60 frames displays 60.
     */
    public void drawFrameStats(com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch, long sixtyFrameNanos, int laggedFrames) {
        this.mediumFont.draw(spriteBatch,
                this.numberFormatter
                        .format(Math.round(1.6666666E07F / (sixtyFrameNanos / 60.0F) * 60.0F), " ", laggedFrames),
                5.0F, 50.0F);
    }

    /**
     * Screen y is flipped for player 1 so that both players measure from their own edge. A touch
     * in the button strip maps left to a rotation, middle to a fall and right to the opposite
     * rotation.
     */
    public void handleTouch(com.badlogic.gdx.math.Vector3 touchPos, boolean flipped) {
        if (this.matchState.isPlaying()) {
            // y is measured from the bottom of the window for player 1; player 2 keeps libGDX's
            // top-down touch y, so each player measures from its own edge.
            float touchY = com.badlogic.gdx.Gdx.graphics.getHeight() - touchPos.y;
            // player 2 uses the raw touch y
            if (this.playerIndex == 2) {
                touchY = touchPos.y;
            }
            // touches above the board show the target score
            if (touchY > this.boardEdgeY) {
                showTargetScore(0.0F);
            }
            // Only touches inside the button band act; x ranges are not mirrored, so the left
            // button is the leftmost screen region for both players.
            if (touchY <= this.dropZoneMax && touchY >= this.dropZoneMin) {
                if (touchPos.x >= this.buttonLeftX
                        && touchPos.x <= this.touchLeftMax) {
                    // flipped swaps which side rotates clockwise; the right button always turns
                    // the opposite way from the left.
                    rotate(flipped);
                } else if (touchPos.x >= this.touchCenterMin
                        && touchPos.x <= this.touchCenterMax) {
                    fallDown();
                } else if (touchPos.x >= this.touchRightMin
                        && touchPos.x <= this.touchRightMax) {
                    rotate(!flipped);
                }
            }
        }
    }

    /**
     * Must run after buildScene, because it reads cube bounds and screen positions. Font scale is
     * 1 at a 432-pixel height, so 864 gives 2, or 1.2 in single player.
     */
    public void loadAssets(com.badlogic.gdx.utils.Array fonts) {
        this.numberFormatter = new TextFormatter();
        // In single player the base scale is multiplied by 0.6; medium and tiny fonts use 0.6 of
        // the base.
        float fontScale = this.screenHeight / 432.00003F;
        if (this.screen.isSinglePlayer) {
            fontScale *= 0.6F;
        }
        float smallFontScale = 0.6F * fontScale;
        // Fonts are read at playerIndex, +2, +4 and +6, so player 1 uses entries 1, 3, 5, 7 and
        // player 2 uses 2, 4, 6, 8; entry 0 is not read here.
        this.largeFont = (BitmapFont) fonts
                .get(this.playerIndex);
        this.largeFont.getData().setScale(fontScale);
        this.mediumFont = (BitmapFont) fonts
                .get(this.playerIndex + 2);
        this.mediumFont.getData().setScale(smallFontScale);
        this.smallFont = (BitmapFont) fonts
                .get(this.playerIndex + 4);
        this.smallFont.getData().setScale(fontScale);
        this.tinyFont = (BitmapFont) fonts
                .get(this.playerIndex + 6);
        this.tinyFont.getData().setScale(smallFontScale);
        this.whiteColor = new com.badlogic.gdx.graphics.Color(1.0F, 1.0F, 1.0F, 1.0F);
        this.redColor = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.RED);
        this.greenColor = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.GREEN);
        this.yellowColor = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.YELLOW);
        this.overlayColor = new com.badlogic.gdx.graphics.Color(-722468865);
        this.scoreLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                this.mediumFont, this.whiteColor);
        this.bonusLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                this.mediumFont, this.overlayColor);
        this.comboLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                this.mediumFont, this.greenColor);
        this.levelLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                this.mediumFont, this.yellowColor);
        this.warpLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                this.largeFont, this.whiteColor);

        this.hud = new HudRenderer(this,
                this.screen, this.matchState, this.stage, this.screen.whiteSplash, this.screen.maskBlack);

        // Ten layouts per font, one per digit, measured after the scales above are set.
        this.largeDigitLayouts = new com.badlogic.gdx.graphics.g2d.GlyphLayout[10];
        this.mediumDigitLayouts = new com.badlogic.gdx.graphics.g2d.GlyphLayout[10];
        for (int index = 0; index < 10; index++) {
            this.largeDigitLayouts[index] = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
            this.largeDigitLayouts[index]
                    .setText(this.largeFont, String.valueOf(index));
            this.mediumDigitLayouts[index] = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
            this.mediumDigitLayouts[index]
                    .setText(this.mediumFont, String.valueOf(index));
        }

        this.digitWidthLarge = this.largeDigitLayouts[0].height
                + this.largeFont.getScaleY() * 10.0F;
        this.digitWidthMedium = 10.0F * this.mediumFont.getScaleY()
                + this.mediumDigitLayouts[0].height;

        // The HUD is created and filled with the current score and time before labels and bars are
        // laid out.
        this.hud.create();
        this.hud.setScore(this.matchState.getElapsed());
        // A stopped clock shows its full duration in seconds (120000 shows 120); a running one
        // shows the remaining seconds rounded up, and 0 when that is negative.
        if (!this.matchState.recoilTimer.isRunning()) {
            this.hud.setTime(this.matchState.recoilTimer.getDuration() / 1000);
        } else if (this.matchState.recoilTimer.getRemainingSecondsCeil() >= 0) {
            this.hud.setTime(this.matchState.recoilTimer.getRemainingSecondsCeil());
        } else {
            this.hud.setTime(0);
        }
        this.hud.layoutLabels();
        this.hud.layoutBars();

        // A restored game may already have a colour history, so its bonus is shown without the
        // peak flash.
        if (this.board.getColorHistory().size > 0) {
            updateScoreDisplay(false);
        }
        // Colour-bar slots divide the grid's pixel height by 7 plus padding: boardSize 5 uses 7,
        // boardSize 7 uses 8.
        float padding = 0.5F * (boardSize - 5);
        float slotSize = (this.board.getCube(0, this.boardSize - 1).getBounds().y
                + this.board.getCube(0, this.boardSize - 1).getBounds().height
                - this.board.getCube(0, 0).getBounds().y)
                / (7.0F + padding);

        // The bar sits right of the top-right cube, cameraOffsetY cell widths further out, and is
        // lifted by half a slot per unit of padding.
        float offsetX = this.board.getCube(this.boardSize - 1, this.boardSize - 1).getBounds().x
                + this.screen.cameraOffsetY * 1.0F
                        * this.board.getCube(0, this.boardSize - 1).getBounds().width;

        float offsetY = padding * (slotSize / 2.0F) + this.board.getCube(0, 0).getBounds().y;

        this.hud.layoutColorBar(offsetX, offsetY, slotSize);
        // Starts red until updateProgressColor picks from progressColors, whose 9 entries set how
        // finely the score-to-target ratio is divided.
        this.progressColor = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.RED);

        this.progressColors = new com.badlogic.gdx.graphics.Color[] {
                new com.badlogic.gdx.graphics.Color(-16711681),
                new com.badlogic.gdx.graphics.Color(-1442775041),
                new com.badlogic.gdx.graphics.Color(1426128895),
                new com.badlogic.gdx.graphics.Color(65535),
                new com.badlogic.gdx.graphics.Color(5636095),
                new com.badlogic.gdx.graphics.Color(11206655),
                new com.badlogic.gdx.graphics.Color(16777215),
                new com.badlogic.gdx.graphics.Color(16755455),
                new com.badlogic.gdx.graphics.Color(16733695)
        };

        this.glowColors = new com.badlogic.gdx.graphics.Color[] {
                new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.WHITE),
                new com.badlogic.gdx.graphics.Color(1253335551),
                new com.badlogic.gdx.graphics.Color(-534307073),
                new com.badlogic.gdx.graphics.Color(-404279297),
                new com.badlogic.gdx.graphics.Color(-1337216001),
                new com.badlogic.gdx.graphics.Color(1502529023),
                new com.badlogic.gdx.graphics.Color(-408082177),
                new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.GRAY),
                new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.WHITE)
        };

        this.accentColor = new com.badlogic.gdx.graphics.Color(-12254977);

        // Single player colours the bar from the current score at once; a restored score above 0
        // then shows its colour immediately.
        if (this.screen.isSinglePlayer) {
            updateProgressColor(0L);
        }
    }

    /**
     * Must run after init, since it uses cameraGame and matchState, and before loadAssets, which
     * reads the bounds and positions set here. The models list is read at indices 0 to 13.
     */
    public void buildScene(com.badlogic.gdx.utils.Array models,
            com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute[] diffuseAttributes, com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute[] specularAttributes,
            com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute[] materials, com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute frameDiffuse,
            com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute frameSpecular, com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute frameMaterial) {

        // The two model flags choose which optional attribute sets are passed. A set that is
        // switched off is passed as null.
        if (this.shinyModels && this.highlightModels) {
            // The tray and the board both use model 0 with a size of 2, and receive the same
            // attribute choice.
            this.cubeQueue.applyMaterials((Model) models
                    .get(0), 2.0F, diffuseAttributes,
                    specularAttributes, materials);
        } else if (this.shinyModels) {
            this.cubeQueue.applyMaterials((Model) models
                    .get(0), 2.0F, null, specularAttributes,
                    materials);
        } else if (this.highlightModels) {
            this.cubeQueue.applyMaterials((Model) models
                    .get(0), 2.0F, diffuseAttributes,
                    null, materials);
        } else {
            this.cubeQueue.applyMaterials((Model) models
                    .get(0), 2.0F, null, null,
                    materials);
        }

        // The tray is laid out, activated, given base states and then projected; getBounds reads
        // screen-space rectangles only after projectBounds.
        this.cubeQueue.layoutCubes();
        this.cubeQueue.setActive(true);
        this.cubeQueue.applyBaseStates();
        // Local player 2 projects with the extra flag matching its rotated cameras.
        if (this.playerIndex == 2 && this.playMode == 0 && !this.screen.timedMode && !this.screen.isTutorial) {
            this.cubeQueue.projectBounds(this.cameraGame,
                    false,
                    false, 0.0F, 0.0F, screenWidth,
                    screenHeight,
                    1.0F, 1.0F, 1.0F, true);
        } else {
            this.cubeQueue.projectBounds(this.cameraGame,
                    false,
                    false, 0.0F, 0.0F, screenWidth,
                    screenHeight);

        }

        if (this.shinyModels && this.highlightModels) {
            this.board.applyMaterials((Model) models
                    .get(0), 2.0F, diffuseAttributes,
                    specularAttributes, materials);
        } else if (this.shinyModels) {
            this.board.applyMaterials((Model) models
                    .get(0), 2.0F, null, specularAttributes,
                    materials);
        } else if (this.highlightModels) {
            this.board.applyMaterials((Model) models
                    .get(0), 2.0F, diffuseAttributes,
                    null, materials);
        } else {
            this.board.applyMaterials((Model) models
                    .get(0), 2.0F, null, null,
                    materials);
        }

        this.board.layoutCubes();
        this.board.setActive(true);
        this.board.applyBaseStates();
        if (this.playerIndex == 2 && this.playMode == 0 && !this.screen.timedMode && !this.screen.isTutorial) {
            this.board.projectBounds(this.cameraGame,
                    false,
                    false, 0.0F, 0.0F, screenWidth,
                    screenHeight,
                    1.0F, 1.0F, 1.0F, true);
        } else {
            this.board.projectBounds(this.cameraGame,
                    false,
                    false, 0.0F, 0.0F, screenWidth,
                    screenHeight);
        }
        // The board's spin timer starts with reloadTime, and the board is marked working with the
        // current jumpDelay.
        this.board.startSpinTimer(this.matchState.reloadTime);

        this.board.setInsertDelay(this.matchState.jumpDelay);
        this.board.setWorking(true);

        // Board edges come from the centres of the bottom corner cubes: outer edges one cell width
        // out, inner edges a quarter cell out.
        this.boardLeftX = this.board.getCube(0, 0).getCenterX() - this.board.getCube(0, 0).getBounds().width;

        this.boardInnerLeftX = this.board.getCube(0, 0).getCenterX()
                - this.board.getCube(0, 0).getBounds().width / 4.0F;

        this.boardInnerRightX = this.board.getCube(this.boardSize - 1, 0).getCenterX()
                + this.board.getCube(this.boardSize - 1, 0).getBounds().width / 4.0F;

        this.boardRightX = this.board.getCube(this.boardSize - 1, 0).getCenterX()
                + this.board.getCube(this.boardSize - 1, 0).getBounds().width;

        // boardBottomY comes from the top-row cube (0, boardSize - 1), and boardMidY from cube (0,
        // 0).
        this.boardBottomY = this.board.getCube(0, this.boardSize - 1).getCenterY()
                + this.board.getCube(0, this.boardSize - 1).getBounds().width / 4.0F;

        this.boardMidY = this.board.getCube(0, 0).getCenterY() - this.board.getCube(0, 0).getBounds().width / 4.0F;

        // Two cell widths above the second tray row's centre; handleTouch shows the target score
        // for touches above it.
        this.boardEdgeY = this.cubeQueue.getCube(0, 1).getCenterY()
                + this.board.getCube(0, this.boardSize - 1).getBounds().width * 2.0F;

        // Buttons are 12 percent of the height, 14.4 percent in versus play.
        this.buttonSize = this.screenHeight * 0.12F;
        if (!this.screen.isSinglePlayer) {
            this.buttonSize *= 1.2F;
        }

        this.halfButtonSize = this.buttonSize / 2.0F;

        // Example: width 1080 and button 230.4 give left 79.2 to 309.6, centre 424.8 to 655.2 and
        // right 770.4 to 1000.8, with gaps between them.
        this.buttonLeftX = this.screenWidth / 2.0F
                - this.buttonSize * 2.0F;

        this.touchLeftMax = this.buttonLeftX + this.buttonSize;

        this.touchCenterMin = this.screenWidth / 2.0F - this.halfButtonSize;

        this.touchCenterMax = this.touchCenterMin + this.buttonSize;

        this.touchRightMin = this.screenWidth / 2.0F + this.buttonSize * 1.0F;

        this.touchRightMax = this.touchRightMin + this.buttonSize;

        // Example: cube (0, 0) at y 800 with a 230.4 button gives a band from 284.8 to 515.2.
        this.dropZoneMax = this.board.getCube(0, 0).getBounds().y / 2.0F + this.halfButtonSize;

        this.dropZoneMin = this.board.getCube(0, 0).getBounds().y / 2.0F - this.halfButtonSize;

        // The tray is only filled for a new game, practice included. A restored game gets its tray
        // from restoreState.
        if (!this.screen.preferences.getBoolean("paused") || this.screen.isPractice)
            this.cubeQueue.fillQueue();

        // Frame models are entries 1 and 2; with highlights on, the frame uses materials[7] in
        // place of frameMaterial.
        if (this.shinyModels && this.highlightModels) {
            this.gridRotator.loadModels((Model) models
                    .get(1), (Model) models
                    .get(2), frameDiffuse,
                    frameSpecular, materials[7]);
        } else if (this.shinyModels) {
            this.gridRotator.loadModels((Model) models
                    .get(1), (Model) models
                    .get(2), null, frameSpecular,
                    frameMaterial);
        } else if (this.highlightModels) {
            this.gridRotator.loadModels((Model) models
                    .get(1), (Model) models
                    .get(2), frameDiffuse,
                    null, materials[7]);
        } else {
            this.gridRotator.loadModels((Model) models
                    .get(1), (Model) models
                    .get(2), null, null,
                    frameMaterial);
        }

        // Runs now because it needs the projected bounds of both the board and the tray.
        layoutGridRegions(this.board, this.cubeQueue);

        this.cellSize = 0.8F * this.board.cellHeight;
        // Side columns sit 0.15 of the screen height either side of centre (288 px at 1920), or
        // 0.23 in versus play.
        this.leftSideX = this.screenWidth / 2.0F
                - this.screenHeight * 0.15F;
        if (!this.screen.isSinglePlayer) {
            this.leftSideX = this.screenWidth / 2.0F
                    - this.screenHeight * 0.23F;
        }
        this.rightSideX = this.screenWidth / 2.0F
                + this.screenHeight * 0.15F;
        if (!this.screen.isSinglePlayer) {
            this.rightSideX = this.screenWidth / 2.0F
                    + this.screenHeight * 0.23F;
        }
        this.titleY = this.screenHeight * 0.97F;
        this.scoreY = this.screenHeight * 0.915F;
        // Player 2 in versus play lifts its score, time and multiplier by 0.7 cell heights above
        // the tray-based anchors.
        float offset = 0.0F;
        if (!this.screen.isSinglePlayer && this.playerIndex == 2) {
            offset = this.board.cellHeight * 0.7F;
        }
        if (!this.screen.isSinglePlayer) {
            if (this.playerIndex == 2) {
                this.scoreY = this.cubeQueue.getCube(0, 1).getBounds().y
                        + this.board.cellHeight * 4.3F + offset;
            } else {
                this.scoreY = this.screenHeight * 0.9575F;
            }
        }
        // The progress bar sits at 85 percent of the height, and the warp bar 0.085 of the height
        // below the time, or 0.17 and 0.13 below it in versus play.
        this.progressBarY = this.screenHeight * 0.85F;
        this.timeY = this.screenHeight * 0.915F;
        if (!this.screen.isSinglePlayer) {
            if (this.playerIndex == 2) {
                this.timeY = this.cubeQueue.getCube(0, 1).getBounds().y
                        + this.board.cellHeight * 4.65F + offset;
            } else {
                this.timeY = this.screenHeight * 0.98F;
            }
        }
        this.warpBarY = this.timeY - this.screenHeight * 0.085F;
        if (!this.screen.isSinglePlayer) {
            if (this.playerIndex == 1) {
                this.warpBarY = this.timeY - this.screenHeight * 0.17F;
            } else {
                this.warpBarY = this.timeY - this.screenHeight * 0.13F;
            }
        }
        this.progressBarWidth = this.screenHeight * 0.15F;
        this.progressBarHeight = this.cellSize / 3.0F;
        // Gauge width runs from the shifted left edge to the shifted right edge of the top row,
        // minus 3.6 cells.
        float gaugeLeftX = this.board.getCube(0, this.boardSize - 1).getBounds().x
                - this.screen.cameraOffsetX
                        * this.board.cellHeight;

        this.gaugeWidth = this.board.getCube(this.boardSize - 1, this.boardSize - 1).getBounds().x
                + (this.screen.cameraOffsetY + 1.0F)
                        * this.board.cellHeight
                - gaugeLeftX - 3.6F * this.board.cellHeight;

        this.gaugeHeight = this.cellSize / 2.0F;
        this.gaugeY = this.cubeQueue.getCube(0, 1).getBounds().y
                + 2.25F * this.board.cellHeight;
        if (!this.screen.isSinglePlayer && this.playerIndex == 1) {
            this.gaugeY = this.cubeQueue.getCube(0, 1).getBounds().y
                    + this.board.cellHeight
                    + this.screenHeight * 0.07F;
        }
        // Point labels rise 60 percent of the grid height; the grid-third, half and two-thirds
        // lines are measured from cube (0, 0) plus half a cube.
        this.pointLabelRise = this.board.cellHeight * this.boardSize * 0.6F;
        this.gridThirdY = this.board.getCube(0, 0).getBounds().y
                + this.board.cellHeight * this.boardSize / 3.0F
                + this.board.getCube(0, 0).getBounds().height / 2.0F;
        this.gridHalfY = this.board.getCube(0, 0).getBounds().y
                + this.board.cellHeight
                        * this.boardSize / 2.0F
                + this.board.getCube(0, 0).getBounds().height / 2.0F;
        this.sideTextX = this.board.getCube(0, this.boardSize - 1).getBounds().x
                - this.screen.cameraOffsetX
                        * this.board.cellHeight
                + this.board.cellHeight;
        this.gridTwoThirdsY = this.board.getCube(0, 0).getBounds().y
                + this.board.cellHeight * 2.0F
                        * this.boardSize / 3.0F
                + this.board.getCube(0, 0).getBounds().height / 2.0F;
        this.upperSideTextY = this.gridTwoThirdsY + this.board.cellHeight / 2.7F;
        this.lowerSideTextY = this.gridTwoThirdsY - this.board.cellHeight / 2.7F;
        this.hudCenterX = this.screenWidth * 0.5F;
        this.multiplierY = this.cubeQueue.getCube(0, 1).getBounds().y
                + this.board.cellHeight * 4.5F;
        if (!this.screen.isSinglePlayer) {
            this.multiplierY = offset + (this.cubeQueue.getCube(0, 1).getBounds().y
                    + this.board.cellHeight * 4.3F);
        }
        this.cellHeight = this.board.getCube(0, 0).getBounds().width;

        // Six anchors in three pairs (top, middle, bottom), each joining the grid's left side to
        // the tray's right side; each pair becomes one ParallaxBackground from models 3 to 8.
        com.badlogic.gdx.math.Vector3 pXScan = computeEdgePoint(this.cameraGame,
                this.board.startX, this.board.startTopY, this.board);
        com.badlogic.gdx.math.Vector3 pYScan = computeEdgePoint(this.cameraGame,
                this.board.endX, this.board.endTopY, this.board);
        com.badlogic.gdx.math.Vector3 pXCenter = computeEdgePoint(this.cameraGame,
                this.board.startX, this.board.startMidY, this.board);
        com.badlogic.gdx.math.Vector3 pYCenter = computeEdgePoint(this.cameraGame,
                this.board.endX, this.board.endMidY, this.board);
        com.badlogic.gdx.math.Vector3 pXEdge = computeEdgePoint(this.cameraGame, this.board.startX,
                this.board.startBottomY, this.board);
        com.badlogic.gdx.math.Vector3 pYEdge = computeEdgePoint(this.cameraGame, this.board.endX,
                this.board.endBottomY, this.board);

        this.effectLeft = new ParallaxBackground(
                (Model) models.get(3),
                (Model) models.get(4), pXScan.x, pXScan.y,
                pXScan.z, pYScan.x, pYScan.y, pYScan.z, 240.0F, 240.0F);

        this.effectCenter = new ParallaxBackground(
                (Model) models.get(5),
                (Model) models.get(6), pXCenter.x, pXCenter.y,
                pXCenter.z, pYCenter.x, pYCenter.y, pYCenter.z, 240.0F, 240.0F);

        this.effectRight = new ParallaxBackground(
                (Model) models.get(7),
                (Model) models.get(8), pXEdge.x, pXEdge.y,
                pXEdge.z, pYEdge.x, pYEdge.y, pYEdge.z, 240.0F, 240.0F);

        // Streaks use model 9, rings models 10 and 11, and the sky model playerIndex + 11, so
        // entry 12 or 13.
        this.warpStreakCount = 160;

        this.warpStreaks = new OrbitRing(
                (Model) models
                        .get(9),
                this.warpStreakCount, 0.0F, 0.0F, 0.0F, 250.0F, 40.0F);

        // Rings are placed 2 units nearer than the screen's background distance.
        float ringDepth = this.screen.backgroundDistance
                - 2.0F * 1.0F;
        this.slowRings = new RingEffect(
                (Model) models
                        .get(10),
                (Model) models
                        .get(11),
                0.0F, 0.0F, 0.0F, ringDepth, 1.0F, 0.5F);
        this.sky = new MenuLayer(
                (Model) models
                        .get(playerIndex + 12 - 1));

        // The renderers are only built now because they hold the effects, streaks, rings and sky
        // created just above.
        createRenderers();

        // State 1 cycle on timerMinutes marks slow mode and 2 cycles mark warp, as set in tick;
        // 120 steps of about 1/60 s replay 2 s of rings, and 60 steps replay 1 s of streaks.
        if (this.screen.preferences.getBoolean("paused")) {
            syncGridAngle();
            // fast-forward the running effects of a restored game
            if (this.matchState.timerMinutes.isActive()
                    && this.matchState.timerMinutes.getCycles() == 1) {
                for (int frame = 0; frame < 120; frame++) {
                    this.slowRings.update(0.0166666F,
                            this.matchState.timerMinutes.getRemainingMillis());
                }
            }
            if (this.matchState.timerMinutes.isActive()
                    && this.matchState.timerMinutes.getCycles() > 1) {
                for (int frame = 0; frame < 60; frame++) {
                    this.warpStreaks.update(0.0166666F, 1600, this.matchState.timerMinutes
                            .getRemainingMillis());
                }
            }
        }

        // The splash image is created last; showFinishEffect reads it.
        this.finishSplash = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.laserSplash);
    }

    /**
     * Tips only show for player 1 in a normal single game with tipsEnabled set, and at most once
     * every 8 seconds.
     */
    public void showTip(String message) {
        // Practice, timed and tutorial games show no tips, and player 2 never does.
        if (this.playerIndex == 1 && this.screen.tipsEnabled && !this.screen.isPractice
                && !this.screen.timedMode && !this.screen.isTutorial
                && !this.tipCooldown.isActive()) {
            this.tipCooldown.startWithDuration(8000);
            this.hud.showMessage(message, 5.0F);
        }
    }

    /**
     * Both rotations start buttonPressTimer at a third of the spawn rate. A clockwise rotation uses
     * 3 cycles and an anticlockwise one uses 1.
     */
    public void rotate(boolean clockwise) {
        if (!isEnded()) {
            if (clockwise) {
                this.buttonPressTimer.startWithCycles(
                        this.matchState.spawnRate / 3, 3);
            } else {
                this.buttonPressTimer.startWithCycles(
                        this.matchState.spawnRate / 3, 1);
            }
            // Example: checkpoint 50 and 45 seconds now left is a gap of 5, so the tip shows and
            // the checkpoint returns to 0; a gap under 4 just moves the checkpoint to now.
            if (this.screen.tipsEnabled && !this.speedTipCooldown.isActive()) {
                if (this.speedCheckpoint == 0) {
                    this.speedCheckpoint = this.matchState.scoreTarget.getRemainingSecondsCeil();
                } else if (this.speedCheckpoint
                        - this.matchState.scoreTarget.getRemainingSecondsCeil() >= 4) {
                    this.speedCheckpoint = 0;
                    this.speedTipCooldown.startWithDuration(30000);
                    showTip("Speed is very important\nHurry Up!");
                } else {
                    this.speedCheckpoint = this.matchState.scoreTarget.getRemainingSecondsCeil();
                }
            }
            // Peer codes: 2 for clockwise, 3 for anticlockwise.
            if (clockwise) {
                sendRemoteAction(2, false);
            } else {
                sendRemoteAction(3, false);
            }

            this.screen.playEffectScaled(this.screen.rotationSound, this.matchState, 0.4F);

            // Each rotation resets the idle counter and raises the combo that rollCubeDrop reads;
            // a fall or a clear sets the combo back to 0.
            this.matchState.resetIdle();

            this.matchState.setCombo(this.matchState.getCombo() + 1);
            this.matchState.resetMultiplierIfZero();

            // The direction is handed to matchState after all bookkeeping.
            this.matchState.setFinished(clockwise);
        }
    }

    /**
     * Runs one step: first a busy board phase, else one state-code step, else the idle
     * solve-and-score pass; then insertion, slow, warp and bonus timers, peer end notices and end
     * checks.
     */
    public void tick() {
        // Set only by the idle pass when nothing more solves; it allows the automatic player to be
        // rescheduled at the end of this step.
        boolean settled = false;

        // While the board's tick reports busy or the match waits to start, the state-code branches
        // below are skipped.
        if (this.board.tick() || this.matchState.isWaitingStart()) {
            // The delay flag marks a finished collection: points, ammo, keys, kills and sounds are
            // settled here in one pass.
            if (this.board.consumeDelayFlag()) {
                this.board.refreshPendingEffects();
                this.matchState.invincible = true;
                // fuseTimer starts with 0 cycles only when the move collected something; fallDown
                // starts it with 1 cycle.
                if (this.board.getLastMove() > 0) {
                    this.matchState.fuseTimer.startWithCycles(this.matchState.spawnRate, 0);
                }
                updateScoreDisplay(true);
                fillSuperBonusBar();
                if (this.matchState.getKeys() > 0) {
                    // Each key adds 25 to the remaining clock, through addSeconds.
                    this.matchState.recoilTimer.addSeconds(this.matchState.getKeys() * 25);
                    refreshAndRedraw(false);
                    this.hud.showTimeBonus();
                    this.matchState.setKeys(0);
                }
                // Ammo accumulates each collection; a fall with ammo then turns it into the level
                // bonus in finishLevel.
                this.matchState.setAmmo(this.matchState.getAmmo()
                        + this.board.getLastMove());
                // Anything above 16 in the capped score goes to kills: capped 14 plus 5 gives 19,
                // so 3 kills.
                int overflow = this.matchState.getCappedScore() + this.board.getLastMove();
                if (overflow > 16) {
                    overflow -= 16;
                    this.matchState.addKill(overflow);
                    showTip("Fill the Super Bonus bar\nto get 1000000");
                }
                triggerSuperBonus();
                // matchState.addScore, not this class's addScore: it feeds the counters read
                // below, not the displayed score.
                this.matchState.addScore(this.board.getLastMove());
                this.screen.playEffectScaled(this.screen.whiteBarSound, this.matchState, 0.5F);
                // Achievement 2 unlocks only through unlockAchievement's player and mode checks.
                if (this.matchState.getPoints() >= 20) {
                    unlockAchievement(2);
                }
                justCleared = true;
            } else if (this.board.explosionActive || this.board.multiPending
                    || this.board.blackCubePending || this.board.slowDownPending) {
                // Each pending flag group plays the destroy sound once and is cleared, so one pass
                // plays it at most twice.
                if (this.board.explosionActive) {
                    this.board.explosionActive = false;
                    this.screen.playEffectScaled(this.screen.destroySound, this.matchState, 0.2F);
                }
                if (this.board.multiPending || this.board.blackCubePending || this.board.slowDownPending) {
                    this.board.multiPending = false;
                    this.board.blackCubePending = false;
                    this.board.slowDownPending = false;
                    this.screen.playEffectScaled(this.screen.destroySound, this.matchState, 0.2F);
                }
            }
        } else if (this.matchState.getStateCode() == -10
                || this.matchState.getStateCode() == -15) {
            // States -10 and -15 both lead to -14, so finishLevel runs on a later pass.
            tickPenaltyCounters();
        } else if (this.matchState.getStateCode() == -11) {
            // State -11 sets the board timer to jumpDelay and waits in -10; -12 sets it to the
            // difficulty value and moves to -13.
            this.board.setTimerState(100, this.matchState.jumpDelay);
            this.matchState.setStateCode(-10);

        } else if (this.matchState.getStateCode() == -12) {
            this.board.setTimerState(100, this.matchState.getDifficulty());
            this.matchState.setStateCode(-13);

        } else if (this.matchState.getStateCode() == -14) {
            finishLevel();
        } else if (this.matchState.getStateCode() == -9
                || this.matchState.getStateCode() == -5) {
            // The tip names the cube type that just finished; state 0 then returns to normal play
            // and awardTimeBonus may queue the next batch.
            if (this.matchState.getStateCode() == -5) {
                showTip("Gray cubes have a fixed position");
            } else {
                showTip("White cubes cannot be connected");
            }
            this.matchState.setStateCode(0);
            this.matchState.cooldownTimer.reset();
            awardTimeBonus();
            this.board.setWorking(true);
        } else if (this.matchState.getStateCode() == -3) {
            // Gray loop: -3 picks an empty cell and starts an insert, moving to -4; -4 places the
            // cube, spends one shield and returns to -3.
            this.board.getCursorCube().setState(0);
            if (this.matchState.getShield() > 0) {
                if (this.board.findEmptyCell()) {
                    this.board.prepareNext();
                    this.board.startInsert();
                    this.board.setTimerState(100, this.board.getInsertDelay());
                    this.matchState.setStateCode(-4);
                    this.screen.playEffectScaled(this.screen.cubeAddSound, this.matchState, 0.4F);
                } else {
                    // A full board with shield left still ends the gray batch and the match.
                    endGrayCubes();
                    finishMatch();
                }
            } else if (!this.board.findEmptyCell()) {
                // With no shield left, a full board also ends the match; otherwise only the batch
                // ends.
                endGrayCubes();
                finishMatch();
            } else {
                endGrayCubes();
            }
        } else if (this.matchState.getStateCode() == -4) {
            // The jumpDelay timer is set before placing, so the next -3 step waits for it.
            this.board.setTimerState(100, this.matchState.jumpDelay);
            this.board.placeGrayCube();
            this.matchState.setShield(this.matchState.getShield() - 1);
            this.matchState.setStateCode(-3);
        } else if (this.matchState.getStateCode() == -7) {
            // White loop as for gray, with health as the count; a white cube is only inserted
            // after the board's delay has expired.
            this.board.getCursorCube().setState(0);
            // When health is spent or the delay has not expired, control passes on: a full board
            // ends the match, remaining shield switches to gray insertion, otherwise the white
            // batch ends.
            if (this.matchState.getHealth() > 0 && this.board.isDelayExpired()) {
                if (this.board.findEmptyCell()) {
                    this.board.prepareNext();
                    this.board.startInsert();
                    this.board.setTimerState(100, this.board.getInsertDelay());
                    this.matchState.setStateCode(-8);
                    this.screen.playEffectScaled(this.screen.cubeAddSound, this.matchState, 0.4F);
                } else {
                    endWhiteCubes();
                    finishMatch();
                }
            } else if (!this.board.findEmptyCell()) {
                endWhiteCubes();
                finishMatch();
            } else if (this.matchState.getShield() > 0) {
                startGrayCubes(false);
            } else {
                endWhiteCubes();
            }
        } else if (this.matchState.getStateCode() == -8) {
            this.board.setTimerState(100, this.matchState.jumpDelay);
            this.board.placeWhiteCube();
            this.matchState.setHealth(this.matchState.getHealth() - 1);
            // Each placed white cube advances the delay count that endWhiteCubes resets.
            this.board.tickDelay();
            this.matchState.setStateCode(-7);
        } else if (this.matchState.getStateCode() == -1) {
            finishLevel();
        } else if (this.matchState.getStateCode() == 2) {
            // State 2 follows finishLevel: per-round flags and ammo, power and keys are cleared
            // before advanceNextRound drops the next tray row.
            this.board.resetColorHistory();
            this.matchState.soundEnabled = false;
            this.matchState.vibrateEnabled = false;
            this.matchState.hintShown = false;
            this.matchState.setAmmo(0);
            this.matchState.setPower(0);
            this.matchState.setKeys(0);
            advanceNextRound();
        } else if (this.board.isIdle()
                && this.matchState.getStateCode() == 0
                && !this.board.isFalling()
                && !this.matchState.isPaused()) {
            // Idle pass: only with the board idle, state 0, nothing falling and no tilt in
            // progress.
            this.board.computeGroups();
            // decayCubes above 0 means cubes changed, so shapes are applied and the groups are
            // scanned and scored.
            if (this.board.decayCubes() > 0) {
                boolean shapeAdded = this.board.applyShapes();
                this.board.setWorking(true);
                int groupCount = this.board.scanAndActivate(false);
                int largeGroups = 0;
                boolean didClear = false;
                // Groups of 4 or more score count * 2^(multiplier + earlier large groups - 1) * 10
                // * board multiplier; smaller ones use base 1. With multiplier 1, groups of 4 then
                // 5 give 40 then 100.
                for (int group = 0; group < groupCount; group++) {
                    if (this.board.getCubeCount(group) >= 4) {
                        this.hud.showPoints(this.numberFormatter
                                .formatScore(this.board.getCubeCount(group)
                                        * pow2Score(this.matchState.getMultiplier()
                                                + largeGroups, 10)
                                        * this.board.getMultiplier()),
                                this.board.getMarkedCell(group)[0],
                                this.board.getMarkedCell(group)[1], 0);
                        addScore(this.board.getCubeCount(group)
                                * pow2Score(this.matchState.getMultiplier()
                                        + largeGroups, 10)
                                * this.board.getMultiplier());
                        // Counting large groups doubles the score of each later one in the same
                        // pass, and the total raises the multiplier afterwards.
                        largeGroups++;
                        didClear = true;
                    } else {
                        addScore(this.board.getCubeCount(group)
                                * pow2Score(this.matchState.getMultiplier()
                                        + largeGroups, 1)
                                * this.board.getMultiplier());
                    }
                }
                // The tetromino sound is added when a shape was applied; the shapes tip only shows
                // when four slots are active.
                if (didClear) {
                    if (shapeAdded) {
                        if (this.matchState.hasFourActiveSlots()) {
                            showTip("Complete the shapes to\ngain WARP SPEED Bonus");
                        }
                        this.screen.playEffectScaled(this.screen.tetrominoSound, this.matchState, 0.1F);
                        this.screen.playEffectScaled(this.screen.destroySound, this.matchState, 0.2F);
                    } else {
                        this.screen.playEffectScaled(this.screen.destroySound, this.matchState, 0.2F);
                    }
                    // The first clear sets spin direction 1 if none is set; resetMatchCounters and
                    // finishLevel set it back to 0.
                    if (this.board.getSpinDirection() == 0) {
                        this.board.setSpinDirection(1);
                    }
                    // cheated is set on the first clear of a level and turns the rotator state to
                    // 1; finishLevel clears both.
                    if (!this.matchState.cheated) {
                        this.matchState.cheated = true;
                        this.gridRotator.setState(1);
                    }
                    // Example: multiplier 1 with 2 large groups becomes 3, and the combo restarts
                    // at 0.
                    this.matchState.setMultiplier(largeGroups
                            + this.matchState.getMultiplier());
                    this.matchState.setCombo(0);
                    this.board.setTimerState(4, this.matchState.chargeTime);
                } else {
                    // No group reached 4: the connect sound plays, and if solveAll finds nothing
                    // the board returns to play with the multiplier saved.
                    this.screen.playEffectScaled(this.screen.connectSound, this.matchState, 0.6F);
                    if (!this.board.solveAll(true, true)) {
                        this.matchState.setPlayState(ScreenId.PLAY);
                        this.matchState.saveMultiplier();
                        this.board.setWorking(false);
                    }
                }
            } else {
                // Nothing decayed: trySolve gets one more attempt before the board counts as
                // settled.
                this.board.setWorking(false);
                if (this.board.trySolve(true)) {
                    this.board.setWorking(true);
                } else {
                    this.matchState.setPlayState(ScreenId.PLAY);
                    this.matchState.saveMultiplier();
                    // A settled board with no empty cell ends the match.
                    if (!this.board.findEmptyCell()) {
                        finishMatch();
                    }
                    settled = true;
                }
            }
            // Tips: the first pass after a collection may suggest rotating; otherwise a full
            // colour group with no ammo and under 54 percent starting fill suggests falling, at
            // most every 30000.
            if (this.screen.tipsEnabled) {
                if (this.matchState.isPlaying() && this.justCleared && this.board.findEmptyCell()) {
                    this.justCleared = false;
                    if (this.board.hasFullColorGroup()) {
                        showTip("Rotate the grid to\ndestroy more cubes!");
                    }
                } else if (this.matchState.isPlaying() && this.board.hasFullColorGroup()
                        && this.matchState.getAmmo() == 0
                        && !this.speedTipCooldown.isActive()
                        && (int) ((float) this.board.getStartingCount() / (boardSize * boardSize) * 100.0F) < 54) {
                    this.speedTipCooldown.startWithDuration(30000);
                    showTip("Fall down more cubes!");
                }
            }
        }

        // Timers below only run while the match is live; an ended match just resets the idle
        // counter.
        if (!isEnded()) {
            if (this.matchState.isPlaying()) {
                // Insertion countdown stopped with cycles left: in timed matches mobile player 2
                // waits for actions 4 and 5 from the peer instead, while desktop player 2 starts
                // its own.
                if (!this.matchState.cooldownTimer.isActive()
                        && this.matchState.cooldownTimer.getCycles() > 0
                        && (!this.screen.timedMode
                                || this.playerIndex != 2
                                || com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop
                                        && this.screen.timedMode
                                        && this.playerIndex == 2)) {
                    // White cubes come first; gray only when health is 0.
                    if (this.matchState.getHealth() > 0) {
                        startWhiteCubes(true);
                    } else if (this.matchState.getShield() > 0) {
                        startGrayCubes(true);
                    }
                }
                // Energy turns into slow mode unless warp (2 cycles) is running: the first unit
                // starts 30500 at mode -1, each further unit adds 30000, so 3 units give 90500.
                if (this.matchState.getEnergy() > 0 && this.matchState.timerMinutes.getCycles() != 2) {
                    int energySlots = this.matchState.getEnergy();
                    for (int i = 0; i < energySlots; i++) {
                        this.matchState.setEnergy(this.matchState.getEnergy() - 1);
                        if (!this.matchState.timerMinutes.isActive()) {
                            this.matchState.timerMinutes.startWithCycles(30500, 1);
                            applyDifficulty(-1);
                            this.slowRings.reset();
                            this.hud.showSlowMode();
                        } else {
                            this.matchState.timerMinutes.addMillis(30000);
                        }
                    }
                }
            }

            // Active effect flags: multi starts the flash when the board multiplier is above 0,
            // black cubes fill the super bonus bar, and slow-down shakes when keys are held.
            if (this.board.blackCubeActive
                    || this.board.slowDownActive
                    || this.board.multiActive) {
                if (this.board.getMultiplier() > 0 && this.board.multiActive) {
                    this.matchState.flashTimer.startWithDuration(this.matchState.spawnRate);
                }
                if (this.matchState.getPower() > 0 && this.board.blackCubeActive) {
                    fillSuperBonusBar();
                }
                if (this.matchState.getKeys() > 0 && this.board.slowDownActive) {
                    this.matchState.shakeTimer.startWithDuration(this.matchState.spawnRate);
                }
                if (this.matchState.vibrateEnabled || this.matchState.hintShown
                        || this.matchState.flashTimer.isActive()) {
                    this.screen.playEffectScaled(this.screen.cubeVsSound, this.matchState, 0.5F);
                }
                // Effects are cleared after their sound, so each activation plays once.
                this.board.clearEffects();
            }
            // slow or warp timer finished: normal speed returns and the match clock resumes, since
            // warp pauses it.
            if (!this.matchState.timerMinutes.isActive() && this.matchState.timerMinutes.getCycles() > 0) {
                this.matchState.timerMinutes.reset();
                applyDifficulty(0);
                this.matchState.recoilTimer.resume();
                // adsRemoved is cleared only when no energy is left to restart slow mode.
                if (this.matchState.getEnergy() == 0) {
                    this.matchState.adsRemoved = false;
                }
            }
            // All slots done and not in slow mode starts warp (2 cycles, 30500, mode 1) with the
            // clock paused; if warp is already running it adds 30000, showing the extended banner
            // when over 1000 remains.
            if (this.matchState.allSlotsDone()
                    && this.matchState.timerMinutes.getCycles() != 1) {
                this.matchState.penalizeSlots(1200);
                if (!this.matchState.timerMinutes.isActive()) {
                    this.matchState.timerMinutes.startWithCycles(30500, 2);
                    applyDifficulty(1);
                    this.warpStreaks.trigger();
                    this.hud.showWarpMode();
                    this.matchState.recoilTimer.pause();
                } else {
                    if (this.matchState.timerMinutes.getRemainingMillis() > 1000) {
                        this.hud.showWarpExtended();
                    } else {
                        this.hud.showWarpMode();
                    }
                    this.matchState.timerMinutes.addMillis(30000);
                }
                this.screen.playEffectIfVisible(this.screen.warpSpeedSound, this.matchState, 0.7F, true);
                this.matchState.fireTimer.startWithDuration(this.matchState.spawnRate);
            } else if (this.matchState.sumUnfinishedSlots() == -7) {
                // Unfinished slots summing to -7 earn twice cooldownTime; summing to -14 clears
                // the slots and adds 7 kills, which may reach the 32 needed for the super bonus.
                this.matchState.rewardSlots(this.matchState.cooldownTime * 2);
            } else if (this.matchState.sumUnfinishedSlots() == -14) {
                this.matchState.clearSlots();
                this.matchState.addKill(7);
                triggerSuperBonus();
            }
            // bounceTimer stopped with cycles left triggers settleCounters, with the same player
            // gating as insertion.
            if (!this.matchState.bounceTimer.isActive() && this.matchState.bounceTimer.getCycles() > 0
                    && (!this.screen.timedMode || this.playerIndex != 2
                            || com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop
                                    && this.screen.timedMode && this.playerIndex == 2)) {
                settleCounters();
            }
            // The automatic player is rescheduled only after a settled pass, when the mode is
            // above 0 and no move timer runs.
            if (settled && this.matchState.fuel > 0 && !this.matchState.timerSeconds.isActive()) {
                scheduleAutoMove();
            }
        } else {
            this.matchState.resetIdle();
        }
        // While startTimer advances, its progress is passed to the board and the tray.
        if (!this.matchState.startTimer.advance()) {
            this.board.setProgress(this.matchState.startTimer.getProgress());
            this.cubeQueue.setProgress(this.matchState.startTimer.getProgress());
        }
        // When the services report a winner, the controller that did not win hands its result to
        // the screen; the screen's own winner, when set, takes priority.
        if (!this.screen.matchEnded && this.screen.timedMode) {
            if (this.game.getServices().getWinnerIndex() != 0) {
                if (this.screen.getWinner() != 0) {
                    if (this.screen.getWinner() != this.playerIndex) {
                        this.screen.onMatchEnd(this.board, this.matchState);
                    }
                } else if (this.game.getServices().getWinnerIndex() != this.playerIndex) {
                    this.screen.onMatchEnd(this.board, this.matchState);
                }
            }
            // Player 1 also ends when the services report the opponent as done.
            if (this.playerIndex == 1
                    && this.game.getServices().isOpponentDone()) {
                finishMatch();
            }
        }
        // Clock expiry: playing with the match clock stopped and no slow or warp timer running
        // ends the match.
        if (!this.screen.matchEnded && this.matchState.isPlaying()
                && !this.matchState.timerMinutes.isActive()
                && !this.matchState.recoilTimer.isActive()) {
            finishMatch();
        } else if (!this.screen.matchEnded && isEnded()) {
            // Called on each pass while the match has ended locally but the screen has not, which
            // lets player 2 keep polling for action 11.
            checkGameOver();
        }
    }

    /**
     * The slot timer's cycle count is the points value set by applyCellPoints; speedScale sets the
     * display pace.
     */
    public void showSlotTimer(int slot) {
        this.hud.showSlotTimer(this.matchState.slotTimers[slot].getCycles(), this.speedScale,
                slot);
    }

    /**
     * Reseeds the shared random source; createGameState calls it for tutorial and timed matches.
     */
    public void seedRandom(long seed) {
        this.random.setSeed(seed);
    }

    /**
     * The current remaining whole second is marked on the clock and passed to the HUD; forceRedraw
     * asks for a redraw even if unchanged.
     */
    public void refreshAndRedraw(boolean forceRedraw) {
        this.matchState.recoilTimer.setMarkedSecond(this.matchState.recoilTimer.getRemainingSecondsCeil());
        this.hud.setTimeLeft(this.matchState.recoilTimer.getRemainingSecondsCeil(), forceRedraw);
    }

    /**
     * Only applies while playing, so a press made outside play waits; after a move, any code,
     * including an unknown one, is cleared to 0.
     */
    public void applyPendingAction() {
        if (this.matchState.isPlaying()) {
            switch (this.pendingAction) {
                case 1:
                    rotate(false);
                    break;
                case 2:
                    rotate(true);
                    break;
                case 3:
                    fallDown();
                    break;
                default:
                    break;
            }

            this.pendingAction = 0;
        }
    }

    /**
     * mode must be -1, 0 or 1, giving rows 0 to 2; columns are move speed (times timeScale),
     * angular speed, step delay, lock delay and speedScale.
     */
    public void applyDifficulty(int mode) {
        // one row per mode -1, 0 and 1
        float[][] difficulty = {
                new float[] { 6.0F, 3.75F, 600.0F, 600.0F, 0.8F },
                new float[] { 9.0F, 5.0F, 400.0F, 300.0F, 1.0F },
                new float[] { 13.0F, 7.5F, 300.0F, 200.0F, 1.2F }
        };
        // Example: mode 1 with timeScale 1.5 gives a move speed of 19.5 for both the board and the
        // tray.
        this.board.setMoveSpeed(difficulty[mode + 1][0] * this.timeScale);
        this.cubeQueue
                .setMoveSpeed(difficulty[mode + 1][0] * this.timeScale);
        this.matchState
                .setAngularSpeed(difficulty[mode + 1][1]);
        this.board.setStepDelay((int) difficulty[mode + 1][2]);
        this.board.setLockDelay((int) difficulty[mode + 1][3]);
        // The mode is stored as the match level, and startTimer and the board spin get bonusTime
        // and reloadTime again.
        this.matchState.setLevel(mode);
        this.matchState.startTimer.setDuration(this.matchState.bonusTime);
        this.board.setSpinDuration(this.matchState.reloadTime);
        // Only mode 0 turns sky blending off.
        if (mode == 0)
            this.sky.setBlendingEnabled(false);
        this.speedScale = difficulty[mode + 1][4];
    }

    /**
     * Chooses 0 for an anticlockwise rotation, 1 for a clockwise one and 2 for a fall. With a
     * multiplier above 1 testRotations can replace a rotation choice. Timed matches queue the move
     * instead of playing it.
     */
    public void playAutoMove() {
        if (this.matchState.isPlaying()
                && !this.matchState.timerSeconds.isActive()) {
            int randomValue = (int) (Math.random() * 2.0);
            // Fill as a whole percentage of the starting count, as in scheduleAutoMove.
            int fillPercent = (int) ((float) this.board.getStartingCount()
                                                 / (boardSize * boardSize) * 100.0F);
            int thresholdMax = 100;
            // At 65 percent fill and above, mode 1 gives 97, mode 2 gives 98, mode 3 gives 99;
            // below 65 it stays 100.
            if (fillPercent >= 65 && this.matchState.fuel <= 3)
                thresholdMax = 100 - (4 - this.matchState.fuel);
            boolean isBridged = isBridged();

            // A solved board always falls; an unbridged board falls when rollCubeDrop says so.
            if (this.board.isSolved()
                    || (rollCubeDrop() && !isBridged)) {
                randomValue = 2;
            } else if (isBridged) {

                // A bridged board rotates unless the 0 to 99 roll exceeds the threshold: with 97,
                // rolls 98 and 99 (2 percent) draw from three moves, one of them a fall.
                if ((int) (Math.random() * 100.0) <= thresholdMax) {
                    randomValue = (int) (Math.random() * 2.0);
                } else {
                    randomValue = (int) (Math.random() * 3.0);
                }
            }
            // testRotations result 1 forces clockwise and 2 anticlockwise; any other result keeps
            // the random choice.
            if (randomValue <= 1
                    && this.matchState.getMultiplier() > 1) {
                int rotationTest = this.board.testRotations();
                switch (rotationTest) {
                    case 1:
                        randomValue = 1;
                        break;
                    case 2:
                        randomValue = 0;
                        break;
                    default:
                        break;
                }
            }
            // Timed matches send the move as a code instead of playing it: anticlockwise 3,
            // clockwise 2, fall 1.
            switch (randomValue) {
                case 0:
                    if (this.screen.timedMode)
                        queueAction(3, false);
                    else
                        rotate(false);
                    break;
                case 1:
                    if (this.screen.timedMode)
                        queueAction(2, false);
                    else
                        rotate(true);
                    break;
                case 2:
                    if (this.screen.timedMode)
                        queueAction(1, false);
                    else
                        fallDown();
                    break;
                default:
                    break;
            }
            // The next move is scheduled after every automatic move, whatever the mode.
            scheduleAutoMove();
        }
    }

    /**
     * A value of 0 or more shows the countdown and waits; a negative value starts play, with -2
     * starting the clocks paused.
     */
    public void startTurn(int startCountdownValue) {
        if (startCountdownValue >= 0) {
            this.matchState.setPlayState(ScreenId.WAIT_START);

            // In timed matches player 1 shows its own totals and record, and player 2 shows
            // figures read from the services; ranked games add a fourth figure, the total plus
            // stat 1.
            if (this.screen.timedMode) {
                if (this.playerIndex == 1) {
                    if (this.game.getServices().isRanked()) {
                        this.hud.showCountdown(startCountdownValue,
                                4.0F,
                                this.game.getTotal(), this.game
                                        .getScore(),
                                this.game.getRecord(),
                                this.game.getTotal()
                                        + this.game.getServices().getStat(1));

                    } else {
                        this.hud.showCountdown(startCountdownValue,
                                4.0F,
                                this.game.getTotal(), this.game.getRecord());
                    }
                } else {
                    if (this.game.getServices().isRanked()) {
                        this.hud.showCountdown(startCountdownValue,
                                4.0F,
                                this.game.getServices().getStat(
                                        1),
                                this.game.getServices().getStat(
                                        6),
                                this.game.getServices().getStat(
                                        4),
                                this.game.getTotal()
                                        + this.game.getServices().getStat(1));

                    } else {
                        this.hud.showCountdown(startCountdownValue,
                                4.0F,
                                this.game.getServices().getStat(
                                        1),
                                this.game.getServices().getStat(4));
                    }
                }
            } else {
                if (this.screen.isTutorial) {
                    this.hud.showTutorialStart();
                } else {
                    this.hud.showCountdown(startCountdownValue, 4.0F);
                    // The target stays on screen for the countdown plus 7 seconds.
                    showTargetScore(startCountdownValue + 4.0F + 3.0F);
                }
            }
        } else {
            // Clocks are only started when they hold no cycles, so a restored running clock keeps
            // its time.
            if (this.matchState.scoreTarget.getCycles() <= 0) {
                if (startCountdownValue == -2) {
                    this.matchState.scoreTarget.startPaused();
                } else {
                    this.matchState.scoreTarget.start();
                }
                this.matchState.scoreTarget.setCycles(1);
                this.speedCheckpoint = this.matchState.scoreTarget.getRemainingSecondsCeil();
            }

            if (this.matchState.recoilTimer.getCycles() <= 0) {
                if (startCountdownValue == -2) {
                    this.matchState.recoilTimer.startPaused();
                } else {
                    this.matchState.recoilTimer.start();
                }
                this.matchState.recoilTimer.setCycles(1);
            }

            // The first batch of powerups is queued only when nothing is pending and no insertion
            // countdown runs.
            if (this.matchState.bounceTimer.getCycles() <= 0
                    && !this.matchState.cooldownTimer.isActive()) {
                if (!this.matchState.hasPowerups()) {
                    awardTimeBonus();
                }
                if (startCountdownValue == -2)
                    this.matchState.bounceTimer.pause();
            }
            // The screen is told this side is ready before play begins.
            this.screen.multiplayerReady = true;
            this.matchState.setPlayState(ScreenId.PLAY);
        }
    }

    /**
     * Only player 1 unlocks, never in a tutorial, and in timed matches only when ranked.
     */
    public void unlockAchievement(int achievement) {
        if (this.playerIndex == 1 && !this.screen.isTutorial
                && (!this.screen.timedMode
                        || this.screen.timedMode && this.game.getServices().isRanked())) {
            this.game.unlockAchievement(achievement);
        }
    }

    /**
     * Any non-zero status (-1 local end, or a service result) ends the match, as does
     * screen.matchEnded.
     */
    public boolean isEnded() {
        return matchStatus != 0 ? true : this.screen.matchEnded;
    }

    /**
     * Returns the raw status: 0, -1 or the services' value.
     */
    public int getEndStatus() {
        return this.matchStatus;
    }

    /**
     * A fall clears the combo and points. With ammo it runs the charge and collect step,
     * otherwise it starts the next round directly.
     */
    public void fallDown() {
        if (!isEnded()) {
            // Cycle 2 marks the fall button; action 1 tells the peer.
            this.buttonPressTimer.startWithCycles(matchState.spawnRate / 3, 2);
            sendRemoteAction(1, false);
            justCleared = false;
            this.matchState.resetIdle();
            this.matchState.setCombo(0);
            this.matchState.setPoints(0);
            this.board.setWorking(true);

            // With ammo the level ends through tickPenaltyCounters (state -14 then finishLevel);
            // without ammo the next round starts at once.
            if (this.matchState.getAmmo() > 0) {
                this.screen.playEffectScaled(this.screen.clickStartSound, this.matchState, 0.6F);
                this.matchState.fuseTimer.startWithCycles(this.matchState.spawnRate, 1);
                this.matchState.blinkTimer.startWithDuration(this.matchState.spawnRate);
                this.matchState.shakeTimer.startWithDuration(this.matchState.spawnRate);
                this.matchState.idleTimer.startWithDuration(this.matchState.spawnRate);
                this.matchState.invincible = false;
                this.board
                        .setInsertDelay(this.matchState.jumpDelay);
                tickPenaltyCounters();
            } else {
                advanceNextRound();
                // Spin direction is reset after the drop, so the new cubes start without spin.
                this.board.setSpinDirection(0);
            }
        }
    }

    /**
     * Returns the action read at the start, even when it was not applied; callers can compare it
     * with the codes below.
     */
    public int handleRemoteCommand() {
        int incomingAction = this.game.getServices().getIncomingAction();
        // Any incoming action wakes a paused board and holds off pausing for 15000; no action
        // while the screen waits on the peer pauses it.
        if (incomingAction != 0 && this.paused) {
            this.paused = false;
            resumeBoard();
            this.remoteActionTimer.startWithDuration(15000);
        } else if (incomingAction == 0 && !this.paused
                && this.screen.multiplayerWait && !this.remoteActionTimer.isActive()) {
            this.paused = true;
            pauseBoard();
        }

        // Moves 1 to 5 apply and are consumed only while playing, so one arriving outside play
        // stays queued and is retried on the next call.
        switch (incomingAction) {
            case 1:
                if (this.matchState.isPlaying()) {
                    fallDown();
                    this.game.getServices().consumeAction();
                }
                break;
            case 2:
                if (this.matchState.isPlaying()) {
                    rotate(true);
                    this.game.getServices().consumeAction();
                }
                break;
            case 3:
                if (this.matchState.isPlaying()) {
                    rotate(false);
                    this.game.getServices().consumeAction();
                }
                break;
            case 4:
                if (this.matchState.isPlaying()) {
                    startWhiteCubes(false);
                    this.game.getServices().consumeAction();
                }
                break;
            case 5:
                if (this.matchState.isPlaying()) {
                    startGrayCubes(false);
                    this.game.getServices().consumeAction();
                }
                break;
            // Action 10 settles counters in any state, and is consumed.
            case 10:
                settleCounters();
                this.game.getServices().consumeAction();
                break;
            // Action 11 ends the match but is not consumed here; checkGameOver consumes it.
            case 11:
                finishMatch();
                break;
            // Action 12 is consumed with no effect.
            case 12:
                this.game.getServices().consumeAction();
                break;
            default:
                break;
        }

        return incomingAction;
    }

    /**
     * While the peer wait holds, the tilt is not ended.
     */
    public void checkTiltEnd() {
        if (!this.paused)
            endTilt(true);
    }

    /**
     * A completed level of a world above 0 uses the game's stored cell score; everything else uses
     * the level data's target.
     */
    public long getTargetScore() {
        return this.screen.gameData.getWorld() > 0
                ? (this.game.isCubeDone(
                        this.screen.gameData.getVariant(), this.screen.gameData.getLevelNumber())
                                ? this.game.getCellScore(this.screen.gameData.getVariant(),
                                        this.screen.gameData.getLevelNumber())
                                : this.screen.gameData.getTargetScore())
                : this.screen.gameData.getTargetScore();
    }

    /**
     * Passes matchState.level as the amount, so a level above 0 can show the reached banner when
     * the score is at or past target.
     */
    public void refreshProgressColor() {
        updateProgressColor(this.matchState.level);
    }

    public void showGameOverText() {
        // Counters are reset first, so no timer or tilt runs behind the text.
        resetMatchCounters();

        if (this.screen.isSinglePlayer) {
            this.hud.showText("GAME\nOVER");
            this.screen.playEffectIfVisible(this.screen.gameOverSound, this.matchState, 0.7F,
                    false);
        } else {
            // Versus play shows matchState's result text and chooses the win or lose sound by
            // isWon.
            this.hud.showText(this.matchState
                    .getResultText());
            if (this.matchState.isWon()) {
                this.screen.playEffectIfVisible(this.screen.youWinSound, this.matchState, 0.7F,
                        false);
            } else {
                this.screen.playEffectIfVisible(this.screen.youLoseSound, this.matchState, 0.7F,
                        false);
            }
        }
    }

    /**
     * The tutorial flag goes to pauseTimers, which can then treat tutorial timers differently.
     */
    public void pauseBoard() {
        this.matchState.pauseTimers(this.screen.isTutorial);
    }

    public void resumeBoard() {
        this.matchState.resumeTimers();

        // Resuming restarts every timer, so the match clock is paused again while warp (2 cycles)
        // is active.
        if (this.matchState.timerMinutes.getCycles() == 2
                && this.matchState.timerMinutes.isActive()) {
            this.matchState.recoilTimer.pause();
        }
    }

    /**
     * Filled in the order state, board, tray, rotator; the checksum is written last so it covers
     * the whole record.
     */
    public void saveState() {
        this.matchState.saveTo(this.levelData);
        this.board.writeState(this.levelData);
        this.cubeQueue.saveTo(this.levelData);
        this.gridRotator.writeStateTo(this.levelData);
        // loadFromPrefs compares this value with a fresh checksum.
        this.levelData.rating = this.levelData.checksum();
    }

    /**
     * The record is turned to JSON, encrypted with the device key and stored under playerKey;
     * nothing is flushed here.
     */
    public void saveToPrefs() {
        this.screen.preferences.putString(this.playerKey,
                this.game.getPlatformService().encryptWithDeviceKey(GameManager.json.toJson(this.levelData)));
    }

    /**
     * levelData is replaced even when the check fails; a false return tells the caller not to call
     * restoreState.
     */
    public boolean loadFromPrefs() {
        this.levelData = GameManager.json
                .fromJson(LevelData.class, this.game.getPlatformService()
                        .decryptWithDeviceKey(this.screen.preferences.getString(this.playerKey)));
        return this.levelData.rating == this.levelData.checksum();
    }

    /**
     * Reads in the same order saveState writes.
     */
    public void restoreState() {
        this.matchState.loadFrom(this.levelData);
        this.board.readState(this.levelData);
        this.cubeQueue.loadFrom(this.levelData);
        this.gridRotator.readStateFrom(this.levelData);
    }

    public void resetCounters() {
        // The tray is only reset while the match is live; score, the invincible flag and state
        // code are cleared either way.
        if (!isEnded()) {
            this.cubeQueue.resetQueue();
        }

        this.matchState.setScore(0);
        this.matchState.invincible = false;
        this.matchState.setStateCode(0);
    }

    /**
     * Level bonus = ammo * 2^(colours - 1) * 100 * board multiplier: 3 ammo, 2 colours and
     * multiplier 2 give 1200. The HUD gets the value and multiplier separately.
     */
    public void finishLevel() {
        showFinishEffect();
        this.hud.showLevelBonus(
                this.matchState.getAmmo() * pow2Score(
                        this.board.getColorHistory().size, 100),
                this.board.getMultiplier(),
                this.speedScale);
        addScore(
                this.matchState.getAmmo() * pow2Score(
                        this.board.getColorHistory().size, 100)
                        * this.board.getMultiplier());
        // Spin, the cheated flag, the rotator state, the hint timer and effect layer A are reset
        // for the next round.
        this.board.setSpinDirection(0);
        this.matchState.cheated = false;
        this.gridRotator.setState(0);
        this.matchState.hintTimer.reset();

        this.effectLeft.resetLayerA();
        this.effectCenter.resetLayerA();
        this.effectRight.resetLayerA();
        // The board timer runs for twice spawnRate, and state 2 then leads tick to
        // advanceNextRound.
        this.board.setTimerState(100,
                this.matchState.spawnRate * 2);
        this.matchState.setStateCode(2);
    }

    /**
     * The stage exists only after init, so the null check allows disposal before setup.
     */
    public void disposeStage() {
        if (this.stage != null) {
            this.stage.dispose();
        }
    }
}
