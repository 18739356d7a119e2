package com.draretro.starcubeswarp.menu;

/**
 * Runs after the delay queued by ShareActionButtonListener.
 */
class ShareRunnable implements Runnable {
	final ShareActionButtonListener owner;

	ShareRunnable(ShareActionButtonListener call) {
		owner = call;
	}

	@Override
	public void run() {
		owner.screen.platform.getPlayGames().shareApp("Share");
	}
}
