package com.draretro.starcubeswarp.render;

import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.ArcadeGrid;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.CubeQueue;
import com.draretro.starcubeswarp.CubeView;
import com.draretro.starcubeswarp.GameState;
import com.draretro.starcubeswarp.GameplayController;
import com.draretro.starcubeswarp.Tile;
import com.draretro.starcubeswarp.menu.MenuLayer;
import com.draretro.starcubeswarp.menu.OrbitRing;
import com.draretro.starcubeswarp.menu.ParallaxBackground;
import com.draretro.starcubeswarp.menu.RingEffect;

/**
 * Draws the board's tiles, sky, warp streaks, slow-mode rings and grid model into a model batch
 * each frame, choosing a light set from game and controller state.
 */
public class BoardRenderer2 {
    private final GameplayController screen;
    private final ArcadeScreen palette;
    private final GameState game;
    private final ArcadeGrid world;
    private final CubeQueue progress;

    private final CubeView hud;

    private final ParallaxBackground cubeView;
    private final ParallaxBackground ballView;
    private final ParallaxBackground boardView;
    private final OrbitRing gridRenderer;
    private final RingEffect statsView;
    private final MenuLayer counterView;

    public BoardRenderer2(GameplayController controller, ArcadeScreen screen, GameState matchState, ArcadeGrid board, CubeQueue cubeQueue, CubeView gridRotator, ParallaxBackground effectLeft, ParallaxBackground effectCenter, ParallaxBackground effectRight, OrbitRing warpStreaks, RingEffect slowRings, MenuLayer sky) {
        this.screen = controller;
        this.palette = screen;
        this.game = matchState;
        this.world = board;
        this.progress = cubeQueue;
        this.hud = gridRotator;
        this.cubeView = effectLeft;
        this.ballView = effectCenter;
        this.boardView = effectRight;
        this.gridRenderer = warpStreaks;
        this.statsView = slowRings;
        this.counterView = sky;
    }

    /**
     * Moves and draws the tiles of the cube queue. Movement uses the delta scaled by the
     * queue's speed factor, but tickDelay gets the raw delta, so highlight timing ignores the
     * speed factor.
     */
    public void renderActiveBalls(float delta, ModelBatch batch) {
        Array tiles = this.progress.getCubes();
        float scaledDelta = delta * this.progress.getMoveSpeed();
        // A pending reset also clears a pending refill, so both flags are consumed together before
        // layout is updated.
        if (this.progress.isResetPending()) {
            this.progress.setResetPending(false);
            this.progress.setRefillPending(false);
        }
        this.progress.applyPendingTurns();
        // The moving flag is cleared here and set again by any tile that moves this frame, so
        // after the loop it is true only when at least one visible tile moved.
        this.progress.setMoving(false);
        int count = tiles.size;
        for (int index = 0; index < count; index++) {
            Tile tile = (Tile) tiles.get(index);
            if (tile.hasColor()) {
                if (tile.hasOffset()) {
                    tile.decayOffsets(scaledDelta);
                    this.progress.setMoving(true);
                    tile.applyOffsets();
                }
                if (this.game.isPlaying() && !this.screen.isEnded()) {
                    // Gray while tickDelay reports false or highlighting is disabled, white only
                    // once the delay has run out with highlighting on.
                    if (!tile.tickDelay(delta) || this.game.hasPowerups()) {
                        batch.render(tile.modelInstance, this.palette.lightSetGray);
                    } else {
                        batch.render(tile.modelInstance, this.palette.lightSetWhite);
                    }
                } else {
                    batch.render(tile.modelInstance, this.palette.lightSetBlack);
                }
            }
        }
    }

    /**
     * With no active timer, or a count of 1 or less, the sky is drawn as is. Otherwise it is
     * drawn only in the last 1000 of remaining time, fading by that remaining value; above 1000
     * nothing is drawn.
     */
    public void renderCounter(ModelBatch batch) {
        if (!this.game.timerMinutes.isActive() || this.game.timerMinutes.getCycles() <= 1) {
            batch.render(this.counterView.getStage(), this.palette.lightSetNoShadow);
        } else if (this.game.timerMinutes.getRemainingMillis() <= 1000) {
            this.counterView.setBlendingEnabled(true);
            this.counterView.setOpacity(this.game.timerMinutes.getRemainingMillis());
            batch.render(this.counterView.getStage(), this.palette.lightSetNoShadow);
        }
    }

    /**
     * Moves and draws the grid's tiles. Unlike renderQueueTiles, it has no reset handling and no
     * highlight-disabled check, and removing or dropping tiles are drawn black.
     */
    public void renderIdleBalls(float delta, ModelBatch batch) {
        Array tiles = this.world.getCubes();
        float scaledDelta = delta * this.world.getMoveSpeed();
        this.world.applyPendingTurns();
        this.world.setMoving(false);
        int count = tiles.size;
        for (int index = 0; index < count; index++) {
            Tile tile = (Tile) tiles.get(index);
            if (tile.hasColor()) {
                if (tile.hasOffset()) {
                    tile.decayOffsets(scaledDelta);
                    this.world.setMoving(true);
                    tile.applyOffsets();
                }
                // While paused with a nonzero clamped angle, each visible tile is re-rendered at
                // that angle before it is drawn.
                if (this.game.isPaused() && this.game.clampAngle() != 0.0f) {
                    tile.renderAt(this.game.clampAngle(), true);
                }
                if (this.game.isPlaying() && !this.screen.isEnded() && !tile.isLit() && !tile.isHovered()) {
                    if (!tile.tickDelay(delta)) {
                        batch.render(tile.modelInstance, this.palette.lightSetGray);
                    } else {
                        batch.render(tile.modelInstance, this.palette.lightSetWhite);
                    }
                } else {
                    batch.render(tile.modelInstance, this.palette.lightSetBlack);
                }
            }
        }
    }

    /**
     * Runs the warp streaks only while the timer is active with a count above 1 (warp); 1600 is
     * passed to their update together with the remaining time.
     */
    public void renderGrid(float delta, ModelBatch batch) {
        if (!this.game.timerMinutes.isActive() || this.game.timerMinutes.getCycles() <= 1) {
            return;
        }
        this.gridRenderer.update(delta, 1600, this.game.timerMinutes.getRemainingMillis());
        // The active count is read on every pass, so the loop follows whatever the update left
        // active.
        for (int index = 0; index < this.gridRenderer.getActiveCount(); index++) {
            batch.render(this.gridRenderer.getSprite(index), this.palette.lightSetNoShadow);
        }
    }

    /**
     * Shown only while the timer's count is exactly 1 (slow mode), the case renderWarpStreaks
     * skips, so the two effects never run in the same frame.
     */
    public void renderBonus(float delta, ModelBatch batch) {
        if (!this.game.timerMinutes.isActive() || this.game.timerMinutes.getCycles() != 1) {
            return;
        }
        this.statsView.update(delta, this.game.timerMinutes.getRemainingMillis());
        batch.render(this.statsView.getInstanceA(), this.palette.lightSetNoShadow);
        batch.render(this.statsView.getInstanceB(), this.palette.lightSetNoShadow);
    }

    public void renderStatus(float delta, ModelBatch batch) {
        // White when the spin direction is 1 or coins equal -1, otherwise gray.
        if (this.world.getSpinDirection() == 1 || this.game.getStateCode() == -1) {
            batch.render(this.hud.getActiveModel(), this.palette.lightSetWhite);
        } else {
            batch.render(this.hud.getActiveModel(), this.palette.lightSetGray);
        }
    }
}
