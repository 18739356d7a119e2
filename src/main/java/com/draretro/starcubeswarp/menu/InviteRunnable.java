/*
 * Delayed action queued by InviteButtonListener; it reaches the menu through the listener's screen
 * field and asks the platform services to share an invitation with a fixed title and message.
 */
package com.draretro.starcubeswarp.menu;

class InviteRunnable implements Runnable {
	final InviteButtonListener owner;

	InviteRunnable(InviteButtonListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.screen.platform.getServices().shareInvite("Invite Friends to Star Cubes Warp",
				"I like Star Cubes Warp, give it a try!");
	}
}
