/*
 * Runs one game service call chosen by an action code, first recording a screen name built from a
 * prefix. The host's waiting indicator is hidden unless the call returns zero.
 */
package com.draretro.starcubeswarp.menu;

/**
 * Runs the game service operation selected by an action code.
 */
class GameServiceTask implements Runnable {

	final GooglePlayMenu host;

	/**
	 * Put before each tracked screen name, so prefix Menu_ with action 2 tracks Menu_Leaderboard.
	 */
	private final String prefix;

	private final int action;

	GameServiceTask(final GooglePlayMenu menu,
	                final int actionCode,
	                final String prefixText) {
		host = menu;
		action = actionCode;
		prefix = prefixText;
	}

	@Override public void run() {
		// Starts at -1 so that an action code outside 1 to 7 makes no call and still hides the
		// waiting indicator.
		int result = -1;

		if (action == 1) {
			host.game.getServices().trackScreen(this.prefix + "Achievements");
			result = host.game.getServices().showAchievements();
		} else if (this.action == 2) {
			host.game.getServices().trackScreen(this.prefix + "Leaderboard");
			result = host.game.getServices().showMainLeaderboard();
		} else if (this.action == 7) {
			host.game.getServices().trackScreen(this.prefix + "AllLeaderboards");
			result = host.game.getServices().showLeaderboards();
		} else if (this.action == 3) {
			host.game.getServices().trackScreen(this.prefix + "Play_Compete");
			result = host.game.getServices().startAutoMatch();
		} else if (this.action == 4) {
			host.game.getServices().trackScreen(this.prefix + "Play_Friends");
			result = host.game.getServices().showOpponentSelector();
		} else if (this.action == 5) {
			host.game.getServices().trackScreen(this.prefix + "Invites");
			result = host.game.getServices().showInvitationInbox();
		} else if (this.action == 6) {
			host.game.getServices().trackScreen(this.prefix + "Start_Invitation");
			result = host.game.getServices().acceptPendingInvitation();
		}

		// Only a zero result keeps the waiting indicator shown; any other value, including the
		// untouched -1, hides it.
		if (result != 0) {
			host.hideWaiting();
		}

	}

}
