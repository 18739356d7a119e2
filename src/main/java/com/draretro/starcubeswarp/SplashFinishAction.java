/*
 * Runnable queued after the splash fade-out that opens ArcadeScreen when the splash's paused flag
 * is set and MainMenuScreen otherwise.
 */
package com.draretro.starcubeswarp;

class SplashFinishAction implements Runnable {
	final SplashScreen splash;

	SplashFinishAction(SplashScreen splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		if (splash.paused) {
			splash.game.setScreen(new ArcadeScreen(splash.game, false, false));
		} else {
			splash.game.setScreen(new MainMenuScreen(splash.game, false));
		}
	}
}
