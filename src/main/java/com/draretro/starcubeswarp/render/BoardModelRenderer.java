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
public class BoardModelRenderer {
    private final GameplayController controller;
    private final ArcadeScreen screen;
    private final GameState matchState;
    private final ArcadeGrid board;
    private final CubeQueue cubeQueue;

    private final CubeView gridRotator;

    private final ParallaxBackground effectLeft;
    private final ParallaxBackground effectCenter;
    private final ParallaxBackground effectRight;
    private final OrbitRing warpStreaks;
    private final RingEffect slowRings;
    private final MenuLayer sky;

    public BoardModelRenderer(GameplayController controller, ArcadeScreen screen, GameState matchState, ArcadeGrid board, CubeQueue cubeQueue, CubeView gridRotator, ParallaxBackground effectLeft, ParallaxBackground effectCenter, ParallaxBackground effectRight, OrbitRing warpStreaks, RingEffect slowRings, MenuLayer sky) {
        this.controller = controller;
        this.screen = screen;
        this.matchState = matchState;
        this.board = board;
        this.cubeQueue = cubeQueue;
        this.gridRotator = gridRotator;
        this.effectLeft = effectLeft;
        this.effectCenter = effectCenter;
        this.effectRight = effectRight;
        this.warpStreaks = warpStreaks;
        this.slowRings = slowRings;
        this.sky = sky;
    }

    /**
     * Moves and draws the tiles of the cube queue. Movement uses the delta scaled by the
     * queue's speed factor, but tickDelay gets the raw delta, so highlight timing ignores the
     * speed factor.
     */
    public void renderQueueTiles(float delta, ModelBatch batch) {
        Array tiles = this.cubeQueue.getCubes();
        // Example: a delta of 0.016 at move speed 2 decays offsets by 0.032.
        float scaledDelta = delta * this.cubeQueue.getMoveSpeed();
        // A pending reset also clears a pending refill, so both flags are consumed together before
        // layout is updated.
        if (this.cubeQueue.isResetPending()) {
            this.cubeQueue.setResetPending(false);
            this.cubeQueue.setRefillPending(false);
        }
        this.cubeQueue.applyPendingTurns();
        // The moving flag is cleared here and set again by any tile that moves this frame, so
        // after the loop it is true only when at least one visible tile moved.
        this.cubeQueue.setMoving(false);
        // The size is read once, so the loop covers only the tiles present when it starts.
        int count = tiles.size;
        for (int index = 0; index < count; index++) {
            Tile tile = (Tile) tiles.get(index);
            // Tiles with no colour are neither moved nor drawn, and they never set the moving
            // flag.
            if (tile.hasColor()) {
                if (tile.hasOffset()) {
                    tile.decayOffsets(scaledDelta);
                    this.cubeQueue.setMoving(true);
                    // Offsets are applied after the decay so the instance shows this frame's
                    // reduced offset.
                    tile.applyOffsets();
                }
                // tickDelay is evaluated before hasPowerups, so the delay keeps running even while
                // powerups force gray; it only runs while playing and not ended.
                if (this.matchState.isPlaying() && !this.controller.isEnded()) {
                    // Gray while tickDelay reports false or highlighting is disabled, white only
                    // once the delay has run out with highlighting on.
                    if (!tile.tickDelay(delta) || this.matchState.hasPowerups()) {
                        batch.render(tile.modelInstance, this.screen.lightSetGray);
                    } else {
                        batch.render(tile.modelInstance, this.screen.lightSetWhite);
                    }
                } else {
                    // When not playing, or once ended, every coloured tile is black and its delay
                    // does not tick.
                    batch.render(tile.modelInstance, this.screen.lightSetBlack);
                }
            }
        }
    }

    /**
     * With no active timer, or a count of 1 or less, the sky is drawn as is. Otherwise it is
     * drawn only in the last 1000 of remaining time, fading by that remaining value; above 1000
     * nothing is drawn.
     */
    public void renderSky(ModelBatch batch) {
        if (!this.matchState.timerMinutes.isActive() || this.matchState.timerMinutes.getCycles() <= 1) {
            batch.render(this.sky.getInstance(), this.screen.lightSetNoShadow);
        } else if (this.matchState.timerMinutes.getRemainingMillis() <= 1000) {
            this.sky.setBlendingEnabled(true);
            this.sky.setOpacity(this.matchState.timerMinutes.getRemainingMillis());
            batch.render(this.sky.getInstance(), this.screen.lightSetNoShadow);
        }
    }

    /**
     * Moves and draws the grid's tiles. Unlike renderQueueTiles, it has no reset handling and no
     * highlight-disabled check, and removing or dropping tiles are drawn black.
     */
    public void renderGridTiles(float delta, ModelBatch batch) {
        Array tiles = this.board.getCubes();
        // The board scales by its own move speed, independent of the queue's.
        float scaledDelta = delta * this.board.getMoveSpeed();
        this.board.applyPendingTurns();
        // Same rule as the queue: true after the loop only if a coloured tile moved.
        this.board.setMoving(false);
        int count = tiles.size;
        for (int index = 0; index < count; index++) {
            Tile tile = (Tile) tiles.get(index);
            if (tile.hasColor()) {
                if (tile.hasOffset()) {
                    tile.decayOffsets(scaledDelta);
                    this.board.setMoving(true);
                    tile.applyOffsets();
                }
                // While paused with a nonzero clamped angle, each visible tile is re-rendered at
                // that angle before it is drawn.
                if (this.matchState.isPaused() && this.matchState.clampAngle() != 0.0f) {
                    tile.renderAt(this.matchState.clampAngle(), true);
                }
                // The conditions short-circuit, so lit or hovered tiles draw black and do not tick
                // their delay.
                if (this.matchState.isPlaying() && !this.controller.isEnded() && !tile.isLit() && !tile.isHovered()) {
                    if (!tile.tickDelay(delta)) {
                        batch.render(tile.modelInstance, this.screen.lightSetGray);
                    } else {
                        batch.render(tile.modelInstance, this.screen.lightSetWhite);
                    }
                } else {
                    batch.render(tile.modelInstance, this.screen.lightSetBlack);
                }
            }
        }
    }

    /**
     * Runs the warp streaks only while the timer is active with a count above 1 (warp); 1600 is
     * passed to their update together with the remaining time.
     */
    public void renderWarpStreaks(float delta, ModelBatch batch) {
        if (!this.matchState.timerMinutes.isActive() || this.matchState.timerMinutes.getCycles() <= 1) {
            return;
        }
        this.warpStreaks.update(delta, 1600, this.matchState.timerMinutes.getRemainingMillis());
        // The active count is read on every pass, so the loop follows whatever the update left
        // active.
        for (int index = 0; index < this.warpStreaks.getActiveCount(); index++) {
            batch.render(this.warpStreaks.getInstance(index), this.screen.lightSetNoShadow);
        }
    }

    /**
     * Shown only while the timer's count is exactly 1 (slow mode), the case renderWarpStreaks
     * skips, so the two effects never run in the same frame.
     */
    public void renderSlowRings(float delta, ModelBatch batch) {
        if (!this.matchState.timerMinutes.isActive() || this.matchState.timerMinutes.getCycles() != 1) {
            return;
        }
        this.slowRings.update(delta, this.matchState.timerMinutes.getRemainingMillis());
        // Both ring instances are drawn every frame the slow mode lasts.
        batch.render(this.slowRings.getInstanceA(), this.screen.lightSetNoShadow);
        batch.render(this.slowRings.getInstanceB(), this.screen.lightSetNoShadow);
    }

    public void renderGridModel(float delta, ModelBatch batch) {
        // White when the spin direction is 1 or the state code is -1, otherwise gray.
        if (this.board.getSpinDirection() == 1 || this.matchState.getStateCode() == -1) {
            batch.render(this.gridRotator.getActiveModel(), this.screen.lightSetWhite);
        } else {
            batch.render(this.gridRotator.getActiveModel(), this.screen.lightSetGray);
        }
    }
}
