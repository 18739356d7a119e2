package com.draretro.starcubeswarp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.bw;
import com.google.android.gms.games.multiplayer.Participant;

/**
 * The launcher activity: starts the game and gives it the Play services of PlayGamesActivity.
 */
public class AndroidLauncher extends PlayGamesActivity implements GameBridge, Marker {

	private static final String ACHIEVEMENT_PREFIX = "achievement_";

	GameManager game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createApiClient();
		initAnalytics();
		// Looks for an app invitation that opened the app.
		loadSnapshots();
		game = new GameManager(this, this, new PlatformServices(this));
		initialize(game);
	}

	/**
	 * After a connection the signed-in player may be another one than the saved progress belongs
	 * to; the game then switches to that player's save.
	 */
	@Override
	public void a(Bundle connectionHint) {
		super.a(connectionHint);
		game.verifyPlayerId();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// A window over the game (sign-in, leaderboards) pauses the screen's animations.
		if (game != null && game.getScreen() != null)
			game.setScreenActive(!hasFocus);
	}

	// PlayGamesActivity hooks

	@Override
	protected void onPlayerScoreLoaded(com.google.android.gms.games.c.e score) {
		// The best rating on the main leaderboard (none yet: null); only a higher one is submitted
		// again.
		if (score != null)
			game.selectedLevel = (int) score.a();
	}

	@Override
	protected void onSnapshotDataLoaded(final byte[] data) {
		// Snapshot tasks run in the background; the game is changed on its own thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game.applySnapshot(data);
			}
		});
	}

	@Override
	protected void onSaveWritten(final int version) {
		// Changes made after the save data was taken stay counted.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game.changeCount -= version;
			}
		});
	}

	@Override
	protected boolean hasLocalChanges() {
		return game.changeCount > 0;
	}

	@Override
	protected boolean hasCloudChanges() {
		// signedIn stays false until a snapshot was applied for the current player.
		return !game.signedIn;
	}

	@Override
	protected boolean hasPendingSnapshotTask() {
		return game.selectedLevel == 0;
	}

	@Override
	protected byte[] getSaveData() {
		return game.getProgress();
	}

	@Override
	protected int getProgressVersion() {
		return game.changeCount;
	}

	@Override
	protected void onRetryCountChanged(int retry) {
		game.setAutoSignInStatus(retry);
		// A failed sign-in drops the action that waited for it.
		if (retry != 0 && game.getScreen() != null)
			game.refreshScreen();
	}

	@Override
	protected void onSignInRequired(boolean show) {
		Gdx.app.c(getClass().getSimpleName(), "onSignInRequired: " + show);
	}

	@Override
	protected void hasPendingState() {
		// A new invitation: the menus show it again.
		game.menuOpen = false;
		game.hintShown = true;
	}

	// GameBridge members PlayGamesActivity lacks

	@Override
	public boolean unlockAchievement(int index) {
		return unlockAchievement(ACHIEVEMENT_PREFIX + index);
	}

	@Override
	public boolean incrementAchievement(int index, int steps) {
		return incrementAchievement(ACHIEVEMENT_PREFIX + index, steps);
	}

	@Override
	public void shareApp(String title) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(send, title));
	}

	@Override
	public void rateGame() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	// two-player match

	@Override
	public boolean isRanked() {
		return isAutoMatching();
	}

	@Override
	public boolean isHost() {
		return isLeader();
	}

	@Override
	protected boolean hasActiveRoom() {
		return false;
	}

	@Override
	protected void joinActiveGame() {
	}

	@Override
	protected void onRoomReady() {
		updateLeader();
		setGameStatus(3);
	}

	@Override
	protected void onMessageReceived(Participant from, byte[] message) {
	}

	@Override
	public void resetSession() {
		leaveRoom();
	}

	@Override
	public int getSetupProgress() {
		return 0;
	}

	@Override
	public boolean isRoomReady() {
		return false;
	}

	@Override
	public boolean isRoomFull() {
		return false;
	}

	@Override
	public void setSaveData(byte[] profile) {
	}

	@Override
	public int getStat(int field) {
		return 0;
	}

	@Override
	public void setStartTime(int config) {
	}

	@Override
	public int getGameConfig() {
		return 0;
	}

	@Override
	public long getStartTime() {
		return bw.a();
	}

	@Override
	public long getSeed() {
		return 0;
	}

	@Override
	public int getStake(int player) {
		return 0;
	}

	@Override
	public void sendAction(int action, boolean flag) {
	}

	@Override
	public void sendNotice(int action) {
	}

	@Override
	public void sendState(int state, boolean waiting) {
	}

	@Override
	public int getIncomingAction() {
		return 0;
	}

	@Override
	public void consumeAction() {
	}

	@Override
	public int reportMatchEnd(boolean remote) {
		return 0;
	}

	@Override
	public int getWinnerIndex() {
		return 0;
	}

	@Override
	public boolean isOpponentDone() {
		return false;
	}

	@Override
	public boolean isWaiting() {
		return false;
	}

	@Override
	public boolean isMatchOver() {
		return false;
	}
}
