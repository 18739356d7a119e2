package com.draretro.starcubeswarp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubeswarp.util.ByteCodec;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.Arrays;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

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
		loadInvitation();
		// The activity is passed twice, as the GameBridge and as the Marker, next to the platform
		// services.
		game = new GameManager(this, this, new PlatformServices(this));
		initialize(game);
	}

	/**
	 * After a connection the signed-in player may be another one than the saved progress belongs
	 * to; the game then switches to that player's save.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		super.onConnected(connectionHint);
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
	protected void onPlayerScoreLoaded(com.google.android.gms.games.leaderboard.LeaderboardScore score) {
		// The best rating on the main leaderboard (none yet: null); only a higher one is submitted
		// again.
		if (score != null)
			game.leaderboardScore = (int) score.getRawScore();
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
				// The pending changes shrink by the number that was saved. Example: version 5 was
				// saved and 2 changes came since, so changeCount goes from 7 to 2.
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
		// snapshotApplied stays false until a snapshot was applied for the current player.
		return !game.snapshotApplied;
	}

	@Override
	protected boolean needsPlayerScore() {
		// A null score leaves 0, so the score is asked for again on the next load.
		return game.leaderboardScore == 0;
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
		Gdx.app.log(getClass().getSimpleName(), "onSignInRequired: " + show);
	}

	@Override
	protected void onNewInvitation() {
		// A new invitation: the menus show it again.
		game.invitationShown = false;
		game.newInvitation = true;
	}

	// GameBridge members PlayGamesActivity lacks

	@Override
	public boolean unlockAchievement(int index) {
		// Index 3 becomes "achievement_3", the name given to PlayGamesActivity's own overload.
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

	// two-player match: one session per visit of the online menu (setProfile starts it). Each
	// message is a type byte and its payload. The leader sends the game's config, its seed and its
	// profile until the other side answers with its own profile; then both start the match.

	private static final byte MSG_CONFIG = 1, MSG_READY = 2, MSG_ACTION = 3, MSG_STATE = 4;
	// Where GameManager.toBytes puts stat 1..7; the next start gives the length (2: a short).
	private static final int[] STAT_AT = { 0, 2, 6, 10, 14, 16, 20, 22 };
	// The peer sends its state every 0.4 s; longer silence means it paused or lags.
	private static final long PEER_SILENT_MS = 1200;

	/**
	 * 22 bytes is where stat 7 ends in STAT_AT.
	 */
	private byte[] profile = new byte[22], peerProfile;
	private int gameConfig, winner;
	private long seed, matchStart, peerHeardAt;
	/**
	 * Volatile, so a write on one thread is seen by reads on another.
	 */
	private volatile boolean ready, opponentDone;
	/**
	 * A concurrent queue, because messages add actions while the game polls them.
	 */
	private final Queue<Integer> actions = new ConcurrentLinkedQueue<Integer>();

	private static byte[] message(byte type, byte[] payload) {
		// Byte 0 holds the type and the payload follows from byte 1.
		byte[] msg = new byte[payload.length + 1];
		msg[0] = type;
		System.arraycopy(payload, 0, msg, 1, payload.length);
		return msg;
	}

	private static long now() {
		// Nanoseconds to milliseconds.
		return TimeUtils.nanoTime() / 1000000L;
	}

	@Override
	public boolean isRanked() {
		// Only the match of an auto-matched room is ranked, until the next session starts.
		return isAutoMatching() && ready;
	}

	@Override
	protected boolean hasActiveRoom() {
		// A connected room whose match is being set up.
		return getGameStatus() == 3;
	}

	@Override
	protected void joinActiveGame() {
		onRoomReady();
	}

	@Override
	protected void onRoomReady() {
		updateLeader();
		// Only the leader picks a seed; the other side takes it from MSG_CONFIG.
		if (isLeader())
			seed = new Random().nextLong();
		setGameStatus(3);
	}

	@Override
	protected void onMessageReceived(Participant from, byte[] message) {
		// Any message, MSG_STATE included, counts as hearing from the peer for isWaiting.
		peerHeardAt = now();
		if (message[0] == MSG_CONFIG) {
			// Layout as built by sendGameConfig, shifted by the type byte: config at 1..4, seed at
			// 5..12, profile from 13.
			gameConfig = ByteCodec.readInt(message, 1);
			seed = ByteCodec.readLong(message, 5);
			startMatch(Arrays.copyOfRange(message, 13, message.length));
			// The answer is reliable, so the leader learns that the match can start.
			broadcastMessage(message(MSG_READY, profile), true);
		} else if (message[0] == MSG_READY) {
			startMatch(Arrays.copyOfRange(message, 1, message.length));
		} else if (message[0] == MSG_ACTION) {
			// The action travels as one byte and is read back as a signed value.
			actions.add((int) message[1]);
		}
	}

	private void startMatch(byte[] peer) {
		peerProfile = peer;
		// Only the first READY or CONFIG of a session sets the start, so repeats leave it alone.
		if (!ready)
			matchStart = TimeUtils.nanoTime();
		ready = true;
	}

	@Override
	public int getSetupProgress() {
		// The result is 0, 50 or 100.
		return (isRoomFull() ? 50 : 0) + (ready ? 50 : 0);
	}

	@Override
	public boolean isRoomReady() {
		return ready;
	}

	@Override
	public boolean isRoomFull() {
		int joined = 0;
		for (Participant p : participants)
			if (p.getStatus() == Participant.STATUS_JOINED)
				joined++;
		// Exactly two joined participants make the room full.
		return joined == 2;
	}

	@Override
	public void setProfile(byte[] profile) {
		// A copy, so later changes to the caller's array leave what is sent unchanged.
		this.profile = profile.clone();
		peerProfile = null;
		ready = opponentDone = false;
		winner = 0;
		actions.clear();
	}

	@Override
	public int getStat(int field) {
		// Field 1..7; the peer's profile must already be set by startMatch. Example: field 1 has
		// bounds 0 and 2, so it is a short at 0. Field 2 has bounds 2 and 6, so it is an int at 2.
		int at = STAT_AT[field - 1];
		return STAT_AT[field] - at == 2 ? ByteCodec.readShort(peerProfile, at) : ByteCodec.readInt(peerProfile, at);
	}

	@Override
	public void sendGameConfig(int config) {
		gameConfig = config;
		// 4 bytes of config, 8 of seed, then the profile.
		byte[] payload = new byte[12 + profile.length];
		ByteCodec.writeInt(payload, 0, config);
		ByteCodec.writeLong(payload, 4, seed);
		System.arraycopy(profile, 0, payload, 12, profile.length);
		broadcastMessage(message(MSG_CONFIG, payload), true);
	}

	@Override
	public int getGameConfig() {
		return gameConfig;
	}

	@Override
	public long getStartTime() {
		// A single-player round starts now.
		return ready ? matchStart : TimeUtils.nanoTime();
	}

	@Override
	public long getSeed() {
		return seed;
	}

	@Override
	public int getStake(int field) {
		// The peer's part of the reward: its experience (field 1).
		return getStat(field);
	}

	@Override
	public void sendAction(int action, boolean flag) {
		broadcastMessage(message(MSG_ACTION, new byte[] { (byte) action }), true);
	}

	@Override
	public void sendNotice(int action) {
		sendAction(action, false);
	}

	@Override
	public void sendState(int state, boolean waiting) {
		// The peer only needs to hear it (isWaiting); lost ones are not sent again.
		broadcastMessage(message(MSG_STATE, new byte[] { (byte) state, (byte) (waiting ? 1 : 0) }), false);
	}

	@Override
	public int getIncomingAction() {
		Integer action = actions.peek();
		// Returns 0 when nothing is queued; peek leaves the action in place until consumeAction.
		return action == null ? 0 : action;
	}

	@Override
	public void consumeAction() {
		actions.poll();
	}

	@Override
	public int reportMatchEnd(boolean remote) {
		// The board that ends first has lost: winner 1 is this player, 2 the peer.
		if (winner == 0)
			winner = remote ? 1 : 2;
		if (remote)
			opponentDone = true;
		return winner;
	}

	@Override
	public int getWinnerIndex() {
		return winner;
	}

	@Override
	public boolean isOpponentDone() {
		return opponentDone;
	}

	@Override
	public boolean isWaiting() {
		// States arrive every 0.4 s, so about three in a row must be missed.
		return getGameStatus() == GAME_STATUS_COMPLETED && now() - peerHeardAt > PEER_SILENT_MS;
	}

	@Override
	public boolean isMatchOver() {
		// A lost connection (11 here, 12 there), a lost room, or the peer gone from it.
		int status = getGameStatus();
		// && binds first: a completed status counts only once fewer than two have joined.
		return status == 11 || status == 12 || status == GAME_STATUS_DISCONNECTED
				|| status == GAME_STATUS_COMPLETED && !isRoomFull();
	}
}
