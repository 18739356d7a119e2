package com.draretro.starcubeswarp.menu;

/**
 * Starts multiplayer once a snapshot is applied with no pending changes, otherwise moves on to the next step.
 */
class DelayedStepTask implements Runnable {

	final GooglePlayMenu host;

	private final int step;

	DelayedStepTask(final GooglePlayMenu menu,
	                final int step) {
		host = menu;
		this.step = step;
	}

	/**
	 * Multiplayer starts only when a snapshot is applied and changeCount is zero or below; otherwise the
	 * following step is handled.
	 */
	@Override public void run() {
		if (host.game.snapshotApplied && host.game.changeCount <= 0) {
			host.runMultiplayer(3);
		} else {
			host.handleResult(step + 1);
		}
	}

}
