/*
 * Holds the mutable state of one game session: score and points, seven per-slot counters with
 * their timers, the multiplier, player resources, the tilt angle, option flags and level timing
 * values. The constructor resets the fields first and only then builds the TimerSet, because that
 * TimerSet reads bonusTime and wallTime, which setLevel has just filled. saveTo and loadFrom copy
 * every persisted field to and from a LevelData pair by pair and hand the timers to TimerSet.
 * loadFrom then calls setLevel to rederive difficulty and the timing values from the stored level.
 * Screens read the state through getters and change it through setters.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.Gdx;
import com.draretro.starcubeswarp.util.LevelData;
import com.draretro.starcubeswarp.util.ScreenId;

public class GameState {
    /**
     * Only NO_PLAY, PLAY and WAIT_START are tested here. The value is persisted by ordinal, so
     * reordering the ScreenId constants would change what loadFrom restores.
     */
    private ScreenId playState;

    /**
     * Public copy of the level index, which setLevel also writes. Valid values are -1, 0 and 1,
     * because setLevel reads table row level + 1.
     */
    public int level;
    /**
     * score and points grow together in addScore but can be set apart. Only score is capped, and
     * only when read through getCappedScore.
     */
    private int score;
    private int points;
    int rank;

    /**
     * Four parallel per-slot arrays, each recreated by resetState as seven zeros. The slot loops
     * below always run over indexes 0 to 6, so arrays restored by loadFrom need at least seven
     * entries.
     */
    private int[] slotCounts;
    private int[] slotValues;
    private int[] slotFlags;
    private int[] slotLimits;

    /**
     * multiplierBase is a snapshot of multiplier taken by saveMultiplier. Both restart at 1 on
     * reset, on resetMultiplier and, when multiplier is 0, on resetMultiplierIfZero.
     */
    private int combo;
    private int multiplier;
    private int multiplierBase;

    private boolean won;

    /**
     * Option flags persisted by saveTo; resetState turns every one of them off.
     */
    public boolean invincible;
    boolean cheated;
    public boolean soundEnabled;
    public boolean musicEnabled;
    public boolean vibrateEnabled;
    public boolean tutorialShown;
    public boolean hintShown;
    public boolean adsRemoved;

    /**
     * Two 7 by 4 tables, rebuilt on each reset and read as [row][column] by getPattern and
     * getSize. They are not written by saveTo.
     */
    private int[][] patterns;
    private int[][] sizes;

    /**
     * Player resource counters, each persisted by saveTo and zeroed by resetState.
     */
    private int stateCode;
    private int health;
    private int ammo;
    private int shield;
    private int power;
    private int energy;
    private int keys;

    /**
     * Tilt angle moved by applyTilt. Only clampAngle bounds it to the range -90 to 90.
     */
    private float angle;
    private float angularSpeed;
    /**
     * setFinished also forces this on, so finishing a game pauses it until setPaused clears the
     * flag.
     */
    private boolean paused;
    private boolean finished;

    /**
     * Overwritten by setLevel from the first column of the level table. This is why loadFrom and
     * reset rederive it rather than restore it.
     */
    private int difficulty;

    /**
     * Three powerup counters, reached through indexes 2, 1 and 0 by getPowerup and setPowerup.
     */
    private int powerupA;
    private int powerupB;
    private int powerupC;
    /**
     * Grows through addElapsed and is persisted through the LevelData creationTime field.
     */
    private long elapsedTicks;

    private int kills;
    private int retries;
    private int shots;

    /**
     * Created in the constructor only after reset has run, so resetState must not use it. It owns
     * every timer that the public fields below alias.
     */
    private TimerSet timerSet;
    /**
     * Final aliases of the TimerSet objects. loadFrom restores those same objects in place, so the
     * aliases stay current after a load.
     */
    public final CountdownTimer startTimer;
    public final CountdownTimer timerSeconds;
    public final CountdownTimer timerMinutes;
    public final CountdownTimer[] slotTimers;
    public final CountdownTimer fuseTimer;
    public final CountdownTimer blinkTimer;
    public final CountdownTimer shakeTimer;
    public final CountdownTimer flashTimer;
    public final CountdownTimer pauseTimer;
    public final CountdownTimer wobbleTimer;
    public final CountdownTimer spawnTimer;
    public final CountdownTimer fireTimer;
    public final CountdownTimer cooldownTimer;
    public final CountdownTimer scoreTarget;
    public final CountdownTimer phaseTimer;
    public final CountdownTimer spinTimer;
    public final CountdownTimer goalTarget;
    public final CountdownTimer hintTimer;
    public final CountdownTimer bounceTimer;
    public final CountdownTimer recoilTimer;
    public final CountdownTimer idleTimer;
    /**
     * Timing values filled from the level table by setLevel. They are not saved, since loadFrom
     * recomputes them from the stored level.
     */
    public int spawnRate;
    int spawnRateB;
    public int phase;
    int resetMode;
    int jumpDelay;
    public int dropDelay;
    int chargeTime;
    int reloadTime;
    int bonusTime;
    int cooldownTime;
    int wallTime;
    /**
     * Set to 3 in the constructor and left alone by reset; saveTo stores it as exitIndex.
     */
    public int fuel;



    public GameState() {

        Gdx.app.log(getClass().getSimpleName(), "#State SETUP");
        // phase and fuel are set here because resetState never touches them.
        phase = 0;
        fuel = 3;
        // Must run before the TimerSet is built. reset calls setLevel(0), which sets bonusTime to
        // 400 and wallTime to 250, and TimerSet reads those for its start and goal timers.
        reset();

        timerSet = new TimerSet(this);
        startTimer = timerSet.startTimer;
        timerSeconds = timerSet.timerSeconds;
        timerMinutes = timerSet.timerMinutes;
        slotTimers = timerSet.slotTimers;
        fuseTimer  = timerSet.fuseTimer;
        blinkTimer = timerSet.blinkTimer;
        shakeTimer = timerSet.shakeTimer;
        flashTimer = timerSet.flashTimer;
        pauseTimer = timerSet.pauseTimer;
        wobbleTimer = timerSet.wobbleTimer;
        spawnTimer = timerSet.spawnTimer;
        fireTimer = timerSet.fireTimer;
        cooldownTimer = timerSet.cooldownTimer;
        scoreTarget = timerSet.scoreTarget;
        phaseTimer = timerSet.phaseTimer;
        spinTimer = timerSet.spinTimer;
        goalTarget = timerSet.goalTarget;
        hintTimer = timerSet.hintTimer;
        bounceTimer = timerSet.bounceTimer;
        recoilTimer = timerSet.recoilTimer;
        idleTimer = timerSet.idleTimer;

    }

    /**
     * Changes only the play state, so isPlaying and isWaitingStart both turn false while all other
     * fields keep their values.
     */
    public void stopPlay() {
        playState = ScreenId.NO_PLAY;
    }

    /**
     * Snaps any angle within half a unit of a limit, or beyond it, to exactly -90 or 90, and
     * updates the field as well as returning it. For example, 89.7 and 120 both become 90, while
     * 89.4 is left unchanged.
     */
    public float clampAngle() {
        if (angle <= -89.5f) angle = -90f;
        else if (angle >= 89.5f) angle = 90f;
        return angle;
    }

    public boolean isPlaying() {
        return playState == ScreenId.PLAY;
    }

    public boolean isWaitingStart() {
        return  playState == ScreenId.WAIT_START;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Stops the idle flash started by the last action, so the next action starts it afresh.
     */
    public void resetIdle() {
        idleTimer.reset();
    }

    /**
     * Debug play: the session counts as cheated.
     */
    public void enableDebugMode() {
        cheated = true;
    }

    /**
     * True only at or beyond ±90. After clampAngle has run, this means exactly at a limit.
     */
    public boolean isAngleLimit() {
        return angle <= -90f || angle >= 90f;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isOver() {
        return finished;
    }

    // delta is scaled to a 60 updates per second rate
    private void advanceAngle(float delta) {
        // Example: with the reset speed of 7.5 and a delta of 1/60, the angle grows by 7.5 per
        // call; a delta of 0.5 adds 225.
        angle += angularSpeed * delta * 60f;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public boolean hasPowerups() {
        return (powerupA > 0 || powerupB > 0 || powerupC > 0);
    }

    /**
     * Two-line result text, chosen only from the won flag.
     */
    public String getResultText() {
        return won ? "YOU\nWIN!!!" : "YOU\nLOSE!";
    }

    public boolean isWon() {
        return won;
    }

    public void reset() {
        resetState(true);
    }

    /**
     * Restores each field from the LevelData field that saveTo writes it to. The pairing follows
     * the code, not the LevelData field names, so this method and saveTo must change together. If
     * height is not a valid ScreenId ordinal, the lookup throws ArrayIndexOutOfBoundsException.
     */
    public void loadFrom(LevelData level) {
        playState = ScreenId.values()[level.height];
        score = level.levelId;
        points = level.width;
        combo = level.rowCount;
        multiplier = level.columnCount;
        multiplierBase = level.depth;
        // Grids
        slotCounts = level.ballIds.clone();
        slotValues = level.starIds.clone();
        slotFlags = level.gemIds.clone();
        slotLimits = level.keyIds.clone();
        fuel = level.exitIndex;
        // Timers
        timerSet.loadTimers(level);
        rank = level.topPadding;
        this.level = level.bottomPadding;
        // Rederives difficulty and the timing values from the stored level. bottomPadding must be
        // -1, 0 or 1, or the table lookup throws.
        setLevel(this.level);
        // Options
        invincible = level.hasLeftWall;
        cheated = level.hasRightWall;
        soundEnabled = level.hasTopWall;
        musicEnabled = level.hasBottomWall;
        vibrateEnabled = level.hasSpawnPoint;
        tutorialShown = level.hasExit;
        hintShown = level.hasKey;
        adsRemoved = level.hasBomb;
        // Player resources
        stateCode = level.moveLimit;
        health = level.health;
        ammo = level.scoreTarget;
        shield = level.bonusCount;
        power = level.lives;
        // Here the LevelData difficulty field carries energy; the game's difficulty was already
        // rederived by setLevel above.
        energy = level.difficulty;
        keys = level.colorCount;
        // Controls / physics
        angle = level.gravityX;
        angularSpeed = level.gravityY;
        paused = level.isLocked;
        finished = level.isHidden;
        // MetaData
        powerupA = level.rotations;
        powerupB = level.mirrorCount;
        powerupC = level.startLayer;
        elapsedTicks = level.creationTime;
        kills = level.stars;
        retries = level.attempts;
        shots = level.completedMoves;
    }

    /**
     * Writes every persisted field into the given LevelData and replaces its slot arrays with
     * fresh copies. playState must be non-null, because its ordinal is stored. Difficulty, the
     * timing ints, phase, patterns and sizes are not written.
     */
    public void saveTo(LevelData level) {
        level.height = playState.ordinal();
        level.levelId = score;
        level.width = points;
        level.rowCount = combo;
        level.columnCount = multiplier;
        level.depth = multiplierBase;
        // Grids
        level.ballIds = slotCounts.clone();
        level.starIds = slotValues.clone();
        level.gemIds = slotFlags.clone();
        level.keyIds = slotLimits.clone();
        level.exitIndex = fuel;
        // Timers
        timerSet.saveTimers(level);
        level.topPadding = rank;
        level.bottomPadding = this.level;
        // Options
        level.hasLeftWall = invincible;
        level.hasRightWall = cheated;
        level.hasTopWall = soundEnabled;
        level.hasBottomWall = musicEnabled;
        level.hasSpawnPoint = vibrateEnabled;
        level.hasExit = tutorialShown;
        level.hasKey = hintShown;
        level.hasBomb = adsRemoved;
        // Player resources
        level.moveLimit = stateCode;
        level.health = health;
        level.scoreTarget = ammo;
        level.bonusCount = shield;
        level.lives = power;
        level.difficulty = energy;
        level.colorCount = keys;
        // Controls / physics
        level.gravityX = angle;
        level.gravityY = angularSpeed;
        level.isLocked = paused;
        level.isHidden = finished;
        // MetaData
        level.rotations = powerupA;
        level.mirrorCount = powerupB;
        level.startLayer = powerupC;
        level.creationTime = elapsedTicks;
        level.stars = kills;
        level.attempts = retries;
        level.completedMoves = shots;
    }

    /**
     * Passing true leaves the start and spin timers running while every other timer pauses;
     * resumeTimers later resumes all of them.
     */
    public void pauseTimers(boolean keepStartAndSpin) {
            timerSet.pauseTimers(keepStartAndSpin);
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int code) {
        this.stateCode = code;
    }

    public void applyTilt(float delta) {
        // Once the game is finished, the angle moves the opposite way at the same speed.
        if (isOver()) advanceAngle(-1.0f * delta);
        else advanceAngle(delta);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setAngularSpeed(float angularSpeed) {
        this.angularSpeed = angularSpeed;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Every call pauses the game, even setFinished(false).
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
        this.paused = true;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Index 2 reads powerupA, 1 reads powerupB and 0 reads powerupC; any other index returns 0.
     */
    public int getPowerup(int index) {
        return index == 2 ? powerupA : index == 1 ? powerupB : index == 0 ? powerupC : 0;
    }

    /**
     * Uses the same index mapping as getPowerup; any other index changes nothing.
     */
    public void setPowerup(int index, int qty) {
        if (index == 2) powerupA = qty;
        else if (index == 1) powerupB = qty;
        if (index == 0) powerupC = qty;
    }

    /**
     * delta is added as given, so a negative value lowers the total.
     */
    public void addElapsed(long delta) {
        this.elapsedTicks += delta;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    public void setPlayState(ScreenId playState) {
        this.playState = playState;
    }

    /**
     * slot must be 0 to 6 here and in the other slot accessors; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getSlotCount(int slot) {
        return slotCounts[slot];
    }

    public void setSlotCount(int slot, int count) {
        slotCounts[slot] = count;
    }

    public void addSlotCount(int slot, int amount) {
        // A negative amount lowers the count, and nothing stops it from going below zero.
        slotCounts[slot] += amount;
    }

    public int getSlotValue(int slot) {
        return slotValues[slot];
    }

    public void setSlotValue(int slot, int value) {
        slotValues[slot] = value;
    }

    public int getSlotFlag(int slot) {
        return slotFlags[slot];
    }

    public void setSlotFlag(int slot, int flag) {
        this.slotFlags[slot] = flag;
    }

    public int getSlotLimit(int slot) {
        return slotLimits[slot];
    }

    public void setSlotLimit(int slot, int limit) {
        slotLimits[slot] = limit;
    }

    public int getKeys() {
        return keys;
    }

    public void setKeys(int keys) {
        this.keys = keys;
    }

    /**
     * Returns score, but never more than 16: a score of 23 reads as 16 and a score of 9 reads as
     * 9. Negative scores are returned unchanged.
     */
    public int getCappedScore() {
        return score <= 16 ? score : 16;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * The same increment goes to both values, so only setScore and setPoints can make them differ.
     */
    public void addScore(int increment) {
        this.score += increment;
        this.points += increment;
    }

    /**
     * True only for exactly four slots with a positive count: four such slots give true and five
     * give false. Slots with zero or negative counts are not counted.
     */
    public boolean hasFourActiveSlots() {
        // Check for 4 active slots
        int size = 0;
        for (int i = 0; i < 7; i++) {
            if (slotCounts[i] > 0) size++;
        }
        return (size == 4);

    }

    /**
     * Uses the same counting rule as hasFourActiveSlots and returns the total, from 0 to 7.
     */
    public int countActiveSlots() {
        int size = 0;
        for (int i = 0; i < 7; i++) {
            if (slotCounts[i] > 0) size++;
        }
        return size;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void saveMultiplier() {
        // Copies the current multiplier without changing it.
        multiplierBase = multiplier;
    }

    public void resetMultiplierIfZero() {
        // Restores both values to 1 only when multiplier is exactly 0; a negative multiplier is
        // kept.
        if (multiplier == 0) {
            multiplier = 1;
            multiplierBase = 1;
        }
    }

    public void resetMultiplier() {
        multiplier = 1;
        multiplierBase = 1;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getAmmo() {
        return ammo;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    /**
     * level picks one of the seven rows (0 to 6) and ring one of the four columns (0 to 3); other
     * values throw.
     */
    public int getPattern(int level, int ring) {
        return patterns[level][ring];
    }

    public int getSize(int level, int ring) {
        return sizes[level][ring];
    }

    /**
     * Loads difficulty and ten timing values from row level + 1 of a fixed table, so levels -1, 0
     * and 1 pick rows 0, 1 and 2. Example: level 1 gives difficulty 1000, spawnRate 200 and
     * wallTime 160. Timers that were already built keep the durations they were created with.
     */
    public void setLevel(int level) {
        int[][] levels = {
                // difficulty, spawn, bSpawn, reset, jump, drop, charge, reload, bonus, cooldown, wall
                { 3500,        400,    400,    550,   160,  180,  250,     300,    550,   500,     340},
                { 1800,        300,    300,    400,   130,  150,  200,     250,    400,   400,     250},
                { 1000,        200,    200,    250,   100,  120,  150,     200,    250,   300,     160}
        };
        // An invalid level throws here, before any field has changed.
        setDifficulty(levels[level + 1][0]);

        spawnRate    = levels[level + 1][1];
        spawnRateB   = levels[level + 1][2];
        resetMode    = levels[level + 1][3];
        jumpDelay    = levels[level + 1][4];
        dropDelay    = levels[level + 1][5];
        chargeTime   = levels[level + 1][6];
        reloadTime   = levels[level + 1][7];
        bonusTime    = levels[level + 1][8];
        cooldownTime = levels[level + 1][9];
        wallTime     = levels[level + 1][10];

        this.level = level;
    }

    public int getKills() {
        return kills;
    }

    public void addKill(int kills) {
        this.kills += kills;
    }

    public void countShot() {
        // Adds exactly one per call.
        this.shots++;
    }

    public int getShots() {
        return shots;
    }

    public int getRetries() {
        return retries;
    }

    public long getElapsed() {
        return elapsedTicks;
    }

    /**
     * Clears the session but leaves fuel, phase and the timers untouched. won is only set to true
     * when win is true; otherwise it keeps its old value.
     */
    public void resetState(boolean win) {
        playState = ScreenId.NO_PLAY;

        score = 0;
        points = 0;

        combo = 0;
        multiplier = 1;
        multiplierBase = 1;

        // New zeroed arrays replace the old ones, so arrays restored by loadFrom are dropped and
        // the length returns to seven.
        slotCounts = new int[7];
        slotValues = new int[7];
        slotFlags = new int[7];
        slotLimits = new int[7];


        patterns = new int[][] {
                { 3, 1, 3, 5 },
                { 1, 1, 3, 5 },
                { 1, 3, 3, 5 },
                { 2, 4, 2, 4 },
                { 3, 5, 1, 3 },
                { 5, 1, 3, 5 },
                { 0, 2, 4, 6 }
        };


        sizes = new int[][] {
                { 4, 2, 2, 2 },
                { 4, 2, 2, 2 },
                { 4, 4, 2, 2 },
                { 4, 4, 2, 2 },
                { 4, 4, 2, 2 },
                { 4, 2, 2, 2 },
                { 3, 3, 3, 3 }
        };

        if (win) won = true;
        rank = 0;

        // Speed used by applyTilt. setLevel(0) then loads the middle row of the level table.
        angularSpeed = 7.5f;
        setLevel(0);

        invincible = false;
        cheated = false;

        soundEnabled = false;
        musicEnabled = false;
        vibrateEnabled = false;
        tutorialShown = false;
        hintShown = false;
        adsRemoved = false;

        stateCode = 0;
        health = 0;
        ammo = 0;
        shield = 0;
        power = 0;
        energy = 0;
        keys = 0;
        kills = 0;
        retries = 0;
        shots = 0;

        angle = 0;
        paused = false;
        finished = false;

        powerupA = 0;
        powerupB = 0;
        powerupC = 0;
        elapsedTicks = 0;

    }

    /**
     * Restarts all seven slot timers with the same rate and a cycle value of -1; rewardSlots
     * differs only by passing -2.
     */
    public void penalizeSlots(int rate) {
        for (int i = 0; i < 7; i++) {
            slotTimers[i].startWithCycles(rate, -1);
        }
    }

    public void rewardSlots(int rate) {
        for (int i = 0; i < 7; i++) {
            slotTimers[i].startWithCycles(rate, -2);
        }

    }

    /**
     * Slots whose timer is active add nothing, so when all seven timers are active the sum is 0.
     */
    public int sumUnfinishedSlots() {
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            // Adds up the cycles of slot timers whose time is up.
            if (!slotTimers[i].isActive()) sum = sum + slotTimers[i].getCycles();
        }
        return sum;
    }

    /**
     * Zeroes the counts and clears each slot timer's times; slot values, flags and limits are
     * kept.
     */
    public void clearSlots() {
        for (int i = 0; i < 7; i++) {
            slotCounts[i] = 0;
            slotTimers[i].clearTimes();
        }
    }

    public void resumeTimers() {
        timerSet.resumeTimers();
    }

    /**
     * True only when each of the seven slots passes the test. A positive count passes only with an
     * inactive timer and zero cycles. A negative count passes with zero cycles, whatever its timer
     * state.
     */
    public boolean allSlotsDone() {
        boolean done = false;
        for (int i = 0; i < 7; i++) {
            // Returns false as soon as any slot has a zero count, a positive count with its timer
            // still running, or non-zero cycles.
            if (slotCounts[i] == 0 || slotCounts[i] > 0 && slotTimers[i].isActive()
                    || slotTimers[i].getCycles() != 0) {
                return done;
            }
        }
        done = true;
        return done;
    }
}
