/*
 * Runs the launcher under Robolectric through the Device helper, whose run advances the game by
 * the given milliseconds. The tests check what the user sees over the app's life: the splash
 * leading to the main menu, the back key, an analytics screen view, progress kept over a restart
 * or dropped when altered, snapshot sync and its conflicts, scores and achievements, and sign-in
 * retries. The Games services keep their state in static members, which the tests read directly. A
 * restart is one activity driven through pause, stop and destroy, followed by a new Device.
 */
package com.draretro.starcubeswarp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.draretro.starcubeswarp.util.ByteCodec;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Audio.class)
public class AndroidLauncherTest {

    /**
     * Running the reset both before and after each test keeps static service state, such as
     * snapshots, best scores and unlocked achievements, from passing between tests.
     */
    @Before
    @After
    public void emptyServices() {
        Games.reset();
    }

    /**
     * The splash must still show after 300 ms and the main menu after 5000 ms more; the device is
     * returned at the menu for the tests that start there.
     */
    private static Device atMainMenu() {
        Device device = new Device();
        device.run(300);
        assertTrue(device.game().getScreen() instanceof SplashScreen);
        device.run(5000);
        assertTrue(device.game().getScreen() instanceof MainMenuScreen);
        return device;
    }

    @Test
    public void startsAtTheSplashAndReachesTheMainMenu() {
        atMainMenu();
    }

    @Test
    public void backOnTheMainMenuLeaves() {
        Device device = atMainMenu();
        // The activity must survive the first back press and finish only on the second, 100 ms
        // later.
        device.game().setScreen(new MainMenuScreen(device.game(), false));
        device.back(); // before the new menu's page has loaded: nothing to leave yet
        device.run(100);
        assertFalse(device.activity.isFinishing());
        device.back();
        device.run(100);
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void theMainMenuIsTrackedAsAScreenView() {
        Device device = atMainMenu();
        java.util.List<java.util.Map<String, String>> hits = ((AnalyticsApplication) device.activity.getApplication()).getTracker("").hits;
        // The hit list is the failure message, so a failing run prints every hit the tracker
        // recorded.
        assertTrue(hits.toString(), hits.stream().anyMatch(hit -> "Menu".equals(hit.get("&cd"))));
    }

    @Test
    public void progressIsWrittenOnPauseAndReadAfterARestart() {
        Device device = new Device();
        device.game().completeCell(1, 1);
        // Pausing, stopping and destroying the activity is what writes the progress, and the next
        // Device must read cell 1,1 done and cell 1,2 unlocked from it.
        device.controller.pause().stop().destroy();

        GameManager game = new Device().game();
        assertTrue(game.isCubeDone(1, 1));
        assertTrue(game.isCellUnlocked(1, 2));
    }

    @Test
    public void aChangedSaveStartsFresh() {
        Device device = new Device();
        device.game().completeCell(1, 1);
        // Changing one byte after the cell is completed makes the next start reject the save, so
        // nothing is done and only the first cell is unlocked.
        device.game().getProgress()[100] = 2;
        device.controller.pause().stop().destroy();

        GameManager game = new Device().game();
        assertFalse(game.isCubeDone(1, 1));
        assertTrue(game.isCellUnlocked(1, 1));
        assertFalse(game.isCellUnlocked(1, 2));
    }

    @Test
    public void signedInProgressGoesToASnapshotAndComesBackOnAnotherDevice() {
        Device device = atMainMenu();
        assertTrue(device.activity.isSignedIn());
        device.game().completeCell(1, 1);
        ByteCodec.writeInt(device.game().getProgress(), 52, 51); // a rating not yet submitted
        // After 100 ms of frames the snapshot named snapshotGameProgress must hold the progress
        // byte for byte.
        device.game().saveAndSync();
        device.run(100);
        assertArrayEquals(device.game().getProgress(), Games.Snapshots.read("snapshotGameProgress"));
        device.controller.pause().stop().destroy();

        // Clearing the app's preferences leaves the next Device no local save, as on another
        // device, so its finished cell can only come from the snapshot.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.draretro.starcubeswarp", Context.MODE_PRIVATE).edit().clear().commit();
        Device other = atMainMenu();
        assertTrue(other.game().isCubeDone(1, 1));
        assertEquals("local_player", other.activity.getPlayerId());
        // the other device submits it once and clears it
        assertEquals(Long.valueOf(51L), Games.Leaderboards.best("board_main"));
        assertEquals(0, ByteCodec.readInt(other.game().getProgress(), 52));
    }

    @Test
    public void aCommitOverAnotherDevicesIsAConflictThatTheLaterSnapshotSettles() {
        Device one = atMainMenu();
        one.controller.pause(); // stays signed in; the engine's frames are the newest launcher's
        Device two = atMainMenu();
        one.game().completeCell(1, 1);
        one.game().saveAndSync();
        one.run(100);
        two.game().completeCell(1, 2);
        two.game().saveAndSync(); // two's copy predates one's commit: kept as a conflict
        two.run(100);
        two.activity.loadFromSnapshot(); // 4004: the later of the two is kept and loaded
        two.run(100);
        // Two's progress, the later commit, is what both the snapshot and the game hold
        // afterwards, so one's finished cell 1,1 is lost.
        assertArrayEquals(two.game().getProgress(), Games.Snapshots.read("snapshotGameProgress"));
        assertTrue(two.game().isCubeDone(1, 2));
        assertFalse(two.game().isCubeDone(1, 1));
    }

    @Test
    public void scoresAndAchievementsReachTheServices() {
        Device device = atMainMenu();
        // Mode 2 level 3 goes to the leaderboard the test names board_23 and achievement 5 to
        // achievement_5, both without running any frames.
        device.game().submitScore(2, 3, 1234L);
        device.game().unlockAchievement(5);
        assertEquals(Long.valueOf(1234L), Games.Leaderboards.best("board_23"));
        assertTrue(Games.Achievements.unlocked.contains("achievement_5"));
        assertEquals(2, device.game().getProgress()[128]);
    }

    @Test
    public void aCancelledSignInCountsARetryAndAResolvedOneRunsTheQueuedAction() {
        GoogleApiClient.signInError = 4; // sign-in required: the sign-in screen resolves it
        Device device = atMainMenu();
        ShadowActivity launcher = shadowOf(device.activity);
        // Error 4 makes the launcher start the resolution for a result with request code 9001.
        // Cancelling it records one retry, also stored under autoSignInStatus, and shows the
        // signin_other_error dialog.
        ShadowActivity.IntentForResult resolution = launcher.getNextStartedActivityForResult();
        assertEquals(9001, resolution.requestCode);
        launcher.receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, device.activity.getRetryCount());
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("com.draretro.starcubeswarp", Context.MODE_PRIVATE).getInt("autoSignInStatus", 0));
        assertEquals(device.activity.getString(R.string.signin_other_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        assertEquals(1, device.activity.showAchievements()); // queued behind a new sign-in
        device.run(100);
        resolution = launcher.getNextStartedActivityForResult();
        assertEquals(9001, resolution.requestCode);
        // Clearing the error before answering RESULT_OK lets the reconnect succeed, which resets
        // the retry count and then runs the queued achievements view.
        GoogleApiClient.signInError = 0;
        launcher.receiveResult(resolution.intent, Activity.RESULT_OK, null);
        device.run(100);
        assertEquals(0, device.activity.getRetryCount());
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", launcher.getNextStartedActivityForResult().intent.getAction());
    }
}
