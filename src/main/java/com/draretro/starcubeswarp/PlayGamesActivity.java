/*
 * Base activity that links the game to Google Play Games services through one GoogleApiClient. It
 * covers sign-in, achievements, leaderboards, cloud-save snapshots, two-player real-time rooms,
 * invitations and analytics for a subclass that supplies the abstract hooks. Public requests check
 * isSignedIn first; when not connected, startAction stores a single pendingAction and connects,
 * and onConnected replays it through runPendingAction after syncing the snapshot and registering
 * the invitation listener. A room is created or joined, its id arrives in onRoomCreated or
 * onJoinedRoom, and the waiting room result in onActivityResult calls onRoomReady or leaveRoom.
 * The shared participants list and the integer gameStatus are rewritten by many room callbacks and
 * read by broadcastMessage, onRealTimeMessageReceived and updateLeader.
 */
package com.draretro.starcubeswarp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer.ReliableMessageSentCallback;
import com.google.android.gms.games.snapshot.Snapshot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity implements every connection, invitation, message and room listener itself, so it
 * passes this as the callback to the client builder, the room config builders, the reliable sends
 * and the leave call.
 */
public abstract class PlayGamesActivity extends AndroidApplication implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.games.multiplayer.OnInvitationReceivedListener, RealTimeMessageReceivedListener, ReliableMessageSentCallback,
        com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener, com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener 
{
    /**
     * Stays null until createApiClient runs; isSignedIn, signIn and startAction check for null,
     * while the other members use it directly.
     */
    com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * True while a sign-in resolution is running, so further failures reported to
     * onConnectionFailed are ignored; cleared by the RC_SIGN_IN result or when
     * resolveConnectionFailure returns false.
     */
    private boolean resolvingError = false;
    /**
     * Set by startAction when it connects; onConnectionFailed only tries to resolve a failure when
     * this flag or signInRequested is set, and clears both.
     */
    private boolean connectRequested = false;
    /**
     * Set by signIn before it connects, so a failed connect from that request gets a resolution
     * attempt.
     */
    private boolean signInRequested = false;
    /**
     * Counts failed sign-in resolutions; setRetryCount maps 3 or more to -1, and signIn does
     * nothing while the count is negative.
     */
    private int retryCount = 0;
    /**
     * Only one deferred request is held; a later startAction overwrites an earlier one before it
     * has run.
     */
    private int pendingAction = NONE;
    
    /**
     * Action codes stored in pendingAction and dispatched by runPendingAction once the client
     * connects.
     */
    private static final int NONE                           = 0;
    private static final int SHOW_ACHIEVEMENTS              = 1;
    private static final int SHOW_MAIN_LEADERBOARD          = 2;
    private static final int START_AUTOMATCH                = 3;
    private static final int SHOW_OPPONENT_SELECTOR         = 4;
    private static final int SHOW_INVITATIONINBOX           = 5;
    private static final int ACCEPT_PENDING                 = 6;
    private static final int SHOW_LEADERBOARDS              = 7;
    
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the
     * achievements and leaderboard screens use 101 and 100, which that switch does not handle.
     */
    private static final int RC_SIGN_IN                     = 9001;
    private static final int RC_INVITATIONINBOX             = 10001;
    private static final int RC_SELECT_PLAYERS              = 10000;
    private static final int RC_WAITING_ROOM                = 10002;
    private static final int SHARE_REQUEST_CODE             = 11001;
    
    /**
     * Null means no room; broadcastMessage then sends nothing and leaveRoom skips the leave call.
     */
    private String roomId                           = null;
    /**
     * Set in onConnectedToRoom; updateLeader and broadcastMessage compare participant ids against
     * it.
     */
    private String myParticipantId                  = null;
    /**
     * Id of the last received invitation; cleared when it is removed, accepted, or when the inbox
     * is opened.
     */
    private String pendingInvitationId              = null;
    /**
     * Holds every room participant, the local one included; updateRoom and onConnectedToRoom
     * replace its whole content rather than merging.
     */
    final ArrayList<Participant> participants = new ArrayList<Participant>(2);
    /**
     * Recomputed only by updateLeader.
     */
    private boolean leader                          = false;
    
    // Handle game status
    public static final int GAME_STATUS_PRE_INIT    = 0;
    /**
     * Named status values; other statuses (4, 7, 11, 12) are set as literals by showGameError,
     * leaveRoom, onLeftRoom and onRealTimeMessageSent.
     */
    public static final int GAME_STATUS_INIT        = 2;
    public static final int GAME_STATUS_COMPLETED   = 5;
    public static final int GAME_STATUS_END         = 13;
    public static final int GAME_STATUS_DISCONNECTED= 14;

    // Game Status
    private int gameStatus = GAME_STATUS_PRE_INIT;
    /**
     * Set in onConnected when the connection hint carries an invitation; acceptInvitation resets
     * it.
     */
    private boolean fromInvitation = false;
    /**
     * True only after startAutoMatch creates a room; the opponent selector and acceptInvitation
     * set it back to false.
     */
    private boolean autoMatching = false;
    
    // Snapshot
    String snapshotName = "snapshotGameProgress";
    /**
     * Set by applySnapshot; signOut and onStop clear it so the next onConnected loads the snapshot
     * again.
     */
    private boolean snapshotLoaded = false;
    /**
     * Set by syncSnapshot; while true, saveToSnapshot and loadFromSnapshot log and return without
     * queueing the request.
     */
    boolean processingSnapshot = false;
    
    // Google Analytics
    private com.google.android.gms.analytics.Tracker tracker;
    
    // Player Id
    private String playerId = "";
    
    /**
     * Called last in onConnected, so each branch re-enters its public method with the client now
     * connected and takes the signed-in path.
     */
    private void runPendingAction(){
        switch (pendingAction) {
        case SHOW_ACHIEVEMENTS:
            showAchievements();
            break;
        case SHOW_MAIN_LEADERBOARD:
            showMainLeaderboard();
            break;
        case START_AUTOMATCH:
            startAutoMatch();
            break;
        case SHOW_OPPONENT_SELECTOR:
            showOpponentSelector();
            break;
        case SHOW_INVITATIONINBOX:
            showInvitationInbox();
            break;
        case ACCEPT_PENDING:
            acceptPendingInvitation();
            break;
        case SHOW_LEADERBOARDS:
            showLeaderboards();
            break;
        }
        // Cleared after dispatch so the same request is not replayed on a later reconnect.
        pendingAction = NONE;
    }
    
    /**
     * Used by room callbacks when a status code is non-zero and when the room drops before the
     * game reached GAME_STATUS_COMPLETED; it sets the literal status 4.
     */
    private void showGameError() {
        Gdx.app.log(getClass().getSimpleName(), "showGameError");
        setGameStatus(4);
    }
    
    protected abstract void onPlayerScoreLoaded(com.google.android.gms.games.leaderboard.LeaderboardScore result);
    
    /**
     * invoked whenever snapshot data load has finished.
     */
    protected abstract void onSnapshotDataLoaded(byte[] data);
    
    /**
     * invoked after the data was written to the snapshot, before it is committed.
     */
    protected abstract void onSaveWritten(int version);
    
    /**
     * check for pending local changes
     */
    protected abstract boolean hasLocalChanges();
    
    /**
     * check for pending cloud changes.
     * Returns true if there are changes in the cloud that we need to load locally. 
     */
    protected abstract boolean hasCloudChanges();
    
    
    protected abstract boolean needsPlayerScore();
    
    /**
     * Hands the score lookup to LeaderboardScoreTask with this activity; onConnected calls it when
     * needsPlayerScore returns true.
     */
    private void loadPlayerScore() {
        new LeaderboardScoreTask(this).execute();
    }
    
    /**
     * called to retrieve a byte array containing data to write to the current snapshot.
     */
    protected abstract byte[] getSaveData();
    
    /**
     * called to retrieve the version associated with the save data.
     */
    protected abstract int getProgressVersion();
    
    /**
     * Conflict resolver.
     * Returns: the Snapshot to commit, or null if it could not be opened or the conflict could not be resolved
     */
    Snapshot resolveSnapshot(com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult openResult, int attempt) {
        // Status 0 and 4002 both return the opened snapshot, 4004 resolves a conflict, and any
        // other code returns null. The resolveConflict call uses await, so this method blocks its
        // calling thread for each round.
        int status = openResult.getStatus().getStatusCode();
        Gdx.app.log( getClass().getSimpleName(), "Open Result status: " + status );
        Snapshot snapshotToCommit = null;
        switch (status) {
            // No break here, so status 0 continues into the 4002 case and both assign the same
            // snapshot.
            case 0:
                snapshotToCommit = openResult.getSnapshot();
            case 4002:
                snapshotToCommit = openResult.getSnapshot();
            break;
            case 4004:
                // Open resulted in a conflict. We want to resolve this automatically so
                // that the user does not have to deal with it manually.
                Snapshot snapshot = openResult.getSnapshot();
                Snapshot conflictSnapshot = openResult.getConflictingSnapshot();
                // Keeps whichever snapshot was modified last. On a tie the snapshot
                // that was opened wins over the conflicting one.
                snapshotToCommit = snapshot.getMetadata().getLastModifiedTimestamp() >= conflictSnapshot.getMetadata().getLastModifiedTimestamp() ? snapshot : conflictSnapshot;
                // The new open result may itself report another conflict, which is why it is fed
                // back into this method.
                openResult = Games.Snapshots.resolveConflict(apiClient, openResult.getConflictId(), snapshotToCommit).await();
                // Bounds the recursion. Started with attempt 0, resolution is retried with 1
                // and then 2. A call made with 2 stops, so at most three conflicts are resolved in
                // a row.
                if (attempt + 1 < 3) {
                    return resolveSnapshot(openResult, attempt + 1);
                } else {
                    Gdx.app.log( getClass().getSimpleName(), "Could not resolve snapshot conflicts" );
                }
                // Reached only once the attempt limit stops the recursion; returning null tells
                // the caller there is nothing to commit.
                snapshotToCommit = null;
            break;
        }
        return snapshotToCommit;
    }
    
    /**
     * writes the snapshot to the snapshot api.
     * This method handles problems associated with the snapshot write to ensure 
     * that all data can be flushed.
     */
    boolean writeSnapshot(Snapshot snapshot, byte[] data, int version) {
        // Returns true only when both writeBytes and the commit succeed; a failed write skips
        // onSaveWritten and the commit entirely.
        boolean result = false;
        if (snapshot.getSnapshotContents().writeBytes(data)) {
            // Commit the operation
            Gdx.app.log( getClass().getSimpleName(), "Snapshot SAVE: OK" );
            // Runs before the commit result is known, so the subclass receives the version even
            // when the commit later fails.
            onSaveWritten(version);
            // The description records the current local time; only the description is changed in
            // the metadata.
            com.google.android.gms.games.snapshot.SnapshotMetadataChange metadataChange = new com.google.android.gms.games.snapshot.SnapshotMetadataChange.Builder().setDescription( "Modified data at: " + Calendar.getInstance().getTime() ).build();
            // await blocks the calling thread until commitAndClose reports its status.
            final com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult commitResult = Games.Snapshots.commitAndClose( apiClient, snapshot, metadataChange ).await();
            if (!commitResult.getStatus().isSuccess()) {
                Gdx.app.log( getClass().getSimpleName(), "Failed to commit Snapshot.");
            } else {
                // Success
                result = true;
            }
        } else {
            Gdx.app.log( getClass().getSimpleName(), "Failed to write Snapshot." );
            result = false;
        }
        return result;
    }
    
    void applySnapshot(Snapshot snapshot) throws IOException {
        // The flag is set before reading, so it is already true even if readFully throws the
        // IOException.
        snapshotLoaded = true;
        onSnapshotDataLoaded(snapshot.getSnapshotContents().readFully());
        Gdx.app.log( getClass().getSimpleName(), "Snapshot LOAD: OK" );
    }
    
    private String leaderboardIdFor(int level, int stage){
        // Packs level and stage into two digits; for example level 2, stage 3 gives 23 and selects
        // leaderBoardID23. Only levels 1 to 4 with stages 1 to 6 are mapped; any other area
        // returns null, which submitScoreFor and showLeaderboardFor pass straight to the library.
        int area = level * 10 + stage;
        String id = null;
        
        switch (area){
        case 11:
            id = getString(R.string.leaderBoardID11);
            break;
        case 12:
            id = getString(R.string.leaderBoardID12);
            break;
        case 13:
            id = getString(R.string.leaderBoardID13);
            break;
        case 14:
            id = getString(R.string.leaderBoardID14);
            break;
        case 15:
            id = getString(R.string.leaderBoardID15);
            break;
        case 16:
            id = getString(R.string.leaderBoardID16);
            break;
        case 21:
            id = getString(R.string.leaderBoardID21);
            break;
        case 22:
            id = getString(R.string.leaderBoardID22);
            break;
        case 23:
            id = getString(R.string.leaderBoardID23);
            break;
        case 24:
            id = getString(R.string.leaderBoardID24);
            break;
        case 25:
            id = getString(R.string.leaderBoardID25);
            break;
        case 26:
            id = getString(R.string.leaderBoardID26);
            break;
        case 31:
            id = getString(R.string.leaderBoardID31);
            break;
        case 32:
            id = getString(R.string.leaderBoardID32);
            break;
        case 33:
            id = getString(R.string.leaderBoardID33);
            break;
        case 34:
            id = getString(R.string.leaderBoardID34);
            break;
        case 35:
            id = getString(R.string.leaderBoardID35);
            break;
        case 36:
            id = getString(R.string.leaderBoardID36);
            break;
        case 41:
            id = getString(R.string.leaderBoardID41);
            break;
        case 42:
            id = getString(R.string.leaderBoardID42);
            break;
        case 43:
            id = getString(R.string.leaderBoardID43);
            break;
        case 44:
            id = getString(R.string.leaderBoardID44);
            break;
        case 45:
            id = getString(R.string.leaderBoardID45);
            break;
        case 46:
            id = getString(R.string.leaderBoardID46);
            break;
        }
        return id;
        
    }
    
    private void handleSelectPlayersResult(int response, Intent data) {
        // Any non-OK result returns the match state to GAME_STATUS_PRE_INIT so a new match can be
        // started.
        if (response != Activity.RESULT_OK) {
            Gdx.app.log( getClass().getSimpleName(), "select players UI cancelled, " + response );
            setGameStatus(GAME_STATUS_PRE_INIT);
            return;
        }

        // get the invitee list
        @SuppressWarnings("unchecked")
        final ArrayList<String> invitees = data.getStringArrayListExtra("players");

        // get the automatch criteria
        Bundle autoMatchCriteria = null;
        // Missing extras default to 0, and auto-match criteria are only built when either bound is
        // positive.
        int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
        int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);

        if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
            // The exclusive bit mask of 0L means no role restriction between auto-matched players.
            autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0L);
        }

        // create the room
        final com.google.android.gms.games.multiplayer.realtime.RoomConfig.Builder roomConfigBuilder = com.google.android.gms.games.multiplayer.realtime.RoomConfig.builder( this );
        roomConfigBuilder.addPlayersToInvite(invitees);
        roomConfigBuilder.setMessageReceivedListener(this);
        roomConfigBuilder.setRoomStatusUpdateListener(this);

        if (autoMatchCriteria != null) {
            roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
        }

        // Status becomes GAME_STATUS_INIT before the create call; the outcome arrives later in
        // onRoomCreated.
        setGameStatus(GAME_STATUS_INIT);
        
        Games.RealTimeMultiplayer.create(apiClient, roomConfigBuilder.build());
    }
    
    private void handleInvitationInboxResult(int response, Intent data) {
        if (response != Activity.RESULT_OK) {
            Gdx.app.log( getClass().getSimpleName(), "invitation inbox UI cancelled, " + response );
            setGameStatus(GAME_STATUS_PRE_INIT);
            return;
        }

        Gdx.app.log( getClass().getSimpleName(), "Invitation inbox UI succeeded." );
        // The chosen invitation comes back as a parcelable under the "invitation" extra and is
        // joined, not created, through acceptInvitation.
        Invitation inv = data.getExtras().getParcelable("invitation");

        // accept invitation
        acceptInvitation(inv.getInvitationId());
    }
    
    /**
     * Update the room with last participants
     * @param room
     */
    private void updateRoom(Room room) {
        // A null room leaves the list unchanged; otherwise the list is swapped for the room's full
        // participant set. Every peer and room-status callback funnels through here.
        if (room != null) {
                participants.clear();
                participants.addAll(room.getParticipants());
        }
    }
    
    private void startAction(int action, boolean force){
        // The action is stored even when the client is already connecting or connected; then no
        // connect is issued and the action waits for the next onConnected.
        pendingAction = action;
        if (apiClient != null && !apiClient.isConnecting() && !apiClient.isConnected()){
            connectRequested = true;
            // The non-forced path from startActionSilently resets the retry count to 0 first;
            // unlike signIn, this method does not check for a negative count.
            if (!force) {
                setRetryCount(0);
            }
            apiClient.connect();
        }
    }
    
    private void syncSnapshot(boolean write){
        // The flag is raised before the task starts, which blocks any further save or load
        // request.
        processingSnapshot = true;
        int version = getProgressVersion();
        // The save data is cloned so later changes by the game do not alter what the task writes;
        // a load passes null data but still reads the version.
        byte[] saveData = write ? getSaveData().clone() : null;
        new SnapshotTask(this, write, saveData, version).execute();
    }
    
    /**
     * Integer.MAX_VALUE is passed as the minimum participant count for the waiting room; its
     * result returns through RC_WAITING_ROOM in onActivityResult.
     */
    private void startWaitingRoom(Room room) {
        // show waiting room UI
        startActivityForResult(Games.RealTimeMultiplayer.getWaitingRoomIntent(apiClient, room, Integer.MAX_VALUE), RC_WAITING_ROOM);
    }
    
    // Override the following methods to customize the match
    protected abstract boolean hasActiveRoom();
    
    protected abstract void joinActiveGame();
    
    protected abstract void onNewInvitation();
    
    protected abstract void onRoomReady();
    
    /**
     *  Start matching with another player
     * @return always 0
     */
    public int startAutoMatch(){
        // Three paths: rejoin an active room, create a new auto-match room, or ask for sign-in and
        // queue START_AUTOMATCH so runPendingAction calls back in after connecting.
        if (isSignedIn() && hasActiveRoom()){
            joinActiveGame();
        }else if (isSignedIn()) {
            
            // The criteria ask for exactly one other auto-matched player, with no exclusive role
            // mask.
            final int minPlayersCount = 1;
            final int exclusiveBitMask = 0;
            final int maxPlayersCount = 1;
            final Bundle autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.RoomConfig.createAutoMatchCriteria( minPlayersCount, maxPlayersCount, exclusiveBitMask );

            final com.google.android.gms.games.multiplayer.realtime.RoomConfig.Builder roomConfigBuilder = com.google.android.gms.games.multiplayer.realtime.RoomConfig.builder(this);

            roomConfigBuilder.setMessageReceivedListener(this);
            roomConfigBuilder.setRoomStatusUpdateListener(this);
            roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);

            setGameStatus(GAME_STATUS_INIT);
            
            // Set only on this path, letting isAutoMatching tell auto-matched games apart from
            // invitation or selector games.
            autoMatching = true;
            
            Games.RealTimeMultiplayer.create(apiClient, roomConfigBuilder.build());
        }else {
            // Signing in
            onSignInRequired(true);
            // Save action until sign in completes to finish de creation
            startAction(START_AUTOMATCH, true);
        }
        
        return 0;
    }
    
    /**
     * Shows a list of players to choose an opponent
     * @return always 0
     */
    public int showOpponentSelector(){
        // Opens the selector for exactly one opponent; the chosen player returns through
        // RC_SELECT_PLAYERS to handleSelectPlayersResult, which builds the room.
        if (isSignedIn()){
            setGameStatus(GAME_STATUS_INIT);
            autoMatching = false;
            
            final int minPlayers = 1;
            final int maxPlayers = 1;
            final Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent( apiClient, minPlayers, maxPlayers );
            startActivityForResult( intent, RC_SELECT_PLAYERS );
        }else {
            // Signing in
            onSignInRequired(true);
            // Save action until sign in completes to finish the creation
            startAction(SHOW_OPPONENT_SELECTOR, true);
        }
        
        return 0;
    }
    
    public boolean isAutoMatching(){
        return autoMatching;
    }
    
    /**
     *  Shows the invitation inbox
     * @return always 0
     */
    public int showInvitationInbox(){
        if (isSignedIn()) {
            setGameStatus(GAME_STATUS_INIT);
            
            final Intent intent = Games.Invitations.getInvitationInboxIntent( apiClient );
            startActivityForResult( intent, RC_INVITATIONINBOX );
            
            // The stored invitation is dropped once the inbox opens, since the inbox result names
            // the invitation to accept.
            pendingInvitationId = null; 
        }else {
            // Signing in
            onSignInRequired(true);
            // Save action until sign in completes to finish the creation
            startAction(SHOW_INVITATIONINBOX, true);
        }
        
        return 0;
    }
    
    public int acceptPendingInvitation(){
        // pendingInvitationId is passed as it is, null included; hasPendingInvitation tells
        // whether one is stored.
        if (isSignedIn()) {
            setGameStatus(GAME_STATUS_INIT);
            acceptInvitation(pendingInvitationId);
            pendingInvitationId = null;
        }else {
            // Signing in
            onSignInRequired(true);
            // Save action until sign in completes to finish the creation
            startAction(ACCEPT_PENDING, true);
        }
        
        return 0;
    }
    
    public boolean isLeader() {
        return leader;
    }

    public int getGameStatus(){
        return gameStatus;
    }
    
    public boolean hasPendingInvitation(){
        return pendingInvitationId != null;
    }
    
    public boolean isFromInvitation(){
        return fromInvitation;
    }
    
    public int getRetryCount(){
        return retryCount;
    }
    
    public void signIn(){
        // Connects only when sign-in has not been disabled by a negative retry count, no session
        // is up and no connect is in progress.
        if (retryCount >= 0 && 
                !isSignedIn() &&
                apiClient != null && 
                !apiClient.isConnecting()) {
            signInRequested = true;
            apiClient.connect();
        }
    }
    
    public void saveToSnapshot(){
        // Only one snapshot job runs at a time; a request made while one is running is logged and
        // dropped, not queued.
        if (isSignedIn() && !processingSnapshot) {
            Gdx.app.log(getClass().getSimpleName(), "saveToSnapshot: PENDING");
            syncSnapshot(true);
        } else {
            Gdx.app.log(getClass().getSimpleName(),
                    "saveToSnapshot: NO  isSignedIn(): " + isSignedIn() + " processingSnapshot:" + processingSnapshot);
        }
    }
    
    public void loadFromSnapshot(){
        if (isSignedIn() && !processingSnapshot) {
            Gdx.app.log(getClass().getSimpleName(), "loadFromSnapshot: PENDING");
            syncSnapshot(false);
        } else {
            Gdx.app.log(getClass().getSimpleName(),
                    "loadFromSnapshot: NO  isSignedIn(): " + isSignedIn() + " processingSnapshot:" + processingSnapshot);
        }
    }
    
    public void signOut(){
        // A retry count of -1 keeps signIn from reconnecting until setRetryCount(0) runs, which
        // happens in onConnected or startActionSilently.
        connectRequested = false;
        setRetryCount(-1);
        snapshotLoaded = false;
        pendingAction = NONE;
        // Sign-out goes to the games API before the client disconnects, while the client is still
        // usable.
        Games.signOut(apiClient);

        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }
    
    public boolean isSignedIn(){
        return apiClient != null && apiClient.isConnected();
    }
    
    protected abstract void onRetryCountChanged(int retry);
    
    protected abstract void onSignInRequired(boolean show);
    
    public boolean unlockAchievement(String achievementId) {
        boolean result = false;
        if (isSignedIn()) {
            // A true result only means the unlock was sent; the outcome is not awaited.
            Games.Achievements.unlock( apiClient, achievementId );
            result = true;
        } 
        return result;
    }
    
    public boolean incrementAchievement(String achievementId, int increment) {
        boolean result = false;
        if (isSignedIn()) {
            // The value goes to setSteps, which sets the completed step count rather than adding
            // to it.
            Games.Achievements.setSteps( apiClient, achievementId, increment );
            result = true;
        } 
        return result;
    }
    
    public int showAchievements() {
        // Returns 1 and queues SHOW_ACHIEVEMENTS when not signed in; unlike the match methods, it
        // does not call onSignInRequired.
        int result = 1;
        if (isSignedIn()) {
            startActivityForResult( Games.Achievements.getAchievementsIntent( apiClient ), 101 );
            result = 0;
        } else {
            startAction(SHOW_ACHIEVEMENTS, true);
        }
        return result;
    }
    
    public boolean submitScore(int score) {
        boolean result = false;
        if (isSignedIn()) {
            Gdx.app.log( getClass().getSimpleName(), "submit score: " + score);
            // Uses the single main leaderboard from R.string.leaderBoardID; the int score is
            // widened to long by the call.
            Games.Leaderboards.submitScore(apiClient, getString( R.string.leaderBoardID ), score);
            result = true;
        }
        return result;
    }
    
    public boolean submitScoreFor(int level, int stage, long score) {
        boolean result = false;
        if (isSignedIn()) {
            Gdx.app.log( getClass().getSimpleName(), "submit score: " + score);
            // The leaderboard id comes from leaderboardIdFor and is null for an unmapped level and
            // stage.
            Games.Leaderboards.submitScore(apiClient, leaderboardIdFor(level, stage), score);
            result = true;
        }
        return result;
    }
    
    public int showMainLeaderboard() {
        int result = 1;
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, 
                    getString(R.string.leaderBoardID)), 
                    100);
            result = 0;
        } else {
            startAction(SHOW_MAIN_LEADERBOARD, true);
        }
        return result;
    }
    
    public int showLeaderboards() {
        int result = 1;
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), 100);
            result = 0;
        } else {
            startAction(SHOW_LEADERBOARDS, true);
        }
        return result;
    }
    
    public int showLeaderboardFor(int level, int stage) {
        int result = 1;
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, leaderboardIdFor(level, stage)), 100);
            result = 0;
        } else {
            // Level and stage are not kept, so after connecting the queued SHOW_LEADERBOARDS opens
            // the list of all leaderboards instead of this one.
            startAction(SHOW_LEADERBOARDS, true);
        }
        return result;
    }
    
    protected int broadcastMessage(byte[] message, boolean reliable){
        // Returns -1000 when there is no room or no joined peer; otherwise it returns the code of
        // the last send only. Reliable sends report back through onRealTimeMessageSent.
        int errCode = -1000;
        if (roomId != null && participants != null){
            for (Participant p : participants) {
                // Skips the local participant and any peer whose status is not STATUS_JOINED.
                if (!p.getParticipantId().equals(myParticipantId) && p.getStatus() == Participant.STATUS_JOINED) {
                    if (reliable) {
                        errCode = Games.RealTimeMultiplayer.sendReliableMessage( apiClient, this, message, roomId,
                                p.getParticipantId() );
                    } else {
                        errCode = Games.RealTimeMultiplayer.sendUnreliableMessage(apiClient, message, roomId,
                                p.getParticipantId());
                    }
                }
            }
        }
        return errCode;
    }
    
    protected void acceptInvitation(String invitationId) {
        Gdx.app.log( getClass().getSimpleName(), "Accepting invitation: " + invitationId );
        com.google.android.gms.games.multiplayer.realtime.RoomConfig.Builder roomConfigBuilder = com.google.android.gms.games.multiplayer.realtime.RoomConfig.builder( this );
        roomConfigBuilder.setInvitationIdToAccept(invitationId).setMessageReceivedListener(this)
                .setRoomStatusUpdateListener(this);
        setGameStatus(GAME_STATUS_INIT);
        // Joining through an invitation is neither an auto-match nor a connection-hint start, so
        // both flags are reset; the result arrives in onJoinedRoom.
        fromInvitation = false;
        autoMatching = false;
        Games.RealTimeMultiplayer.join(apiClient, roomConfigBuilder.build());
    }
    
    public void setGameStatus(int status) {
        gameStatus = status;
        Gdx.app.log(getClass().getSimpleName(), "setMultiplayerGameStatus: " + status);
    }
    
    public void setRetryCount(int retry) {
        retryCount = retry >= 3 ? -1 : retry;
        onRetryCountChanged(retryCount);
    }
    
    protected void createApiClient(){
        // Must run before any sign-in method. The Drive app-folder scope is added next to the
        // games scope because saved-game snapshots need it.
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder( this )
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(Games.API)
        .addScope(Games.SCOPE_GAMES)
        .addScope(com.google.android.gms.drive.Drive.SCOPE_APPFOLDER)
        .addApi(AppInvite.API).build();
    }
    
    protected void initAnalytics(){
        // Requires the application to be an AnalyticsApplication, otherwise the cast throws; the
        // track methods use tracker without a null check, so this must run first.
        tracker = ((AnalyticsApplication) getApplication()).getTracker( "UA-XXXXXXXX-X" );
    }
    
    protected void loadInvitation(){
        // Asks for a pending app invite with deep-link auto-launch enabled; the result goes to
        // InvitationResultCallback for this activity.
        AppInvite.AppInviteApi.getInvitation(apiClient, this, true).setResultCallback(new InvitationResultCallback(this));
    }
    
    public void leaveRoom() {
        // The leave call is made only while connected, but roomId is cleared either way so the
        // room is not left twice.
        Gdx.app.log( getClass().getSimpleName(), "Leaving room: " + roomId );
        if (roomId != null) {
            if (apiClient.isConnected()) {
                Games.RealTimeMultiplayer.leave(apiClient, this, roomId);
            }
            roomId = null;
        }
        // A completed game moves to GAME_STATUS_END; DISCONNECTED and END stay as they are; every
        // other status becomes the literal 7. onLeftRoom later sets 7 unconditionally.
        if (getGameStatus() == GAME_STATUS_COMPLETED) {
            setGameStatus(GAME_STATUS_END);
        } else if (getGameStatus() != GAME_STATUS_DISCONNECTED && getGameStatus() != GAME_STATUS_END) {
            setGameStatus(7);
        }
    }
    
    protected void updateLeader() {
        // Requires myParticipantId, set in onConnectedToRoom. Leader is whoever has the smaller id
        // in string order: own "p_1" against "p_2" gives a negative compareTo, so leader is true.
        // In a two-player room exactly one side sees true.
        leader = false;
        for(Participant p : participants){
            if (!p.getParticipantId().equals(myParticipantId)){
                if (myParticipantId.compareTo(p.getParticipantId()) < 0){
                    leader = true;
                }
            }
        }
    }
    
    protected abstract void onMessageReceived(Participant from, byte[] message);
    
    // Listeners Realtime Multiplayer
    
    /**
     * Called when a message has been sent
     * 
     * @param statusCode
     *            the status code
     * @param tokenId
     *            the token id
     * @param recipientParticipantId
     *            id of the recipient
     */
    @Override
    public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId){
        Gdx.app.log( getClass().getSimpleName(), "onRealTimeMessageSent :: statusCode:" + statusCode +
                " ,tokenId:" + tokenId +
                " ,recipientParticipantId:" + recipientParticipantId);
        
        // Status 0 changes nothing. 6502 and 7004 turn GAME_STATUS_COMPLETED into 11; 7001 and
        // every other code turn it into 12. In any other game status the state is left alone.
        switch (statusCode) {
            case 0:
                // Message sent successfully;
                break;
                
            case 6502:
            case 7004:
                if (getGameStatus() == GAME_STATUS_COMPLETED){
                    setGameStatus(11);
                }
                break;
            case 7001:
            default:
                if (getGameStatus() == GAME_STATUS_COMPLETED){
                    setGameStatus(12);
                }
                break;
        }
    }
    
    /**
     * Called when we are joined a room
     * 
     * @param statusCode
     *            the status code
     * @param room
     *            the room
     */
    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        Gdx.app.log(getClass().getSimpleName(), "onJoinedRoom(" + statusCode + ", " + room + ")");
        // The room id is stored before the status check, so even after an error leaveRoom has an
        // id to leave.
        if (room != null) {
            if (room.getRoomId() != null)
                roomId = room.getRoomId();
        }
        if (statusCode != 0) {
            Gdx.app.log(getClass().getSimpleName(), "Error: onJoinedRoom, status " + statusCode);
            showGameError();
        } else {
            // show the waiting room UI
            startWaitingRoom(room);
        }
    }
    
    /**
     * Called we when leave a room
     */
    @Override
    public void onLeftRoom(int statusCode, String leftRoomId) {
        Gdx.app.log(getClass().getSimpleName(), "onLeftRoom, code " + statusCode);
        // Sets status 7 whatever leaveRoom chose before.
        setGameStatus(7);
    }
    
    @Override
    public void onConnected(Bundle connectionHint) {
        Gdx.app.log(getClass().getSimpleName(), "onConnected() called. Sign in successful!");
        // Stored for getPlayerId; it stays "" until the first connection.
        playerId = Games.Players.getCurrentPlayerId(apiClient);
        
        // hasLocalChanges is always called, while hasCloudChanges is skipped by short-circuit when
        // the snapshot has not been loaded yet. Any true condition triggers a load, not a write.
        boolean hasState = hasLocalChanges();
        if ((!snapshotLoaded) || hasCloudChanges() ||  hasState) {
            syncSnapshot(false);
        }
        
        if (needsPlayerScore()) {
            loadPlayerScore();
        }
        
        // Registered on every connect, so invitations arriving while connected reach
        // onInvitationReceived.
        Games.Invitations.registerInvitationListener(apiClient, this);
        
        if (connectionHint != null) {
            Gdx.app.log(getClass().getSimpleName(),"onConnected: connection hint provided. Checking for invite.");
            Invitation inv = connectionHint.getParcelable("invitation");
            if (inv != null && inv.getInvitationId() != null) {
                Gdx.app.log(getClass().getSimpleName(),"onConnected: connection hint has a room invite!");
                onInvitationReceived(inv);
                // Set after onInvitationReceived has stored the invitation id, marking that this
                // session began from an invitation.
                fromInvitation = true;
            }
        }
        // The retry count is reset before the queued action runs, so sign-in stays enabled after a
        // good connection.
        setRetryCount(0);
        runPendingAction();
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Gdx.app.log(getClass().getSimpleName(), "onConnectionFailed() called, result: " + result);
        Gdx.app.log(getClass().getSimpleName(), "onConnectionFailed() ErrorCode: " + result.getErrorCode());
        
        // Failures with neither request flag set, such as a reconnect from onConnectionSuspended,
        // are only logged.
        if (resolvingError) {
            // Already attempting to resolve an error.
            Gdx.app.log(getClass().getSimpleName(), "onConnectionFailed() ignoring connection failure; already resolving.");
            return;
        } else if (connectRequested || signInRequested) {
            Gdx.app.log(getClass().getSimpleName(),"onConnectionFailed() resolveConnectionFailure");
            signInRequested = false;
            connectRequested = false;
            resolvingError = true;
            // If resolveConnectionFailure returns false, resolvingError is cleared at once;
            // otherwise the resolution result returns as RC_SIGN_IN.
            if (!GameUtils.resolveConnectionFailure(this, apiClient, result, RC_SIGN_IN, getString(R.string.signin_other_error))) {
                resolvingError = false;
            }
        }
    }
    
    @Override
    public void onInvitationReceived(Invitation invitation) {
        Gdx.app.log(getClass().getSimpleName(), "onInvitationReceived: " + invitation.getInviter().getDisplayName());
        
        // onNewInvitation fires only for an id different from the stored one, so the same
        // invitation delivered twice notifies once.
        if (!invitation.getInvitationId().equals(pendingInvitationId)) {
            onNewInvitation();
        }
        
        pendingInvitationId = invitation.getInvitationId();
    }
    
    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) {
        byte[] buf = message.getMessageData();
        String sender = message.getSenderParticipantId();
        
        Participant p = null;
        // A linear search over the list; messages from a sender not in it, such as before
        // onConnectedToRoom fills it, are dropped.
        for (Participant pp : participants) {
            if (pp.getParticipantId().equals(sender)) {
                p = pp;
                break;
            }
        }
        
        if (p == null) {
            Gdx.app.log( getClass().getSimpleName(), "Received message from unknown participant -> discarding" );
        } else {
            onMessageReceived(p, buf);
        }
    }
    
    @Override
    public void onConnectedToRoom(Room room) {
        Gdx.app.log(getClass().getSimpleName(), "onConnectedToRoom " + room.getRoomId());

        // get room ID, participants and my ID:
        participants.clear();
        // The list is refilled here so message lookup and leader checks can find participants once
        // the room is connected.
        participants.addAll(room.getParticipants());
        // Maps the signed-in player to this room's participant id, which updateLeader and
        // broadcastMessage depend on.
        myParticipantId = room.getParticipantId(Games.Players.getCurrentPlayerId(apiClient));

        // save room ID if its not initialized in onRoomCreated
        if (roomId == null){
            if (room != null){
                if(room.getRoomId() != null){
                    roomId = room.getRoomId();
                }
            }
        }
    }
    
    @Override
    public void onPeerDeclined(Room room, List participantIds) {
        updateRoom(room);
    }
    
    public String getPlayerId(){
        return playerId;
    }
    
    /**
     * Called when the connection is suspended
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Gdx.app.log(getClass().getSimpleName(), "onConnectionSuspended() called. Trying to reconnect.");
        // Reconnects without setting a request flag, so a failure here is logged but not resolved.
        apiClient.connect();
    }
    
    /**
     * Called when the room is connected
     * 
     * @param statusCode
     *            the status code
     * @param room
     *            the room
     */
    @Override
    public void onRoomConnected(int statusCode, Room room) {
        Gdx.app.log(getClass().getSimpleName(), "onRoomConnected(" + statusCode + ", " + room + ")");
        // A non-zero status goes to the error status; otherwise the participant list is refreshed
        // from the room.
        if (statusCode != 0) {
            Gdx.app.log(getClass().getSimpleName(), "Error: onRoomConnected, status " + statusCode);
            showGameError();
        } else {
            // show new state
            updateRoom(room);
        }
    }
    
    @Override
    public void onDisconnectedFromRoom(Room room) {
        Gdx.app.log(getClass().getSimpleName(), "onDisconnectedFromRoom " + room);
        
        // Losing the room after completion is recorded as GAME_STATUS_DISCONNECTED; before
        // completion it goes to the error status.
        if (getGameStatus() == GAME_STATUS_COMPLETED) {
            setGameStatus(GAME_STATUS_DISCONNECTED);
        } else {
            showGameError();
        }
    }
    
    @Override
    public void onPeerInvitedToRoom(Room room, List participantIds) {
        updateRoom(room);
    }
    
    /**
     * Connects without a sign-in prompt and resets the retry count to 0 before connecting.
     */
    public void startActionSilently(int action){
        startAction(action, false);
    }
    
    /**
     * Called when the room has been created
     * 
     * @param statusCode
     *            the status code
     * @param room
     *            the room
     */
    @Override
    public void onRoomCreated(int statusCode, Room room) {
        Gdx.app.log(getClass().getSimpleName(), "onRoomCreated(" + statusCode + ", " + room + ")");

        // As in onJoinedRoom, the id is kept even when the status reports an error.
        if (room != null) {
            if (room.getRoomId() != null)
                roomId = room.getRoomId();
        }

        if (statusCode != 0) {
            Gdx.app.log(getClass().getSimpleName(), "Error: onRoomCreated, status " + statusCode);
            showGameError();
            return;
        }
        // show the waiting room UI
        startWaitingRoom(room);
    }
    
    @Override
    public void onRoomAutoMatching(Room room) {
        updateRoom(room);
    }
    
    @Override
    public void onPeerJoined(Room room, List participantIds) {
        updateRoom(room);
    }
    
    public void trackScreen(String screenName) {
        // Sets the screen name on the tracker before sending, so the screen view hit carries it.
        tracker.setScreenName(screenName);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }
    
    @Override
    public void onRoomConnecting(Room room) {
        updateRoom(room);
    }
    
    /**
     * Called when other player has left the room
     * 
     * @param room
     *            the room
     * @param participantIds
     *            from players
     */
    @Override
    public void onPeerLeft(Room room, List participantIds) {
        Gdx.app.log( getClass().getSimpleName(), "onPeerLeft " + room.getRoomId() + " " + participantIds.size()
                + " " + participantIds.get( 0 ) );
        updateRoom(room);
    }
    
    @Override
    public void onPeersConnected(Room room, List participantIds) {
        updateRoom(room);
    }
    
    @Override
    public void onP2PConnected(String participantId) {
        Gdx.app.log(getClass().getSimpleName(), "onP2PConnected " + participantId);
    }
    
    @Override
    public void onPeersDisconnected(Room room, List participantIds) {
        Gdx.app.log( getClass().getSimpleName(), "onPeersDisconnected " + room.getRoomId() + " " + participantIds.size()
                + " " + participantIds.get( 0 ) );
        updateRoom(room);
    }
    
    @Override
    public void onP2PDisconnected(String participantId) {
        Gdx.app.log(getClass().getSimpleName(), "onP2PDisconnected " + participantId);
    }
    
    @Override
    public void onInvitationRemoved(String invitationId) {
        Gdx.app.log(getClass().getSimpleName(), "onInvitationRemoved: " + invitationId);
        // Clears the stored id only when the removed invitation is the one stored.
        if (pendingInvitationId != null && pendingInvitationId.equals(invitationId)) {
            pendingInvitationId = null;
        }
    }
    
    public void trackScreenDimension(String screenName, int dimensionIndex, String dimensionValue) {
        tracker.setScreenName(screenName);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().setCustomDimension(dimensionIndex, dimensionValue).build());
    }
    
    public void trackEvent(String category, String action, String label, Long value) {
        com.google.android.gms.analytics.HitBuilders.EventBuilder eventBuilder = new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(category).setAction(action);
        // A null label or value is left out of the hit rather than sent.
        if (label != null) {
            eventBuilder.setLabel(label);
        }
        if (value != null) {
            eventBuilder.setValue(value);
        }
        tracker.send( eventBuilder.build() );
    }
    
    public void trackScreenWithDimensions(String screenName,
            int[] dimensionIndices, String[] dimensionValues) {
        tracker.setScreenName(screenName);
        com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder screenViewBuilder = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder();
        // Indices and values are paired by position; dimensionValues must be at least as long as
        // dimensionIndices.
        for (int i = 0; i < dimensionIndices.length; i++) {
            screenViewBuilder.setCustomDimension(dimensionIndices[i], dimensionValues[i]);
        }
        tracker.send(screenViewBuilder.build());
    }
    
    /**
     * The result returns through SHARE_REQUEST_CODE, where any non-OK response shows an alert.
     */
    public void shareInvite(String title, String desc){
        // Share Intent
        Intent shareIntent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder( title )
                .setMessage( desc )
                .setGoogleAnalyticsTrackingId( "UA-XXXXXXXX-X" )
                .build();

        // Launch sharing dialog for result
        startActivityForResult( shareIntent, SHARE_REQUEST_CODE );
    }
    
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent){
        // The superclass runs first so the base application class still gets the result.
        super.onActivityResult(requestCode, responseCode, intent);
        
        switch (requestCode) {
            case RC_SIGN_IN:
                connectRequested = false;
                resolvingError = false;
                
                // -1 is Activity.RESULT_OK; after a resolved sign-in the client connects again.
                if (responseCode == -1){
                    // Retry conection
                    apiClient.connect();
                }else {
                    // Each failure raises the count; at 2, the next failure gives
                    // setRetryCount(3), which maps to -1 and disables signIn.
                    setRetryCount(retryCount + 1);
                    Gdx.app.log( getClass().getSimpleName(), "onActivityResult() responseCode: " + responseCode );
                    GameUtils.showActivityResultError(this, requestCode, responseCode, R.string.signin_other_error);
                }
                break;
            case RC_SELECT_PLAYERS:
                handleSelectPlayersResult(responseCode, intent);
                break;
            case RC_INVITATIONINBOX:
                handleInvitationInboxResult(responseCode, intent);
                break;
            // OK calls onRoomReady; 10005, 10008 and RESULT_CANCELED leave the room; any other
            // code is ignored.
            case RC_WAITING_ROOM:
                if (responseCode == Activity.RESULT_OK) {
                    Gdx.app.log( getClass().getSimpleName(), "Waiting Room: Success" );
                    onRoomReady();
                } else if (responseCode == 10005) {
                    Gdx.app.log( getClass().getSimpleName(), "Waiting Room: Left Room" );
                    leaveRoom();
                } else if (responseCode == 10008) {
                    Gdx.app.log( getClass().getSimpleName(), "Waiting Room: Invalid Room" );
                    leaveRoom();
                } else if (responseCode == Activity.RESULT_CANCELED) {
                    Gdx.app.log( getClass().getSimpleName(), "Waiting Room: Canceled" );
                    leaveRoom();
                }
                break;
            case SHARE_REQUEST_CODE:
                // handle cancelled or failed invitation
                if (responseCode != Activity.RESULT_OK) {
                    GameUtils.showAlert(this, "Sending invitations failed");
                }
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop() {
        // Leaving the room comes before the disconnect because leaveRoom only sends the leave call
        // while connected.
        super.onStop();

        // if we're in a room, leave it.
        Gdx.app.log(getClass().getSimpleName(), "onStop");

        leaveRoom();

        if (isSignedIn()) {
            // disconnect.
            apiClient.disconnect();
            // Cleared on disconnect so the next onConnected loads the snapshot again.
            snapshotLoaded = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again on every focus change, since a dialog or another
        // activity can end it.
        useImmersiveMode(true);
    }
}
