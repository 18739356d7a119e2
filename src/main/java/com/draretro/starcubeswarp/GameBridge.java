/*
 * Declares the platform services the game calls. The two-player match calls follow an order:
 * setProfile opens a session and clears its state, then the leader calls sendGameConfig. Once
 * isRoomReady is true, getSeed, getStartTime and getStat describe the match, and actions pass
 * through sendAction, getIncomingAction and consumeAction.
 */
package com.draretro.starcubeswarp;

/**
 * The game services the screens reach through GameManager.getServices(): sign-in, cloud save,
 * leaderboards, achievements, analytics and the two-player match. The launcher activity implements
 * it; most members are PlayGamesActivity's own.
 */
public interface GameBridge {

	// sign-in
	boolean isSignedIn();
	void signIn();
	void startActionSilently(int action);
	void signOut();
	void setRetryCount(int retry);
	String getPlayerId();

	// cloud save
	void saveToSnapshot();
	void loadFromSnapshot();

	// leaderboards and achievements
	boolean submitScore(int score);
	boolean submitScoreFor(int level, int stage, long score);
	boolean unlockAchievement(int index);
	boolean incrementAchievement(int index, int steps);
	int showAchievements();
	int showMainLeaderboard();
	int showLeaderboards();
	int showLeaderboardFor(int level, int stage);

	// analytics and sharing
	void trackScreen(String screenName);
	void trackScreenDimension(String screenName, int dimensionIndex, String dimensionValue);
	void trackScreenWithDimensions(String screenName, int[] dimensionIndices, String[] dimensionValues);
	void trackEvent(String category, String action, String label, Long value);
	void shareInvite(String title, String desc);
	void shareApp(String title);
	void rateGame();

	// two-player match
	int startAutoMatch();
	int showOpponentSelector();
	int showInvitationInbox();
	int acceptPendingInvitation();
	boolean hasPendingInvitation();
	boolean isFromInvitation();
	boolean isRanked();
	boolean isLeader();
	int getGameStatus();
	void setGameStatus(int status);
	void leaveRoom();
	int getSetupProgress();
	boolean isRoomReady();
	boolean isRoomFull();
	void setProfile(byte[] profile);
	/**
	 * Reads field 1..7 of the peer's profile, which must have arrived first. For example, field 1
	 * spans offsets 0..1 and is read as a short, and field 2 spans 2..5 and is read as an int.
	 */
	int getStat(int field);
	void sendGameConfig(int config);
	int getGameConfig();
	long getStartTime();
	long getSeed();
	int getStake(int field);
	void sendAction(int action, boolean flag);
	void sendNotice(int action);
	void sendState(int state, boolean waiting);
	/**
	 * Only peeks: it returns 0 while nothing is queued, and the same action again until
	 * consumeAction removes it.
	 */
	int getIncomingAction();
	void consumeAction();
	int reportMatchEnd(boolean remote);
	int getWinnerIndex();
	boolean isOpponentDone();
	boolean isWaiting();
	boolean isMatchOver();

}
