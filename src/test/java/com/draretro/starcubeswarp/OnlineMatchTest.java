/*
 * Plays the online two-player match from the main menu, driving the peer's side by injecting
 * messages through Games.RealTimeMultiplayer and feeding results of Play Games screens back
 * through the activity's shadow. The helpers build on each other. roomWithRival stores progress
 * and opens a room with a joined rival. rankedMatch answers the game's first message with a ready
 * message, so the arcade screen starts. Each test then checks drawn texts, score, reward and next
 * level after a win, a departure, a penalty or a lost connection.
 */
package com.draretro.starcubeswarp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.draretro.starcubeswarp.util.ByteCodec;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The two-player match, the peer played through the Play services stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Audio.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class OnlineMatchTest {
    private final Device device = Device.atMainMenu();
    private final GameManager game = device.game();

    /** The Play Games screen the game opened with this request code gives its result. */
    private void answer(int requestCode, Intent data) {
        // Takes the next activity started for a result. Its request code must match before the OK
        // result is delivered, and the half second that follows lets the game react.
        ShadowActivity.IntentForResult started = shadowOf(device.activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(device.activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        device.run(500);
    }

    /** The peer runs its side for ms: its state every 0.4 s. */
    private void peerPlays(String peer, long ms) {
        // Sends one state message per 400 ms step, so ms is rounded up to whole steps: 1000 ms
        // sends three messages, at 0, 400 and 800.
        for (long t = 0; t < ms; t += 400) {
            Games.RealTimeMultiplayer.peerSends(peer, new byte[] { 4, 0, 0 });
            device.run(400);
        }
    }

    /** COMPETE with 21 XP; a player joins; the room connects and its match is being set up. */
    private String roomWithRival() {
        // Completes cells 1 to 6 of level 1 and saves, so the progress is stored before the online
        // menus are opened.
        for (int cell = 1; cell <= 6; cell++)
            game.completeCell(1, cell);
        game.saveAndSync();
        device.tap("ONLINE");
        device.tap("COMPETE");
        device.tap("PLAY");
        // The rival joins before the waiting-room result (request 10002) is answered.
        String peer = Games.RealTimeMultiplayer.peerJoins("rival");
        device.run(100);
        answer(10002, null);
        return peer;
    }

    /** The room's rival has 30 XP; the match starts. */
    private String rankedMatch() {
        String peer = roomWithRival();
        // The first message to the peer starts with 1 and carries the local player's bytes at
        // offsets 13 to 34, the 22 bytes of game.toBytes().
        List<byte[]> sent = Games.RealTimeMultiplayer.takeSent(peer);
        assertEquals(1, sent.get(0)[0]);
        assertArrayEquals(game.toBytes(), Arrays.copyOfRange(sent.get(0), 13, 35));
        // A 23-byte reply with type 2 and 30 at offset 2, which getStat(1) then reports. In the
        // invitation test the game's own type-2 reply carries its bytes from offset 1.
        byte[] ready = new byte[23];
        ready[0] = 2;
        ready[2] = 30;
        Games.RealTimeMultiplayer.peerSends(peer, ready);
        device.run(500);
        assertTrue(game.getScreen() instanceof ArcadeScreen);
        assertTrue(game.getServices().isRanked());
        assertEquals(30, game.getServices().getStat(1));
        return peer;
    }

    /** The number the pause overlay shows under "Play Resumes in". */
    private static String countdown() {
        // Finds the label among the texts drawn last frame and returns the text drawn right after
        // it, with its " @x,y" position cut off.
        List<String> texts = BitmapFont.drawnTexts();
        for (int i = 0; i + 1 < texts.size(); i++)
            if (texts.get(i).startsWith("Play Resumes in @"))
                return texts.get(i + 1).split(" @")[0];
        throw new AssertionError("no countdown in " + texts);
    }

    /** The local player's middle button: the tray's front row falls (action 1, sent reliably). */
    private void drop() {
        // x is the middle of the board's touch range. y is the middle of the drop zone, flipped
        // from bottom-up game coordinates to top-down touch coordinates on the 1920 px high
        // screen.
        GameplayController player = ((ArcadeScreen) game.getScreen()).leftBoard;
        device.tap((int) (player.touchCenterMin + player.touchCenterMax) / 2, 1920 - (int) ((player.dropZoneMin + player.dropZoneMax) / 2));
        device.run(500);
    }

    @Test
    public void aQuickMatchRunsToARankedWin() {
        // After 8 s the peer sends type 3 with 11. The test then expects those two bytes among the
        // game's own sent messages, a 51 point win drawn twice on the online menu, and the ranked
        // flag cleared.
        String peer = rankedMatch();
        peerPlays(peer, 8000);
        Games.RealTimeMultiplayer.peerSends(peer, new byte[] { 3, 11 });
        peerPlays(peer, 4000);
        assertTrue(BitmapFont.drawnTexts().toString(), Device.shows("WIN!!!") && Device.shows("+51 pts"));
        assertEquals(51, game.getScore());
        assertTrue(Games.RealTimeMultiplayer.takeSent(peer).stream().anyMatch(msg -> Arrays.equals(msg, new byte[] { 3, 11 })));
        device.tap("OK");
        assertTrue(BitmapFont.drawnTexts().toString(), Device.shows("RECORD!"));
        device.tap("OK");
        assertTrue(game.getScreen() instanceof MultiplayerMenuScreen);
        assertEquals(BitmapFont.drawnTexts().toString(), 2, BitmapFont.drawnTexts().stream().filter(t -> t.startsWith("51 pts @")).count());
        assertEquals(0, game.getReward());
        assertFalse(game.getServices().isRanked());
    }

    @Test
    public void anInvitationOpensTheOnlineMenuAndIsAccepted() {
        // An invitation at the main menu switches to the online menu. Request 10001's result
        // accepts it and 10002 joins the room. Peer p_1 then sends the 35-byte setup: type 1, an
        // int at offset 1 and seed 42 at offset 5.
        Invitation invitation = Games.RealTimeMultiplayer.peerInvites("friend");
        device.run(500);
        assertTrue(game.getScreen() instanceof MultiplayerMenuScreen);
        answer(10001, new Intent().putExtra("invitation", invitation));
        answer(10002, null);
        byte[] config = new byte[35];
        config[0] = 1;
        ByteCodec.writeInt(config, 1, 7001);
        ByteCodec.writeLong(config, 5, 42L);
        Games.RealTimeMultiplayer.peerSends("p_1", config);
        device.run(500);
        byte[] ready = Games.RealTimeMultiplayer.takeSent("p_1").get(0);
        assertEquals(2, ready[0]);
        assertArrayEquals(game.toBytes(), Arrays.copyOfRange(ready, 1, 23));
        assertTrue(game.getScreen() instanceof ArcadeScreen);
        assertEquals(42L, game.getServices().getSeed());
        assertFalse(game.getServices().isRanked());
    }

    @Test
    public void aResumeAndBackBeforeTheOnlineMenuHasLoadedWaitForIt() {
        // Pause, resume and back all come before any frame has run; half a second later COMPETE
        // must be drawn.
        game.setScreen(new MultiplayerMenuScreen(game, false));
        device.controller.pause().resume();
        device.back();
        device.run(500);
        assertTrue(BitmapFont.drawnTexts().toString(), Device.shows("COMPETE"));
    }

    @Test
    public void thePeerLeavingEndsTheMatch() {
        // After 6 s the peer leaves, and 4 s later the game is back on the online menu with next
        // level 10, as in the rival-disconnect test and unlike the 20 of the penalty tests.
        String peer = rankedMatch();
        peerPlays(peer, 6000);
        Games.RealTimeMultiplayer.peerLeaves(peer);
        device.run(4000);
        assertTrue(game.getScreen() instanceof MultiplayerMenuScreen);
        assertEquals(0, game.getReward());
        assertEquals(10, game.getNextLevel());
    }

    @Test
    public void leavingARankedMatchCostsThePenalty() {
        // The pause overlay shows 16 half a second after back and 15 a second later. After 15 s
        // more it is gone and play is unfrozen, and EXIT then leaves next level at 20.
        rankedMatch();
        device.run(4000);
        device.back();
        device.run(500);
        assertEquals(BitmapFont.drawnTexts().toString(), "16", countdown());
        device.run(1000);
        assertEquals("15", countdown());
        device.run(15000);
        assertFalse(BitmapFont.drawnTexts().toString(), Device.shows("Play Resumes in"));
        assertFalse(((ArcadeScreen) game.getScreen()).gameFrozen);
        device.back();
        device.run(500);
        device.tap("EXIT");
        assertEquals(0, game.getReward());
        assertEquals(20, game.getNextLevel());
    }

    @Test
    public void losingTheConnectionInARankedMatchCostsThePenalty() {
        String peer = rankedMatch();
        peerPlays(peer, 4000);
        // Drops the local connection for 5000 ms, so the drop tap is made while disconnected and
        // YOU LOST with a PENALTY of -5 is shown.
        Games.RealTimeMultiplayer.disconnectLocal(5000);
        drop();
        assertTrue(BitmapFont.drawnTexts().toString(), Device.shows("YOU LOST") && Device.shows("PENALTY") && Device.shows("-5"));
        device.run(2500);
        assertTrue(game.getScreen() instanceof MultiplayerMenuScreen);
        assertEquals(0, game.getReward());
        assertEquals(20, game.getNextLevel());
    }

    @Test
    public void aMoveToARivalWhoLostTheConnectionEndsTheMatchWithoutPenalty() {
        String peer = rankedMatch();
        peerPlays(peer, 4000);
        // Here the peer's connection is lost instead, so the same drop ends the match without a
        // penalty and next level stays 10.
        Games.RealTimeMultiplayer.peerDisconnects(peer);
        drop();
        assertTrue(BitmapFont.drawnTexts().toString(), Device.shows("YOUR OPPONENT") && Device.shows("LOST NETWORK"));
        device.run(2500);
        assertTrue(game.getScreen() instanceof MultiplayerMenuScreen);
        assertEquals(0, game.getReward());
        assertEquals(10, game.getNextLevel());
    }

    @Test
    public void losingTheConnectionDuringSetupShowsAnErrorThenTheOnlineMenu() {
        roomWithRival();
        // Kept to show that the online menu reached after the error is a different screen object
        // from the one shown during setup.
        Object setup = game.getScreen();
        assertTrue(Device.shows("SETUP"));
        // With 0 passed here, the error is drawn within half a second and the menu follows 3 s
        // later.
        Games.RealTimeMultiplayer.disconnectLocal(0);
        device.run(500);
        assertTrue(BitmapFont.drawnTexts().toString(), Device.shows("CONNECTION") && Device.shows("ERROR"));
        device.run(3000);
        assertTrue(game.getScreen() instanceof MultiplayerMenuScreen && game.getScreen() != setup);
        assertTrue(Device.shows("PLAY"));
    }
}
