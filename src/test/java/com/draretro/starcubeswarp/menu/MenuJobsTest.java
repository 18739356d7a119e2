/*
 * Drives the menus and single-player rounds from the main menu of a Robolectric launcher, with a
 * fresh Device for each test. tap() finds a visible scene2d actor by caption or listener class in
 * the current SettingsMenu's stage, turns its centre into screen coordinates and taps it. texts()
 * joins the drawn texts, so assertions can match runs of neighbouring captions. Started intents
 * are read from the activity's shadow. Private fields are reached by reflection, as in endRound,
 * which pushes a round to its end screen.
 */
package com.draretro.starcubeswarp.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.Device;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.MainMenuScreen;
import com.draretro.starcubeswarp.util.ScreenId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Audio.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuJobsTest {
    private Device device;
    private GameManager game;

    @Before
    public void atMainMenu() {
        device = Device.atMainMenu();
        game = device.game();
    }

    /**
     * Reads a field declared on the owner's own class only, so inherited fields are not found. Any
     * reflection failure becomes an AssertionError that fails the test at once.
     */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private SettingsMenu menu() {
        Object screen = game.getScreen();
        // The arcade screen keeps its menu in pauseMenu and other screens in menu.
        return (SettingsMenu) field(screen, screen instanceof ArcadeScreen ? "pauseMenu" : "menu");
    }

    /** The topmost shown actor that is a button with this caption, or that has a listener of this class. */
    private Actor find(Object what, Actor actor, Actor found) {
        // An invisible actor hides its whole subtree, so no hidden button is ever matched.
        if (!actor.isVisible())
            return found;
        // what is compared both as a caption string and as a listener class. Later matches in
        // depth-first order overwrite earlier ones, so the last visible match is returned.
        if (what.equals(actor instanceof com.badlogic.gdx.scenes.scene2d.ui.TextButton ? ((com.badlogic.gdx.scenes.scene2d.ui.TextButton) actor).getLabel().getText().toString() : null))
            found = actor;
        for (Object listener : actor.getListeners())
            if (listener.getClass() == what)
                found = actor;
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group)
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren())
                found = find(what, child, found);
        return found;
    }

    private void tap(Object what) {
        Actor actor = find(what, menu().stage.getRoot(), null);
        assertTrue("no button " + what + " in " + texts(), actor != null);
        // The centre comes in stage coordinates with y up. Subtracting from the screen height
        // gives the top-down tap y: a centre at 1700 on a 1920 px screen is tapped at 220.
        float[] p = actor.localToStage(actor.getWidth() / 2, actor.getHeight() / 2);
        device.tap((int) p[0], (int) (com.badlogic.gdx.Gdx.graphics.getHeight() - p[1]));
        device.run(500);
    }

    /** What the screen shows: its texts, without their positions. */
    private static String texts() {
        // Drops each " @x,y" suffix, negative coordinates included, and frames the list with bars,
        // so a check like "|Retry?|YES|NO|" matches whole neighbouring texts in drawing order.
        return "|" + String.join("|", BitmapFont.drawnTexts()).replaceAll(" @-?\\d+,-?\\d+", "") + "|";
    }

    private String opened() {
        // Takes the next started activity off the shadow, so each call reports a new one, or null
        // when none was started.
        android.content.Intent intent = shadowOf(device.activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void exitLeavesTheApp() {
        tap("EXIT");
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void playOpensTheLevelsAfterTheTutorial() {
        // Without completed training, PLAY starts the tutorial instead, as tutorial() shows.
        game.completeTraining(1);
        tap("PLAY");
        assertTrue(texts(), texts().contains("LEVELS"));
        assertEquals(ScreenId.MENU_ARCADE, game.getScreens().getMode());
    }

    private void cellPage() {
        game.completeTraining(1);
        tap("PLAY");
        tap(Arcade5Level1Listener.class);
    }

    @Test
    public void aLevelShowsItsCells() {
        cellPage();
        assertEquals(ScreenId.MENU_ARCADE_5_1, game.getScreens().getMode());
        assertTrue(texts(), texts().contains("YOUR XP") && texts().contains(game.getScoreboard().buildLabel(1, 1)));
    }

    private ArcadeScreen round() {
        cellPage();
        tap(Cell1Listener.class);
        return (ArcadeScreen) game.getScreen();
    }

    @Test
    public void aCellStartsItsRound() {
        ArcadeScreen screen = round();
        assertFalse(screen.isTutorial);
        assertEquals(1, game.getScoreboard().getVariant());
        assertEquals(1, game.getScoreboard().getLevelNumber());
        device.run(1000);
        assertTrue(texts(), texts().contains("Target"));
    }

    @Test
    public void theSpecialGameIsSetThenStarted() {
        game.getScreens().setMode(ScreenId.MENU_ARCADE_SPECIAL);
        game.setScreen(new MainMenuScreen(game, false));
        device.run(500);
        int size = game.getScoreboard().getGridSize(), colors = game.getScoreboard().getSequenceLength();
        // Each step picks the direction that stays in range: a size below 8 goes up, otherwise
        // down, and more than 3 colours goes down, otherwise up. Size 5 with 3 colours becomes 6
        // and 4.
        tap(size < 8 ? GridSizeUpListener.class : GridSizeDownListener.class);
        tap(colors > 3 ? ColorsDownListener.class : ColorsUpListener.class);
        assertEquals(size < 8 ? size + 1 : size - 1, game.getScoreboard().getGridSize());
        assertEquals(colors > 3 ? colors - 1 : colors + 1, game.getScoreboard().getSequenceLength());
        tap(SpecialListener.class);
        assertTrue(game.getScreen() instanceof ArcadeScreen);
        assertTrue(game.getScoreboard().getWorld() < 0);
    }

    @Test
    public void scoresShowTheXp() {
        game.completeTraining(2);
        tap("SCORES");
        // The XP label, its colon and the total must be drawn directly one after another.
        assertTrue(texts(), texts().contains("|EXPERIENCE|POINTS:|" + game.getTotal() + "|"));
    }

    @Test
    public void leaderboardsOpenAndTheWaitingEndsOnReturn() {
        tap("SCORES");
        tap(AllLeaderboardsListener.class);
        assertTrue(texts(), texts().contains("WAITING"));
        assertTrue(shadowOf(device.activity).getNextStartedActivityForResult() != null);
        // Leaving and returning to the activity is what clears the WAITING text within 100 ms.
        device.controller.pause().resume();
        device.run(100);
        assertFalse(texts(), texts().contains("WAITING"));
    }

    @Test
    public void achievementsOpen() {
        tap("SCORES");
        tap(AchievementsListener.class);
        assertTrue(shadowOf(device.activity).getNextStartedActivityForResult() != null);
    }

    @Test
    public void signOutIsConfirmedAndSignInReturns() {
        // The player starts signed in at the main menu. NO closes the popup without signing out,
        // YES signs out, and sign-in is checked after another half second.
        tap(OptionsButtonListener.class);
        assertTrue(device.activity.isSignedIn());
        tap(SignOutListener.class);
        tap("NO");
        assertFalse(menu().isPopupShowing());
        assertTrue(device.activity.isSignedIn());
        tap(SignOutListener.class);
        assertTrue(texts(), texts().contains("Sign Out now?"));
        tap("YES");
        assertFalse(device.activity.isSignedIn());
        tap(SignInListener.class);
        device.run(500);
        assertTrue(device.activity.isSignedIn());
    }

    @Test
    public void soundAndMusicAreSwitchedOff() {
        tap(OptionsButtonListener.class);
        tap("SOUND ON");
        tap("MUSIC ON");
        assertFalse(game.isSoundEnabled());
        assertFalse(game.isMusicEnabled());
        assertTrue(game.getPrefs().getBoolean("soundDisabled") && game.getPrefs().getBoolean("musicDisabled"));
        assertTrue(texts(), texts().contains("SOUND OFF") && texts().contains("MUSIC OFF"));
    }

    @Test
    public void privacyOpensThePolicy() {
        tap(OptionsButtonListener.class);
        tap(PrivacyButtonListener.class);
        assertEquals("android.intent.action.VIEW http://www.developer.example/game/privacy.html", opened());
    }

    @Test
    public void theFirstAboutVisitEarnsOneXp() {
        int xp = game.getTotal();
        // The first ABOUT visit adds 1 to the total and shows the thanks; after OK and BACK, a
        // second visit shows neither.
        tap("ABOUT");
        assertEquals(xp + 1, game.getTotal());
        assertTrue(texts(), texts().contains("Thank you for"));
        tap("OK");
        tap("BACK");
        tap("ABOUT");
        assertFalse(texts(), texts().contains("Thank you for"));
        assertEquals(xp + 1, game.getTotal());
    }

    @Test
    public void aboutLinksOpenTheirSites() {
        tap("ABOUT");
        // OK dismisses what ABOUT opens with before any link is tapped.
        tap("OK");
        tap(WwwListener.class);
        assertEquals("android.intent.action.VIEW http://www.studio.example/game/", opened());
        tap(LibgdxListener.class);
        assertEquals("android.intent.action.VIEW http://www.libgdx.com", opened());
    }

    @Test
    public void theDebugBuildTogglesTheFrameStats() {
        // Level 3 is libGDX's debug log level. The main menu is rebuilt after raising it, before
        // ABOUT is opened.
        com.badlogic.gdx.Gdx.app.setLogLevel(3);
        game.setScreen(new MainMenuScreen(game, false));
        device.run(500);
        tap("ABOUT");
        tap("OK");
        tap(FpsListener.class);
        // The first tap turns trackFrameTime on and an F text is drawn; the second tap turns both
        // off.
        assertTrue(texts(), GameManager.trackFrameTime && texts().contains("|F|"));
        tap(FpsListener.class);
        assertFalse(texts(), GameManager.trackFrameTime || texts().contains("|F|"));
    }

    @Test
    public void musicCreditsPlayATrackAndLinkTheLicence() {
        tap("ABOUT");
        tap("OK");
        tap(Music1ButtonListener.class);
        assertTrue(texts(), texts().contains("Buried In Time"));
        tap(Music1PlayListener.class);
        device.run(3000);
        // Three seconds after the play tap, the track's Music asset from the asset manager must be
        // playing.
        assertTrue(((com.badlogic.gdx.audio.Music) game.getAssets().get("music/Cloud_Seed_-_Buried_In_Time.ogg", com.badlogic.gdx.audio.Music.class)).isPlaying());
        tap(LicenseButtonListener.class);
        assertEquals("android.intent.action.VIEW http://creativecommons.org/licenses/by/3.0/", opened());
        tap("BACK");
        assertFalse(menu().isPopupShowing());
    }

    @Test
    public void socialInvites() {
        tap(ShareButtonListener.class);
        tap("INVITE");
        assertTrue(shadowOf(device.activity).getNextStartedActivityForResult() != null);
    }

    @Test
    public void socialShares() {
        tap(ShareButtonListener.class);
        tap("SHARE");
        assertEquals("android.intent.action.CHOOSER null", opened());
    }

    @Test
    public void socialRates() {
        tap(ShareButtonListener.class);
        tap("RATE");
        assertEquals("android.intent.action.VIEW market://details?id=" + device.activity.getPackageName(), opened());
    }

    @Test
    public void theCellPageIconsOpenSocialAndScoresAndBackReturns() {
        // Back from the social page returns to the level's cell page, not the main page.
        cellPage();
        tap(ShareIconListener.class);
        assertEquals(ScreenId.MENU_SHARE, game.getScreens().getMode());
        device.back();
        device.run(300);
        assertEquals(ScreenId.MENU_ARCADE_5_1, game.getScreens().getMode());
        tap(ExpIconListener.class);
        assertTrue(texts(), texts().contains("EXPERIENCE"));
    }

    @Test
    public void theBackArrowReturnsToTheMainPage() {
        tap(OptionsButtonListener.class);
        tap("BACK");
        assertEquals(ScreenId.MENU, game.getScreens().getMode());
        assertTrue(texts(), texts().contains("ONLINE"));
    }

    @Test
    public void pauseAndResume() {
        ArcadeScreen screen = round();
        // Five seconds into the round, back freezes it under the pause menu, where sound can be
        // switched. RESUME unfreezes it, and a second back plus EXIT leads to the main menu.
        device.run(5000);
        device.back();
        device.run(300);
        assertTrue(screen.gameFrozen);
        assertTrue(texts(), texts().contains("GAME"));
        tap("SOUND ON");
        assertFalse(game.isSoundEnabled());
        tap("RESUME");
        assertFalse(screen.gameFrozen);
        device.back();
        device.run(300);
        tap("EXIT");
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    private void endRound(ArcadeScreen screen, long score) {
        // After 6 s, the left board's private matchState is reached by reflection: score is passed
        // to addElapsed and recoilTimer is restarted with 100. Six more seconds let the end screen
        // appear.
        device.run(6000);
        com.draretro.starcubeswarp.GameState state = (com.draretro.starcubeswarp.GameState) field(screen.leftBoard, "matchState");
        state.addElapsed(score);
        state.recoilTimer.startWithDuration(100);
        device.run(6000);
    }

    @Test
    public void aLostRoundShowsItsScoreAndNoReturnsToTheCellPage() {
        // With 0 passed, the round ends in the retry prompt; its leaderboard button starts an
        // activity, and NO leads back to the cell page.
        endRound(round(), 0);
        assertTrue(texts(), texts().contains("|YOUR SCORE|") && texts().contains("|Retry?|YES|NO|"));
        tap(LeaderboardButtonListener.class);
        assertTrue(shadowOf(device.activity).getNextStartedActivityForResult() != null);
        tap("NO");
        device.run(1000);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(ScreenId.MENU_ARCADE_5_1, game.getScreens().getMode());
        assertTrue(texts(), texts().contains("YOUR XP"));
    }

    @Test
    public void aCompletedCellShowsItsCardsThenTheSharePrompt() {
        // With cell 1 done and rank 17, cell 2 is played with 100000. Three cards follow in order:
        // completion, unlocked levels, then unlocked multiplayer. After them come the share prompt
        // on the cell page and cell 2 and level 2 marked in the progress.
        game.completeCell(1, 1);
        game.setRank(17);
        cellPage();
        tap(Cell2Listener.class);
        endRound((ArcadeScreen) game.getScreen(), 100000);
        assertTrue(texts(), texts().contains("|COMPLETED!|") && texts().contains("|YOU EARNED"));
        tap("OK");
        assertTrue(texts(), texts().contains("|GREAT!|You unlocked|levels|"));
        tap("OK");
        assertTrue(texts(), texts().contains("|You|unlocked|multiplayer|competition|"));
        tap("OK");
        device.run(1000);
        assertTrue(game.isCubeDone(1, 2) && game.isLevelUnlocked(2));
        assertEquals(ScreenId.MENU_ARCADE_5_1, game.getScreens().getMode());
        assertTrue(texts(), texts().contains("|Please|share|"));
    }

    private ArcadeScreen tutorial() {
        tap("PLAY");
        // With no completed training, PLAY goes straight into the tutorial round.
        ArcadeScreen screen = (ArcadeScreen) game.getScreen();
        assertTrue(screen.isTutorial);
        device.run(1000);
        return screen;
    }

    @Test
    public void theTutorialRunsItsStepsToTheEnd() {
        tutorial();
        StringBuilder seen = new StringBuilder(texts());
        // Polls once a second for at most 90 s, appending the texts seen each time, so the order
        // of the tutorial's steps can be checked afterwards.
        for (int i = 0; i < 90 && !texts().contains("FINISHED!"); i++) {
            device.run(1000);
            seen.append(texts());
        }
        assertTrue(seen.toString(), seen.indexOf("Duration:") < seen.indexOf("GAME CONTROLS")
            && seen.indexOf("GAME CONTROLS") < seen.indexOf("Cubes of the same color")
            && seen.indexOf("Cubes of the same color") < seen.indexOf("Game ends when time is over"));
        assertTrue(texts(), texts().contains("|TUTORIAL|FINISHED!|OK|GREAT!|1|"));
        // Six seconds pass after FINISHED! before OK is tapped. The total is then 1, with training
        // 1 marked done.
        device.run(6000);
        tap("OK");
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertTrue(game.tutorialShown && game.isTrainingDone(1));
        assertEquals(1, game.getTotal());
    }

    @Test
    public void aTouchInTheTutorialSaysItIsNotInteractiveAndBackPausesIt() {
        ArcadeScreen screen = tutorial();
        device.run(5000);
        // The centre of the 1080x1920 screen; a touch there only brings up the notice that the
        // tutorial is not interactive.
        device.tap(540, 960);
        device.run(500);
        assertTrue(texts(), texts().contains("|Tutorial|is not|interactive|"));
        device.run(2000);
        device.back();
        device.run(300);
        assertTrue(texts(), texts().contains("|TUTORIAL|PAUSED|"));
        tap("RESUME");
        assertFalse(screen.gameFrozen || menu().isPopupShowing());
        // After RESUME, one back pauses again and a second back leaves for the main menu.
        device.back();
        device.run(300);
        device.back();
        device.run(300);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void skipLeavesTheTutorial() {
        tutorial();
        // SKIP still marks the tutorial as shown.
        tap("SKIP");
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertTrue(game.tutorialShown);
    }
}
