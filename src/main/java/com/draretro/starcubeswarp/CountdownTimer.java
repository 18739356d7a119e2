package com.draretro.starcubeswarp;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Timer kept in nanoseconds and set in milliseconds; endTime is an absolute deadline, and a nonzero
 * pausedRemaining marks the timer as paused.
 */
public class CountdownTimer {
	long endTime;
	long duration;
	long pausedRemaining;
	int direction;
	int cycles;
	int markedSecond;
	boolean running;

	public CountdownTimer(int millis) {
		// Milliseconds are widened to long before scaling, so large values do not overflow int.
		this.duration = millis * 1000000L;
		this.endTime = 0;
		this.pausedRemaining = 0;
		this.direction = 0;
		this.cycles = 0;
		this.markedSecond = -1;
		this.running = false;
	}

	// current time, or the time at which the timer was paused
	private long elapsedNanos() {
		long elapsed = 0;
		// While paused, this returns the frozen instant endTime - pausedRemaining, so remaining
		// time stays constant.
		if (pausedRemaining != 0)
			elapsed = endTime - pausedRemaining;
		else if (running)
			elapsed = TimeUtils.nanoTime();

		return elapsed;
	}

	public void start() {
		endTime = TimeUtils.nanoTime() + duration;
		pausedRemaining = 0;
		markedSecond = -1;
		running = true;
	}

	public void startWithDuration(int millis) {
		duration = millis * 1000000L;
		start();
	}
	
	public void startWithCycles(int millis, int cycles) {
		duration = millis * 1000000L;
		start();
		setCycles(cycles);
	}
	
	/**
	 * Array layout matches saveState: running, paused milliseconds, duration milliseconds,
	 * direction, cycles, marked second. endTime is not restored.
	 */
	public void restoreState(int[] array) {
		this.running = array[0] != 0;
		// Restored timers resume from whole milliseconds; a paused value under one millisecond was
		// saved as 0 and comes back unpaused.
		this.pausedRemaining = array[1] * 1000000L;
		this.duration = array[2] * 1000000L;
		this.direction = array[3];
		this.cycles = array[4];
		this.markedSecond = array[5];
	}

	/**
	 * Marks the timer paused with the full duration left; resume() then starts the countdown.
	 */
	public void startPaused() {
		endTime = TimeUtils.nanoTime() + duration;
		pausedRemaining = duration;
		markedSecond = -1;
		running = true;
	}

	public void setDuration(int millis) {
		duration = millis * 1000000L;
	}

	public void startRandomDuration(int minimum, int range) {
		// Gives a duration from minimum up to minimum + range - 1 milliseconds, e.g. 5 and 3 give 5,
		// 6 or 7.
		duration = (minimum + (long) (int) (Math.random() * range)) * 1000000L;
		start();
	}

	public void reset() {
		running = false;
		cycles = 0;
		endTime = 0;
		pausedRemaining = 0;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void clearTimes() {
		endTime = 0;
		pausedRemaining = 0;
	}

	public void setCycles(int cycles) {
		this.cycles = cycles;
	}

	public void pause() {
		// Only the first pause records the remaining time, so repeated calls keep the original
		// value.
		if (pausedRemaining == 0 && running)
			pausedRemaining = endTime - TimeUtils.nanoTime();
	}

	public void addMillis(int millis) {
		if (isPaused()) {
			// While paused the extension goes into the frozen remainder, and duration becomes that
			// remainder.
			pausedRemaining += millis * 1000000L;
			duration = pausedRemaining;
		} else {
			endTime += millis * 1000000L;
			// duration becomes the new remaining time, so getProgress restarts from the extension
			// point.
			duration = endTime - elapsedNanos();
		}
	}

	public void resume() {
		// Resuming an unpaused timer leaves endTime unchanged.
		if (pausedRemaining != 0)
			endTime = TimeUtils.nanoTime() + pausedRemaining;
		pausedRemaining = 0;
	}

	public void addSeconds(int seconds) {
		if (isPaused()) {
			// Same as addMillis but in whole seconds (1e9 nanoseconds).
			pausedRemaining += seconds * 1000000000L;
			duration = pausedRemaining;
		} else {
			endTime += seconds * 1000000000L;
			duration = endTime - elapsedNanos();
		}
	}

	public void setMarkedSecond(int second) {
		this.markedSecond = second;
	}

	public boolean isPaused() {
		return pausedRemaining != 0;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isActive() {
		// True while running and the deadline has not passed yet.
		return running && elapsedNanos() <= endTime;
	}

	public boolean advance() {
		// A negative pausedRemaining (paused after the deadline) stops advancing.
		if (!running || pausedRemaining < 0)
			return false;
		else if (pausedRemaining == 0 && TimeUtils.nanoTime() > endTime) {
			start();
			direction *= -1;
			return false;
		} else {
			return true;
		}
	}

	public float getProgress() {
		// Fraction of duration used, clamped to 0..1; a zero duration gives NaN or infinity before
		// clamping.
		float progress = 1.0f - (endTime - elapsedNanos()) / (float) duration;
		if (progress >= 1)
			return 1;
		else if (progress <= 0)
			return 0;
		else
			return progress;
	}

	public int getDirection() {
		return direction;
	}

	public int getCycles() {
		return cycles;
	}

	public int getDuration() {
		return (int) (duration / 1000000L);
	}

	public int getRemainingMillis() {
		// Integer division truncates toward zero, so 1.9 milliseconds left reports 1.
		return (int) ((endTime - elapsedNanos()) / 1000000L);
	}

	public int getRemainingSeconds() {
		return (int) ((endTime - elapsedNanos()) / 1000000000L);
	}

	public int getRemainingSecondsCeil() {
		// Rounds up, so any time left under one second reports 1.
		return (int) Math.ceil((endTime - elapsedNanos()) / 1000000000.0);
	}

	public int getMarkedSecond() {
		return markedSecond;
	}
	
	public int[] saveState() {
		// Paused remainder and duration are stored as whole milliseconds, dropping fractions.
		return new int[] { running ? 1 : 0, (int)(pausedRemaining / 1000000L), (int)(duration / 1000000L), direction, cycles, markedSecond };
	}
}
