/*
 * Plays the single-player round under Robolectric on a 1080x1920 screen, using the Device helper
 * whose run advances the game by milliseconds and whose tap takes pixels counted from the top.
 * Helpers start a cell directly, encode a grid as text, count coloured cubes, plant a red group of
 * four and press the drop button. The tests drive the round through menu taps, key presses and app
 * restarts. They check scoring, clearing, timing, the end of the round and the paused round that a
 * restart restores.
 */
package com.draretro.starcubeswarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.draretro.starcubeswarp.util.CubeColor;
import com.draretro.starcubeswarp.util.CubeKind;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The single-player round on the launcher's 1080x1920 screen, as a cell of the menu starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Audio.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class ArcadeRoundTest {

    /**
     * Empties the static Games state before each test, so scores or snapshots left by an earlier
     * test cannot show up here.
     */
    @Before
    public void emptyServices() {
        Games.reset();
    }

    /** What the level 1 cell 1 button does, then the countdown. */
    private static ArcadeScreen startCell(Device device) {
        // Placement 1, 1 with false picks level 1 cell 1 as a normal round; the practice test
        // passes true both here and to the screen.
        device.run(300);
        GameManager game = device.game();
        game.getScoreboard().applyPlacement(1, 1, false);
        game.setScreen(new ArcadeScreen(game, false, false));
        // 5000 ms covers the countdown, so the returned screen's round is already in play.
        device.run(5000);
        return (ArcadeScreen) game.getScreen();
    }

    private static String cubes(CubeGrid grid, int columns, int rows) {
        // Goes column by column, appending the colour ordinal and then the kind ordinal of each
        // cube, so equal strings mean every cube has the same colour and kind in the same place.
        StringBuilder text = new StringBuilder();
        for (int x = 0; x < columns; x++)
            for (int y = 0; y < rows; y++)
                text.append(grid.getCube(x, y).getColor().ordinal()).append(grid.getCube(x, y).getKind().ordinal());
        return text.toString();
    }

    private static int coloured(CubeGrid grid, int columns, int rows) {
        // A cube counts only if it has a colour; cells without one are empty.
        int count = 0;
        for (int x = 0; x < columns; x++)
            for (int y = 0; y < rows; y++)
                count += grid.getCube(x, y).hasColor() ? 1 : 0;
        return count;
    }

    /** A group of four red cubes in the first row, the first of them of the given kind. */
    private static void redRow(CubeGrid grid, CubeKind first) {
        for (int x = 0; x < 4; x++) {
            CubeKind kind = x == 0 ? first : CubeKind.NONE;
            grid.getCube(x, 0).init(CubeColor.RED, kind, 0);
            // refreshTexture gets the same ordinals that init stored, so the cube also looks red
            // and of the given kind.
            grid.getCube(x, 0).refreshTexture(CubeColor.RED.ordinal(), kind.ordinal());
        }
    }

    /** The middle button: the tray's front row falls into the board. */
    private static void drop(Device device, GameplayController player) {
        // The cast applies to the sum before halving, so bounds of 500.6 and 579.4 give 1080 and
        // then x 540. The drop zone's middle is subtracted from 1920 to turn its bottom-up bounds
        // into a tap measured from the top.
        device.tap((int) (player.touchCenterMin + player.touchCenterMax) / 2,
                1920 - (int) ((player.dropZoneMin + player.dropZoneMax) / 2));
    }

    @Test
    public void aCellStartsARoundWhoseButtonsTiltTheBoardAndDropTheTray() {
        Device device = new Device();
        device.run(5000);
        int[][] taps = {{540, 384}, {540, 1680}, {289, 621}, {327, 704}}; // PLAY, SKIP the tutorial, 5x5, cell 1
        // Each tap is followed by 500 ms so the next page is showing before the next tap.
        for (int[] tap : taps) {
            device.tap(tap[0], tap[1]);
            device.run(500);
        }
        device.run(5000);
        GameplayController player = ((ArcadeScreen) device.game().getScreen()).leftBoard;
        assertTrue(player.matchState.isPlaying());
        // A value under 60 shows the timer is counting down, and both the SCORE label and that
        // number must be on screen.
        int seconds = player.matchState.recoilTimer.getRemainingSecondsCeil();
        assertTrue(seconds < 60 && Device.shows("SCORE") && Device.shows(String.valueOf(seconds)));
        int y = 1920 - (int) ((player.dropZoneMin + player.dropZoneMax) / 2);

        // the middle button lets the tray's front row fall into the board
        int front = coloured(player.cubeQueue, 5, 1);
        // The board must then hold exactly the front row's coloured cubes, which also needs it to
        // start with none.
        device.tap((int) (player.touchCenterMin + player.touchCenterMax) / 2, y);
        device.run(1000);
        assertEquals(front, coloured(player.board, 5, 5));

        // the side buttons tilt the board one way and the other, and it comes back upright
        device.tap((int) (player.buttonLeftX + player.touchLeftMax) / 2, y);
        // The tilt shows at once, before any frame runs, and a second later the angle is exactly 0
        // again.
        assertTrue(player.matchState.getAngle() > 0);
        device.run(1000);
        assertEquals(0, player.matchState.getAngle(), 0);
        device.tap((int) (player.touchRightMin + player.touchRightMax) / 2, y);
        assertTrue(player.matchState.getAngle() < 0);
        device.run(1000);
        assertFalse(player.matchState.isPaused());
    }

    @Test
    public void aGroupOfFourSameColouredCubesScoresAndIsCleared() {
        Device device = new Device();
        GameplayController player = startCell(device).leftBoard;
        redRow(player.board, CubeKind.NONE);
        Material cube = (Material) player.board.getCube(0, 0).modelInstance.materials.get(0);
        Object texture = cube.get(TextureAttribute.Diffuse);
        // assertNotSame compares references, so after 300 ms the cube must hold a different
        // diffuse texture object.
        device.run(300);
        assertNotSame("a lit cube shows its lit texture", texture, cube.get(TextureAttribute.Diffuse));
        device.run(1200);
        // 4 cubes x 10 points, and the straight four fills a shape slot worth 100
        assertEquals(140, player.matchState.getElapsed());
        assertEquals(0, coloured(player.board, 5, 5));
        // The board is empty and the four cleared cubes are now counted as ammo.
        assertEquals(4, player.matchState.getAmmo());

        // the 4 collected cubes are ink for one special cube: the next row brings an EXPLODE cube
        drop(device, player);
        device.run(2000);
        // With two ordinals per cube, the pattern matches when some pair in the tray's two rows
        // ends in kind ordinal 1.
        assertTrue(cubes(player.cubeQueue, 5, 2).matches("(..)*.1(..)*"));
        assertEquals(0, player.matchState.getCappedScore());
    }

    @Test
    public void whenTheTimeRunsOutAReachedTargetCompletesTheCellAndUnlocksTheNext() {
        Device device = new Device();
        ArcadeScreen screen = startCell(device);
        screen.leftBoard.addScore(6000);
        // The round must still run after 56 s and be over within 3 s more. The 6000 points added
        // earlier reach the target, so the end completes cell 1,1 and unlocks only cell 1,2.
        device.run(56000);
        assertFalse(screen.matchEnded);
        device.run(3000);
        assertTrue(screen.matchEnded);
        assertTrue(Device.shows("GAME") && Device.shows("OVER"));
        assertTrue(device.game().isCubeDone(1, 1));
        assertTrue(device.game().isCellUnlocked(1, 2));
        assertFalse(device.game().isCellUnlocked(1, 3));
    }

    @Test
    public void aGameLeftWithTheAppIsResumedPausedOnTheNextStart() {
        Device device = new Device();
        GameplayController player = startCell(device).leftBoard;
        drop(device, player);
        device.run(1000);
        String board = cubes(player.board, 5, 5) + cubes(player.cubeQueue, 5, 2);
        int seconds = player.matchState.recoilTimer.getRemainingSecondsCeil();
        // Destroying the activity after a drop saves the round. The next Device's 6000 ms pass the
        // splash and land on that round, frozen, with identical cubes and the same remaining
        // seconds.
        device.controller.pause().stop().destroy();

        Device again = new Device();
        again.run(6000);
        ArcadeScreen screen = (ArcadeScreen) again.game().getScreen();
        GameplayController resumed = screen.leftBoard;
        assertTrue(screen.gameFrozen);
        assertEquals(board, cubes(resumed.board, 5, 5) + cubes(resumed.cubeQueue, 5, 2));
        assertEquals(seconds, resumed.matchState.recoilTimer.getRemainingSecondsCeil());
        // Once resumed, two seconds of play take two seconds off the timer, and the saved-game
        // flag is cleared.
        screen.resumePlay();
        again.run(2000);
        assertTrue(resumed.matchState.isPlaying());
        assertEquals(seconds - 2, resumed.matchState.recoilTimer.getRemainingSecondsCeil());
        assertFalse(again.game().getPrefs().getBoolean("paused"));
    }

    private static int msUntilCleared(Device device, CubeGrid grid, CubeKind first) {
        // Steps 16 ms frames until no coloured cube is left, giving up at 5000 ms, and returns the
        // time in whole frames; a group that never clears reports 5008.
        redRow(grid, first);
        int ms = 0;
        for (; coloured(grid, 5, 5) > 0 && ms < 5000; ms += 16)
            device.run(16);
        return ms;
    }

    @Test
    public void anExplodingGroupWaitsAStepBeforeItsExplosionIsCleared() {
        Device device = new Device();
        GameplayController player = startCell(device).leftBoard;
        // The plain group is timed first and its clearing leaves the board empty, so the exploding
        // group starts from the same state.
        int plain = msUntilCleared(device, player.board, CubeKind.NONE);
        int exploding = msUntilCleared(device, player.board, CubeKind.EXPLODE);
        // the explosion's pass, then the 200 ms step and the 500 ms lock of the pass after it
        assertTrue(exploding + " after " + plain, exploding - plain >= 700);
    }

    private static void key(Device device, int code) {
        // Down, 50 ms, up, then 500 ms, so the key's effect is in place for the next check.
        device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        device.run(50);
        device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        device.run(500);
    }

    @Test
    public void theKeyboardPausesAndResumesTheRoundAndItsPauseIsWhatTheNextStartResumes() {
        Device device = new Device();
        ArcadeScreen screen = startCell(device);
        GameplayController player = screen.leftBoard;
        key(device, KeyEvent.KEYCODE_M);
        assertTrue(screen.gameFrozen);
        key(device, KeyEvent.KEYCODE_R);
        // The freeze is checked as lifted only after a further 500 ms on top of the key helper's
        // wait.
        device.run(500);
        assertFalse(screen.gameFrozen);

        drop(device, player);
        device.run(1000);
        // The board is captured after the M pause, and the next start must restore exactly this
        // board and tray.
        key(device, KeyEvent.KEYCODE_M);
        String board = cubes(player.board, 5, 5) + cubes(player.cubeQueue, 5, 2);
        device.controller.pause().stop().destroy();
        Device again = new Device();
        again.run(6000);
        GameplayController resumed = ((ArcadeScreen) again.game().getScreen()).leftBoard;
        assertEquals(board, cubes(resumed.board, 5, 5) + cubes(resumed.cubeQueue, 5, 2));
    }

    @Test
    public void aPracticeRunStartsItsOwnRoundWhileAGameIsSaved() {
        Device device = new Device();
        device.run(300);
        GameManager game = device.game();
        // A saved game is flagged, yet with true passed for practice the new screen starts its own
        // round, playing with coloured cubes in the tray's front row.
        game.getPrefs().putBoolean("paused", true);
        game.getScoreboard().applyPlacement(1, 1, true);
        game.setScreen(new ArcadeScreen(game, false, true));
        device.run(5000);
        GameplayController player = ((ArcadeScreen) game.getScreen()).leftBoard;
        assertTrue(player.matchState.isPlaying());
        assertTrue(coloured(player.cubeQueue, 5, 1) > 0);
    }
}
