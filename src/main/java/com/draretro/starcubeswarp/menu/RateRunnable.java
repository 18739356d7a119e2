/*
 * Delayed action from RateButtonListener that asks the platform services to start game rating.
 */
package com.draretro.starcubeswarp.menu;

class RateRunnable implements Runnable {
	final RateButtonListener owner;

	RateRunnable(RateButtonListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.screen.platform.getServices().rateGame();
	}
}
