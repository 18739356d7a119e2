/*
 * Delayed action from ShareActionButtonListener that asks the platform services to share the app,
 * passing the label "Share".
 */
package com.draretro.starcubeswarp.menu;

class ShareRunnable implements Runnable {
	final ShareActionButtonListener owner;

	ShareRunnable(ShareActionButtonListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.screen.platform.getServices().shareApp("Share");
	}
}
