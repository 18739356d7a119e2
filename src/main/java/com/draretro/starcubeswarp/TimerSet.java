/*
 * Creates, owns and drives as a group every CountdownTimer the game uses: three clocks, seven slot
 * timers and seventeen other timers. The constructor reads bonusTime and wallTime from the
 * GameState once and keeps no reference to it, so both values must already be set. Pause, resume,
 * save and load walk the timers in the same order. saveTimers and loadTimers must keep the same
 * timer-to-field pairing so that saved state round-trips.
 */
package com.draretro.starcubeswarp;

import com.draretro.starcubeswarp.util.LevelData;

/**
 * Grouping of game timers provides a
 * state aggregate to represent a frame of reference
 */
public class TimerSet {
    public CountdownTimer startTimer;
    public CountdownTimer timerSeconds;
    public CountdownTimer timerMinutes;
    /**
     * Fixed at seven entries, matching the seven slots that GameState loops over.
     */
    public CountdownTimer[] slotTimers = new CountdownTimer[7];

    public CountdownTimer fuseTimer;
    public CountdownTimer blinkTimer;
    public CountdownTimer shakeTimer;
    public CountdownTimer flashTimer;
    public CountdownTimer pauseTimer;
    public CountdownTimer wobbleTimer;
    public CountdownTimer spawnTimer;
    public CountdownTimer fireTimer;
    public CountdownTimer cooldownTimer;
    public CountdownTimer scoreTarget;
    public CountdownTimer phaseTimer;
    public CountdownTimer spinTimer;
    public CountdownTimer goalTarget;
    public CountdownTimer hintTimer;
    public CountdownTimer bounceTimer;
    public CountdownTimer recoilTimer;
    public CountdownTimer idleTimer;
    /**
     * Creates a timer set referencing current game state.
     * @param gameState Game state to observe
     */
    public TimerSet(GameState gameState) {
        // The duration comes from bonusTime, which is 400 after setLevel(0). The timer is started
        // and then given direction 1.
        startTimer = new CountdownTimer(gameState.bonusTime);
        startTimer.start();
        startTimer.setDirection(1);

        // Most timers are started right away; slot, cooldown, score, phase, spin, goal, hint,
        // bounce and recoil timers are created stopped.
        timerSeconds = new CountdownTimer(200);
        timerSeconds.start();

        timerMinutes = new CountdownTimer(0);
        timerMinutes.start();

        for (int i = 0; i < 7; i++) {
            slotTimers[i] = new CountdownTimer(0);
        }

        fuseTimer = new CountdownTimer(0);
        fuseTimer.start();
        blinkTimer = new CountdownTimer(0);
        blinkTimer.start();
        shakeTimer = new CountdownTimer(0);
        shakeTimer.start();
        flashTimer = new CountdownTimer(0);
        flashTimer.start();
        pauseTimer = new CountdownTimer(0);
        pauseTimer.start();
        wobbleTimer = new CountdownTimer(0);
        wobbleTimer.start();
        spawnTimer = new CountdownTimer(0);
        spawnTimer.start();
        fireTimer = new CountdownTimer(0);
        fireTimer.start();
        cooldownTimer = new CountdownTimer(0);
        // A fixed duration of 20000, unlike the start and goal timers, whose durations come from
        // the level.
        scoreTarget = new CountdownTimer(20000);
        phaseTimer = new CountdownTimer(0);
        spinTimer = new CountdownTimer(0);
        // wallTime is 250 after setLevel(0) and 160 at level 1.
        goalTarget = new CountdownTimer(gameState.wallTime);
        hintTimer = new CountdownTimer(0);
        bounceTimer = new CountdownTimer(0);
        recoilTimer = new CountdownTimer(0);
        idleTimer = new CountdownTimer(0);
        idleTimer.start();
    }

    /**
     * Resumes every timer, including the start and spin timers, whatever flag the last pauseTimers
     * call used.
     */
    public void resumeTimers() {
        startTimer.resume();
        timerSeconds.resume();
        timerMinutes.resume();
        for (int i = 0; i < 7; i++) {
            slotTimers[i].resume();
        }
        fuseTimer.resume();
        blinkTimer.resume();
        shakeTimer.resume();
        flashTimer.resume();
        pauseTimer.resume();
        wobbleTimer.resume();
        spawnTimer.resume();
        fireTimer.resume();
        cooldownTimer.resume();
        scoreTarget.resume();
        phaseTimer.resume();
        spinTimer.resume();
        goalTarget.resume();
        hintTimer.resume();
        bounceTimer.resume();
        recoilTimer.resume();
        idleTimer.resume();
    }

    /**
     * Pauses the observed clocks of the game.
     * @param keepStartAndSpin False to also pause the start and spin timers
     */
    public void pauseTimers(boolean keepStartAndSpin) {
        // The start and spin timers pause only when keepStartAndSpin is false; every other timer
        // pauses in either case.
        if (!keepStartAndSpin) startTimer.pause();

        timerSeconds.pause();
        timerMinutes.pause();
        for (int i = 0; i < 7; i++) {
            slotTimers[i].pause();
        }
        fuseTimer.pause();
        blinkTimer.pause();
        shakeTimer.pause();
        flashTimer.pause();
        pauseTimer.pause();
        wobbleTimer.pause();
        spawnTimer.pause();
        fireTimer.pause();
        cooldownTimer.pause();
        scoreTarget.pause();
        phaseTimer.pause();
        if (!keepStartAndSpin) spinTimer.pause();
        goalTarget.pause();
        hintTimer.pause();
        bounceTimer.pause();
        recoilTimer.pause();
        idleTimer.pause();
    }

    /**
     * level.layerGrids must already be an array with at least seven entries, because it is filled
     * by index rather than replaced.
     */
    public void saveTimers(LevelData level) {
        // The LevelData field names do not match the timers, so this pairing must mirror
        // loadTimers line for line.
        level.tileIds = startTimer.saveState();
        level.wallIds = timerSeconds.saveState();
        level.floorIds = timerMinutes.saveState();
        for (int i = 0; i < 7; i++) {
            level.layerGrids[i] = slotTimers[i].saveState();
        }
        level.trapIds = fuseTimer.saveState();
        level.teleportIds = blinkTimer.saveState();
        level.boosterIds = shakeTimer.saveState();
        level.enemyIds = flashTimer.saveState();
        level.mineIds = pauseTimer.saveState();
        level.crateIds = wobbleTimer.saveState();
        level.lampIds = spawnTimer.saveState();
        level.waterIds = fireTimer.saveState();
        level.lavaIds = cooldownTimer.saveState();
        level.iceIds = scoreTarget.saveState();
        level.sandIds = phaseTimer.saveState();
        level.upperLeftRows =  spinTimer.saveState();
        level.upperRightRows =  goalTarget.saveState();
        level.lowerLeftRows =  hintTimer.saveState();
        level.lowerRightRows =  bounceTimer.saveState();
        level.leftColumns = recoilTimer.saveState();
        level.rightColumns = idleTimer.saveState();
    }

    /**
     * Restores into the existing timer objects rather than creating new ones, so GameState's final
     * aliases keep pointing at the live timers.
     */
    public void loadTimers(LevelData level) {
        startTimer.restoreState(level.tileIds);
        timerSeconds.restoreState(level.wallIds);
        timerMinutes.restoreState(level.floorIds);
        for (int i = 0; i < 7; i++) {
            slotTimers[i].restoreState(level.layerGrids[i]);
        }
        fuseTimer.restoreState(level.trapIds);
        blinkTimer.restoreState(level.teleportIds);
        shakeTimer.restoreState(level.boosterIds);
        flashTimer.restoreState(level.enemyIds);
        pauseTimer.restoreState(level.mineIds);
        wobbleTimer.restoreState(level.crateIds);
        spawnTimer.restoreState(level.lampIds);
        fireTimer.restoreState(level.waterIds);
        cooldownTimer.restoreState(level.lavaIds);
        scoreTarget.restoreState(level.iceIds);
        phaseTimer.restoreState(level.sandIds);
        spinTimer.restoreState(level.upperLeftRows);
        goalTarget.restoreState(level.upperRightRows);
        hintTimer.restoreState(level.lowerLeftRows);
        bounceTimer.restoreState(level.lowerRightRows);
        recoilTimer.restoreState(level.leftColumns);
        idleTimer.restoreState(level.rightColumns);
    }
}
