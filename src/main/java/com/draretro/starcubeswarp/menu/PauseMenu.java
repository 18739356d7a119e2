/*
 * Builds the scene2d overlays a game screen shows on top of play: the pause menu, the start card,
 * the end-of-match results for single, friend and multiplayer games, network waiting and error
 * notices, unlock and completion notices, and the tutorial overlays. The constructor prebuilds
 * reusable groups (pause, waiting, error, main results, OK, replay, leaderboard) once. The show
 * methods attach them to the stage, and clearGroups detaches all four top-level ones. One-shot
 * notices (start card, record, unlocks, tutorial screens) are built fresh on each call and added
 * on top. Button listeners and delayed tasks receive this instance. A few fields carry state
 * between calls: the pending multiplayer unlock, the record and experience to report, the tutorial
 * interactivity flag and the exit-confirm flag.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.GameManager;

/** Renders the pause menu and the in-game overlays. */
public class PauseMenu extends SettingsMenu {
    /**
     * Screen being overlaid; every read of gameData, timedMode, isPractice, unlockResult and
     * leftBoard, and the exitGame call, goes through it.
     */
    protected final ArcadeScreen game;
    private Label retryLabel;

    /**
     * Cleared by showTutorialNotice and set back by resumeTutorial, which does its work only while
     * this is false; isInteractive does not read it.
     */
    boolean interactive;
    /**
     * Shared end-of-game overlay: a full mask plus the level and progress labels from buildGroups.
     * Each end screen clears it from the stage, adds its containers to it and attaches it again.
     */
    private Group mainGroup;
    /**
     * Built once by buildPauseMenu; its layout follows game.timedMode and the ranked status as
     * they were at construction.
     */
    private Group pauseGroup;
    /**
     * tutorialGroup stays null until showTutorialNotice builds it. resumeTutorial only touches it
     * when interactive is false, which only showTutorialNotice sets here, so the notice exists by
     * then.
     */
    private Group waitingGroup, errorGroup, okGroup, tutorialGroup, replayGroup, leaderboardGroup;
    /**
     * Up, down and checked images for the leaderboard button, plus the image for the decorative
     * Google Play icon, all looked up in the constructor atlas.
     */
    private TextureRegionDrawable leaderButton, leaderButtonDown, googlePlayButton;

    /**
     * countdownLabel holds only the digits that setCountdown writes; it is attached to the pause
     * menu only in timed mode.
     */
    private Label pausedLabel, countdownLabel, winLabel;
    /**
     * titleLabel and scoreLabel are rewritten by showEndGameSingle; errorLabel by showError.
     */
    private Label loseLabel, errorLabel, titleLabel, scoreLabel;
    /**
     * Built in buildGroups but not attached; the end screens pick the ones they need into
     * mainGroup.
     */
    private Container loseContainer, titleContainer, scoreContainer;
    private Container winContainer;
    /**
     * Filled by updateStats from gameData each time an end screen is shown.
     */
    private Label levelLabel, fallTypeLabel;

    /**
     * Set only by showEndGameMultiplayer when the result is a new record, and read later by
     * showNewRecord; otherwise it keeps its previous value.
     */
    int recordScore;
    private int xpEarned;
    /**
     * Last number written into countdownLabel, so setCountdown only rebuilds the text when the
     * value changes. Starting at 0 means a first call with 0 leaves the label empty.
     */
    private int displayedCountdown;
    /**
     * Set by showEndGameSingle when the total crosses 20 during this game; consumed once by
     * continueAfterDialog.
     */
    private boolean unlockPending;
    /**
     * True from showExitConfirm until resetState, so a second BACK can be told apart from the
     * first.
     */
    private boolean exitConfirmShown;

    /**
     * The order of steps matters. game must be set before buildPauseMenu, which reads
     * game.timedMode and gameData. The pause, win, lose, title and score labels must exist before
     * buildPauseMenu and buildGroups wrap them in containers. labelStyle, font, stage,
     * screenWidth, screenHeight and buttonSize are inherited and set up by the superclass
     * constructor.
     */
    public PauseMenu(ArcadeScreen game, GameManager gameManager, TextureAtlas atlas, Array fonts, int screenWidth, int screenHeight, SpriteBatch batch) {
        super(gameManager, atlas, fonts, screenWidth, screenHeight, batch);
        this.game = game;

        leaderButton = new TextureRegionDrawable(atlas.findRegion("buttonLeader"));
        leaderButtonDown = new TextureRegionDrawable(atlas.findRegion("buttondownLeader"));
        googlePlayButton = new TextureRegionDrawable(atlas.findRegion("google_play_games"));

        pausedLabel = new Label("GAME\nPAUSED", labelStyle);
        // Alignment 1 is the libGDX Align.center value, so each line of the multi-line text is
        // centered.
        pausedLabel.setAlignment(1);
        winLabel = new Label("YOU\nWIN!!!", labelStyle);
        winLabel.setAlignment(1);
        loseLabel = new Label("YOU\nLOSE!", labelStyle);
        loseLabel.setAlignment(1);
        titleLabel = new Label("", labelStyle);
        titleLabel.setAlignment(1);
        // A copy of Color.GREEN is passed so the style never shares the library's constant color
        // object.
        LabelStyle scoreStyle = new LabelStyle(font, new Color(Color.GREEN));
        scoreLabel = new Label("", scoreStyle);
        scoreLabel.setAlignment(1);

        // Builds the waiting and error groups; they do not depend on the pause menu or the result
        // groups.
        initNetworkGroups();

        buildPauseMenu();

        // The single-player unlock notice stays off until an end screen finds the threshold
        // crossed.
        unlockPending = false;
        interactive = true;

        buildGroups();

        // Chained assignment sets all three counters to 0.
        xpEarned = recordScore = displayedCountdown = 0;
    }

    // Shows an overlay displaying the change in score. If the game was won the change is shown as positive,
    // otherwise as negative.
    private void showScoreChange(boolean gained, int newScore, int change, boolean newRecord, int xpEarned) {
        // Show change in score
        Label changeLabel;
        // gained only picks the sign prefix; change is printed as given, so gained=false with
        // change 25 yields "-25 pts".
        if (gained) {
            changeLabel = new Label("+" + change + " pts", labelStyle);
        } else {
            changeLabel = new Label("-" + change + " pts", labelStyle);
        }
        changeLabel.setAlignment(1);
        Container changeContainer = new Container(changeLabel);
        changeContainer.center();
        changeContainer.setTransform(true);
        // Positions are fractions of the screen height measured from the bottom; with screenHeight
        // 800 the change line sits at y 300 and the new score line below it at y 220.
        changeContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 3.75f);
        mainGroup.addActor(changeContainer);

        // Show new score
        Label newLabel = new Label("SCORE: " + newScore, labelStyle);
        newLabel.setAlignment(1);
        Container newContainer = new Container(newLabel);
newContainer.center();
        newContainer.setTransform(true);
        newContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 2.75f);
        mainGroup.addActor(newContainer);
    }

    // Shows the win or lose title of a match and logs the outcome.
    private void showEndGame(boolean win, String eventSuffix) {
        // Logs with the runtime class name as tag, so a subclass logs under its own name.
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showEndGame");

        // Detaches mainGroup and the other shared groups before re-populating, so the result never
        // shows together with the pause or waiting overlay.
        clearGroups();
        // Alpha jumps to 0, holds for 3 seconds, then jumps to 1 with no fade. The results appear
        // 3 seconds after the call, giving the end of play time to be seen.
        mainGroup.addAction(
                Actions.sequence(
                        Actions.alpha(0f),
                        Actions.delay(3f),
                        Actions.alpha(1f)
                )
        );

        if (win) {
            // When nextPageRange returns a value, the win is tracked with it as custom dimension
            // 2; otherwise it is tracked as a plain screen view.
            String name = gameManager.nextPageRange();
            if (name != null) {
                gameManager.getServices().trackScreenDimension("Game_End_Win" + eventSuffix,2, name);
            } else {
                gameManager.getServices().trackScreen("Game_End_Win" + eventSuffix);
            }
            // scene2d moves an actor that already has a parent, so re-adding the container on a
            // later call does not duplicate it.
            mainGroup.addActor(winContainer);
        } else {
            gameManager.getServices().trackScreen("Game_End_Lose" + eventSuffix);
            mainGroup.addActor(loseContainer);
        }
    }

    // Shows an overlay displaying the experience points earned.
    private void showExperienceEarned(int xpEarned) {
        String xpStr = "YOU EARNED " + xpEarned + "\nEXPERIENCE POINT";
        // Pluralizes for more than one point: 1 gives "POINT", 3 gives "POINTS". The only caller
        // passes values above 0.
        if (xpEarned > 1)  {
            xpStr += "S";
        }
        Label xpLabel = new Label(xpStr, labelStyle);
        xpLabel.setAlignment(1);
        Container xpContainer = new Container(xpLabel);
        xpContainer.center();
        xpContainer.setTransform(true);
        xpContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 3.25f);
        // Scaled to 0.7 so the two-line text fits between the score lines above and below it.
        xpContainer.setScale(0.7f);
        mainGroup.addActor(xpContainer);
    }

    /**
     * Both groups get the default mask with a centered label at mid-screen. The error text set
     * here is replaced by showError before the group is shown.
     */
    private void initNetworkGroups() {
        waitingGroup = new Group();
        waitingGroup.addActor(createDefaultMask());
        Label waitingLabel = new Label("WAITING", labelStyle);
        waitingLabel.setAlignment(1);
        Container waitingContainer = new Container(waitingLabel);
        waitingContainer.center();
        waitingContainer.setTransform(true);
        waitingContainer.setPosition(screenWidth / 2f, screenHeight / 2f);
        waitingGroup.addActor(waitingContainer);

        errorGroup = new Group();
        errorGroup.addActor(createDefaultMask());
        errorLabel = new Label("NETWORK\nERROR", labelStyle);
        errorLabel.setAlignment(1);
        Container errorContainer = new Container(errorLabel);
        errorContainer.center();
        errorContainer.setTransform(true);
        errorContainer.setPosition(screenWidth / 2f, screenHeight / 2f);
        errorGroup.addActor(errorContainer);
    }

    /**
     * Detaches the four persistent groups from whatever parent they have; removing an actor that
     * has no parent does nothing in scene2d. One-shot groups added by other methods are not
     * touched.
     */
    final void clearGroups() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: clear");

        pauseGroup.remove();
        waitingGroup.remove();
        errorGroup.remove();
        mainGroup.remove();
    }

    /**
     * Refreshes the two header labels of mainGroup; each end screen calls it before attaching
     * mainGroup so the text matches the current gameData.
     */
    private void updateStats() {
        levelLabel.setText(game.gameData.getDisplayText());
        fallTypeLabel.setText(game.gameData.getProgressText());
    }

    /**
     * Builds the pieces the end screens assemble. Only the mask and the two header labels go into
     * mainGroup here; the rest are kept in fields and added on demand.
     */
    private void buildGroups() {
        mainGroup = new Group();
        mainGroup.addActor(createMask(1f));

        levelLabel = new Label("", labelStyle);
        levelLabel.setAlignment(1);
        Container levelContainer = new Container(levelLabel);
        levelContainer.center();
        levelContainer.setTransform(true);
        levelContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 9f);
        mainGroup.addActor(levelContainer);

        fallTypeLabel = new Label("", labelStyle);
        fallTypeLabel.setAlignment(1);
        Container fallTypeContainer = new Container(fallTypeLabel);
        fallTypeContainer.center();
        fallTypeContainer.setTransform(true);
        fallTypeContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.2f);
        mainGroup.addActor(fallTypeContainer);

        winContainer = new Container(winLabel);
        winContainer.center();
        winContainer.setTransform(true);
        winContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 6.2f);
        // Win and lose share one position and scale, so whichever is added appears in the same
        // slot.
        winContainer.setScale(2.2f);

        loseContainer = new Container(loseLabel);
        loseContainer.center();
        loseContainer.setTransform(true);
        loseContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 6.2f);
        loseContainer.setScale(2.2f);

        titleContainer = new Container(titleLabel);
        titleContainer.center();
        titleContainer.setTransform(true);
        titleContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 7.2f);
        titleContainer.setScale(1f);

        scoreContainer = new Container(scoreLabel);
        scoreContainer.center();
        scoreContainer.setTransform(true);
        scoreContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 6.2f);
        scoreContainer.setScale(1f);

        // leaderboardGroup, okGroup and replayGroup are sub-groups that end screens add to
        // mainGroup to choose which buttons appear.
        leaderboardGroup = new Group();
        okGroup = new Group();
        replayGroup = new Group();

        Label leaderboardLabel = new Label("LEADERBOARD", labelStyle);
        // Alignment 8 is Align.left in libGDX, unlike the centered labels elsewhere.
        leaderboardLabel.setAlignment(8);
        Container leaderboardContainer = new Container(leaderboardLabel);
        leaderboardContainer.center();
        leaderboardContainer.setTransform(true);
        leaderboardContainer.setPosition(screenWidth / 2f, screenHeight * 0.5f);
        leaderboardContainer.setScale(0.45f);
        leaderboardGroup.addActor(leaderboardContainer);

        com.badlogic.gdx.scenes.scene2d.ui.Button leaderboardButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(
                new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(leaderButton, leaderButtonDown, leaderButton));
        leaderboardButton.setHeight(buttonSize);
        leaderboardButton.setWidth(buttonSize);
        // The button's right edge sits at 7/8 of the width and it is centered on half the height;
        // with width 480 and buttonSize 60 its x is 420 - 60 = 360.
        leaderboardButton.setPosition(screenWidth / 8f * 7f - leaderboardButton.getWidth(),
                screenHeight * 0.5f - leaderboardButton.getHeight() / 2f);
        leaderboardButton.addListener(new LeaderboardButtonListener(this));
        leaderboardGroup.addActor(leaderboardButton);

        com.badlogic.gdx.scenes.scene2d.ui.Button googlePlayIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(
                new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(googlePlayButton, googlePlayButton, googlePlayButton));
        // The icon is a square with a side of one thirteenth of the screen height, centered
        // horizontally at 1.6/8 of the width, which is x 96 on a 480-wide screen.
        googlePlayIcon.setWidth(screenHeight / 13f);
        googlePlayIcon.setHeight(screenHeight / 13f);
        googlePlayIcon.setPosition(screenWidth / 8f * 1.6f - googlePlayIcon.getWidth() / 2f,
                screenHeight * 0.5f - googlePlayIcon.getHeight() / 2f);
        // No listener is attached, so this icon only decorates the row.
        leaderboardGroup.addActor(googlePlayIcon);

        // The second argument is the same value used for every OK and NO button, so they line up
        // in the same spot.
        TextButton okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.addListener(new OkRewardListener(this));
        okGroup.addActor(okButton);

        // Starts as "Play Again?"; showEndGameSingle changes it to "Retry?", and later uses of
        // replayGroup keep that text.
        retryLabel = new Label("Play Again?", labelStyle);
        retryLabel.setAlignment(1);
        Container retryContainer = new Container(retryLabel);
        retryContainer.center();
        retryContainer.setTransform(true);
        retryContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 3.8f);
        replayGroup.addActor(retryContainer);

        // YES and NO together make up the replay prompt under retryLabel.
        TextButton yesButton = createLabel("YES", screenHeight / 10f * 2.25f);
        yesButton.addListener(new YesButtonListener(this));
        replayGroup.addActor(yesButton);

        TextButton noButton = createLabel("NO", screenHeight / 10f * 0.75f);
        noButton.addListener(new NoButtonListener(this));
        replayGroup.addActor(noButton);
    }

    // Shows the multiplayer unlock notice if one is pending, otherwise leaves the game.
    final void continueAfterDialog() {
        // The flag is cleared before the notice appears, so the next call after that notice exits
        // the game.
        if (unlockPending) {
            unlockPending = false;
            // Removes the results overlay so the unlock notice is not drawn over it.
            clearGroups();
            showMultiplayerUnlocked();
        } else {
            game.exitGame();
        }
    }

    // Shows the new multiplayer record and the experience earned, or how many points are missing for more.
    final void showNewRecord() {
        // The record score is sent as a Long event value.
        gameManager.getServices().trackEvent("Game", "New_Record", "Multiplayer", Long.valueOf(recordScore));

        Group recordGroup = new Group();
        recordGroup.addActor(createMask(1f));
        Label recordLabel = new Label("NEW\nRECORD!\n" + recordScore + " pts", labelStyle);
        recordLabel.setAlignment(1);
        Container recordContainer = new Container(recordLabel);
        recordContainer.center();
        recordContainer.setTransform(true);
        recordContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 7.8f);
        recordContainer.setScale(1.4f);
        recordGroup.addActor(recordContainer);

        Label infoLabel;
        if (xpEarned > 0) {
            // Integer division floors to the hundred: a record of 1245 shows "You passed 1200
            // pts".
            infoLabel = new Label("You passed\n" + recordScore / 100 * 100
                    + " pts\nfor the first time!\n\nYou earned\n" + xpEarned + " xp", labelStyle);
        } else {
            // Points left to the next hundred: 1245 needs 1200 + 100 - 1245 = 55. An exact
            // multiple such as 1300 needs a full 100.
            infoLabel = new Label("TIP:\nYou need\nadditional " + (recordScore / 100 * 100 + 100 - recordScore)
                    + " pts\nto earn more\nexperience\npoints", labelStyle);
        }
        infoLabel.setAlignment(1);
        Container infoContainer = new Container(infoLabel);
        infoContainer.center();
        infoContainer.setTransform(true);
        infoContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 4f);
        infoContainer.setScale(0.7f);
        recordGroup.addActor(infoContainer);

        TextButton okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.addListener(new NewRecordOkListener(this));
        recordGroup.addActor(okButton);

        // Added on top of whatever is on the stage; nothing in this file removes it.
        stage.addActor(recordGroup);
    }

    /**
     * Builds and shows the level-unlocked notice; its OK listener receives this instance.
     */
    final void showLevelUnlocked() {
        gameManager.getServices().trackScreen("Game_Level_Unlocked");

        Group unlockGroup = new Group();
        unlockGroup.addActor(createMask(1f));
        Label greatLabel = new Label("GREAT!", labelStyle);
        greatLabel.setAlignment(1);
        Container greatContainer = new Container(greatLabel);
        greatContainer.center();
        greatContainer.setTransform(true);
        greatContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.7f);
        greatContainer.setScale(1.5f);
        unlockGroup.addActor(greatContainer);

        Label infoLabel = new Label("You unlocked\nlevels", labelStyle);
        infoLabel.setAlignment(1);
        Container infoContainer = new Container(infoLabel);
        infoContainer.center();
        infoContainer.setTransform(true);
        infoContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 7f);
        unlockGroup.addActor(infoContainer);

        // The level value is passed as is here, while showLevelCompleted negates it, so the sign
        // decides which wording the text uses.
        Label levelsLabel = new Label(game.gameData.getFullLabel(game.unlockResult), labelStyle);
        levelsLabel.setAlignment(1);
        Container levelsContainer = new Container(levelsLabel);
        levelsContainer.center();
        levelsContainer.setTransform(true);
        levelsContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 4.5f);
        levelsContainer.setScale(1.5f);
        unlockGroup.addActor(levelsContainer);

        TextButton okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.addListener(new OkNextLevelListener(this));
        unlockGroup.addActor(okButton);

        // One-shot group added straight to the stage, so clearGroups does not remove it.
        stage.addActor(unlockGroup);
    }

    /**
     * Reached only through continueAfterDialog when a single-player game has crossed the unlock
     * threshold.
     */
    private void showMultiplayerUnlocked() {
        gameManager.getServices().trackScreen("Game_Level_Unlocked_Multiplayer");

        Group unlockGroup = new Group();
        unlockGroup.addActor(createMask(1f));
        Label greatLabel = new Label("GREAT!", labelStyle);
        greatLabel.setAlignment(1);
        Container greatContainer = new Container(greatLabel);
        greatContainer.center();
        greatContainer.setTransform(true);
        greatContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.7f);
        greatContainer.setScale(1.5f);
        unlockGroup.addActor(greatContainer);

        Label infoLabel = new Label("You\nunlocked\nmultiplayer\ncompetition", labelStyle);
        infoLabel.setAlignment(1);
        Container infoContainer = new Container(infoLabel);
        infoContainer.center();
        infoContainer.setTransform(true);
        infoContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5f);
        unlockGroup.addActor(infoContainer);

        TextButton okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.addListener(new MultiplayerUnlockedOkListener(this));
        unlockGroup.addActor(okButton);

        stage.addActor(unlockGroup);
    }

    /**
     * Same layout as showLevelUnlocked, but with the completed wording and the levels line
     * slightly lower.
     */
    final void showLevelCompleted() {
        gameManager.getServices().trackScreen("Game_Level_Completed");

        Group completedGroup = new Group();
        completedGroup.addActor(createMask(1f));
        Label greatLabel = new Label("GREAT!", labelStyle);
        greatLabel.setAlignment(1);
        Container greatContainer = new Container(greatLabel);
        greatContainer.center();
        greatContainer.setTransform(true);
        greatContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.7f);
        greatContainer.setScale(1.5f);
        completedGroup.addActor(greatContainer);

        Label infoLabel = new Label("You completed\nlevels", labelStyle);
        infoLabel.setAlignment(1);
        Container infoContainer = new Container(infoLabel);
        infoContainer.center();
        infoContainer.setTransform(true);
        infoContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 7f);
        completedGroup.addActor(infoContainer);

        // Negated level value; see showLevelUnlocked.
        Label levelsLabel = new Label(game.gameData.getFullLabel(-game.unlockResult), labelStyle);
        levelsLabel.setAlignment(1);
        Container levelsContainer = new Container(levelsLabel);
        levelsContainer.center();
        levelsContainer.setTransform(true);
        levelsContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5f);
        levelsContainer.setScale(1.5f);
        completedGroup.addActor(levelsContainer);

        TextButton okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.addListener(new OkContinueListener(this));
        completedGroup.addActor(okButton);

        stage.addActor(completedGroup);
    }

    /**
     * A one-shot notice with a single OK button; its listener receives this instance.
     */
    final void showAllLevelsCompleted() {
        gameManager.getServices().trackScreen("Game_Level_Completed_All");

        Group completedGroup = new Group();
        completedGroup.addActor(createMask(1f));
        Label completedLabel = new Label("ALL\nLEVELS\nCOMPLETED!", labelStyle);
        completedLabel.setAlignment(1);
        Container completedContainer = new Container(completedLabel);
        completedContainer.center();
        completedContainer.setTransform(true);
        completedContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 6f);
        completedContainer.setScale(1.3f);
        completedGroup.addActor(completedContainer);

        TextButton okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.addListener(new AllLevelsCompletedOkListener(this));
        completedGroup.addActor(okButton);

        stage.addActor(completedGroup);
    }

    /**
     * Builds the pause overlay once. Timed games get the resume countdown and an exit warning
     * instead of the "GAME PAUSED" title; RESUME and EXIT are added in both cases.
     */
    private void buildPauseMenu() {
        pauseGroup = new Group();
        pauseGroup.addActor(createDefaultMask());

        // The audio and music toggles sit at 23% and 77% of the width, near the top edge.
        addAudioToggle(pauseGroup, screenWidth * 0.23f, screenHeight * .93f);

        addMusicToggle(pauseGroup, screenWidth * 0.77f, screenHeight * .93f, game.gameData.getVariant());

        // Created in both modes so setCountdown can always write to it; it is only attached in
        // timed mode.
        countdownLabel = new Label("", labelStyle);
        countdownLabel.setAlignment(1);


        if (!game.timedMode) {
            Container pausedContainer = new Container(pausedLabel);
            pausedContainer.center();
            pausedContainer.setTransform(true);
            pausedContainer.setPosition(screenWidth / 2f, screenHeight / 3f * 2.2f);
            pausedContainer.setScale(1.8f);
            pauseGroup.addActor(pausedContainer);
        } else {
            // This local shadows the field and holds only the fixed caption; the field is attached
            // below as the number display.
            Label countdownLabel = new Label("Play Resumes in", labelStyle);
            countdownLabel.setAlignment(1);
            Container countdownContainer = new Container(countdownLabel);
            countdownContainer.center();
            countdownContainer.setTransform(true);
            countdownContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.5f);
            countdownContainer.setScale(0.8f);
            pauseGroup.addActor(countdownContainer);

            // The this prefix picks the field, which setCountdown updates, not the caption local
            // declared above.
            Container numberContainer = new Container(this.countdownLabel);
            numberContainer.center();
            numberContainer.setTransform(true);
            numberContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 7.5f);
            numberContainer.setScale(1.5f);
            pauseGroup.addActor(numberContainer);

            Label exitLabel;
            if (gameManager.getServices().isRanked()) {
                // The reward is read once when the menu is built, so the warning shows the value
                // from that moment.
                exitLabel = new Label("If you exit\nyou lose " + gameManager.getNextReward() + " pts", labelStyle);
            } else {
                exitLabel = new Label("If you exit\nmatch will end", labelStyle);
            }
            exitLabel.setAlignment(1);
            Container exitContainer = new Container(exitLabel);
            exitContainer.center();
            exitContainer.setTransform(true);
            exitContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 6f);
            exitContainer.setScale(0.8f);
            pauseGroup.addActor(exitContainer);
        }

        TextButton resumeButton = createLabel("RESUME", screenHeight / 10f * 3.5f);
        resumeButton.addListener(new ResumeButtonListener(this));
        pauseGroup.addActor(resumeButton);

        TextButton exitButton = createLabel("EXIT", screenHeight / 10f * 1.5f);
        exitButton.addListener(new ExitButtonListener( this));
        pauseGroup.addActor(exitButton);
    }

    // Shows the pause overlay.
    public void showPause() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showPause");

        if (game.timedMode) {
            if (gameManager.getServices().isRanked()) {
                gameManager.getServices().trackEvent("Game", "Pause", "Multiplayer_Compete", null);
            } else {
                gameManager.getServices().trackEvent("Game", "Pause", "Multiplayer", null);
            }
        } else {
            gameManager.getServices().trackEvent("Game", "Pause", "Level", null);
        }

        // Reattaches the prebuilt group, which keeps the toggle states and countdown text from
        // earlier pauses.
        stage.addActor(pauseGroup);
    }

    // Show the start game screen for the current level.
    public void showStartGame(int startupDelay) {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showStartGame");

        // Custom dimension ids 3 to 6 pair by index with the four values below: dimension label,
        // level number, difficulty label and step fraction.
        int[] customFilterIds = new int[] {3, 4, 5, 6};
        String[] customFilterVals = new String[] {
                game.gameData.getDimensionLabel(),
                "" + game.gameData.getLevelNumber(),
                game.gameData.getDifficultyLabel(),
                game.gameData.getStepFraction()
        };
        // The screen name depends on the mode: ranked or friend multiplayer, practice
        // ("Game_Start_Demo") or a normal level. All but practice add the level file name.
        if (game.timedMode) {
            if (gameManager.getServices().isRanked()) {
                gameManager.getServices().trackScreenWithDimensions("Game_Start_Multiplayer_" + game.gameData.getLevelFileName(), customFilterIds, customFilterVals);
            } else {
                gameManager.getServices().trackScreenWithDimensions("Game_Start_Friend_" + game.gameData.getLevelFileName(), customFilterIds, customFilterVals);
            }
        } else {
            if (game.isPractice) {
                gameManager.getServices().trackScreenWithDimensions("Game_Start_Demo", customFilterIds, customFilterVals);
            } else {
                gameManager.getServices().trackScreenWithDimensions("Game_Start_" + game.gameData.getLevelFileName(), customFilterIds, customFilterVals);
            }
        }

        Group startGroup = new Group();
        startGroup.addActor(createMask(1f));
        Label titleLabel = new Label(game.gameData.getDimensionLabel(), labelStyle);
        titleLabel.setAlignment(1);
        Container titleContainer = new Container(titleLabel);
        titleContainer.center();
        titleContainer.setTransform(true);
        titleContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.5f);
        titleContainer.setScale(2f);
        startGroup.addActor(titleContainer);

        Label gridLabel = new Label(game.gameData.getGlyphRun(), labelStyle);
        gridLabel.setAlignment(1);
        Container gridContainer = new Container(gridLabel);
        gridContainer.center();
        gridContainer.setTransform(true);
        gridContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 7.15f);
        gridContainer.setScale(2f);
        startGroup.addActor(gridContainer);

        String scoreStr;
        String scoreTitleStr;
        // The score slot shows the ranked score, "-" for unranked timed play, the stored record
        // for a finished level, or the level's target otherwise; the title above it matches.
        if (game.timedMode) {
            if (gameManager.getServices().isRanked()) {
                scoreStr = "" + gameManager.getScore();
            } else {
                scoreStr = "-";
            }
            scoreTitleStr = "Score";
        } else {
            if (gameManager.isCubeDone(game.gameData.getVariant(), game.gameData.getLevelNumber())) {
                scoreStr = "" + gameManager.getCellScore(game.gameData.getVariant(), game.gameData.getLevelNumber());
                scoreTitleStr = "Record";
            } else {
                scoreStr = "" + game.gameData.getTargetScore();
                scoreTitleStr = "Target";
            }
        }
        Label scoreLabel = new Label(scoreStr, labelStyle);
        scoreLabel.setAlignment(1);
        Container scoreContainer = new Container(scoreLabel);
        scoreContainer.center();
        scoreContainer.setTransform(true);
        scoreContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5.2f);
        scoreContainer.setScale(1.2f);
        startGroup.addActor(scoreContainer);

        Label fallTypeLabel = new Label(game.gameData.getProgressText(), labelStyle);
        fallTypeLabel.setAlignment(1);
        Container fallTypeContainer = new Container(fallTypeLabel);
        fallTypeContainer.center();
        fallTypeContainer.setTransform(true);
        fallTypeContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 3f);
        fallTypeContainer.setScale(2f);
        startGroup.addActor(fallTypeContainer);

        Label gameModeLabel = new Label(game.gameData.getSequenceText(), labelStyle);
        gameModeLabel.setAlignment(1);
        Container gameModeContainer = new Container(gameModeLabel);
        gameModeContainer.center();
        gameModeContainer.setTransform(true);
        gameModeContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 1f);
        gameModeContainer.setScale(2f);
        startGroup.addActor(gameModeContainer);

        Label titleScoreLabel = new Label(scoreTitleStr, labelStyle);
        titleScoreLabel.setAlignment(1);
        Container titleScoreContainer = new Container(titleScoreLabel);
        titleScoreContainer.center();
        titleScoreContainer.setTransform(true);
        titleScoreContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 6f);
        titleScoreContainer.setScale(1f);
        startGroup.addActor(titleScoreContainer);

        Label titleFallLabel = new Label("Fall Type:", labelStyle);
        titleFallLabel.setAlignment(1);
        Container titleFallContainer = new Container(titleFallLabel);
        titleFallContainer.center();
        titleFallContainer.setTransform(true);
        titleFallContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 4f);
        titleFallContainer.setScale(1f);
        startGroup.addActor(titleFallContainer);

        Label titleSpecialLabel = new Label("Special:", labelStyle);
        titleSpecialLabel.setAlignment(1);
        Container titleSpecialContainer = new Container(titleSpecialLabel);
        titleSpecialContainer.center();
        titleSpecialContainer.setTransform(true);
        titleSpecialContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 2f);
        titleSpecialContainer.setScale(1f);
        startGroup.addActor(titleSpecialContainer);

        stage.addActor(startGroup);
        // Fade out start game screen
        float startupDelayCapped = startupDelay / 1000f;
        if (startupDelayCapped > 0.5f) {
            startupDelayCapped = 0.5f;
        }
        // The card holds, fades over 0.1 seconds, runs StartGameTask and then removes itself from
        // the stage, so the start task always runs before the card is gone.
        startGroup.addAction(
                Actions.sequence(
                        Actions.alpha(1f),
                        Actions.delay(3.9f - startupDelayCapped),
                        Actions.alpha(0f, 0.1f),
                        Actions.run(new StartGameTask(this)),
                        Actions.removeActor()
                )
        );
    }

    public void showNotice(int modeId, int levelId) {
        // The cell's leaderboard opens only when signed in, after a 4.3 wait so the end screen is visible
        // first.
        if (gameManager.getServices().isSignedIn()) {
            // The delay is attached to the stage root, not to a result group, so clearGroups does
            // not cancel it.
            stage.addAction(
                    Actions.sequence(
                            Actions.delay(4.3f),
                            Actions.run(new ShowLeaderboardTask(this, modeId, levelId))
                    )
            );
        }
    }

    // Shows the tutorial.
    public void showTutorial(int tooltipOffset, TextureAtlas settingsAtlas) {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showTutorial");

        // The tooltip images come from the atlas passed in here, not from the constructor atlas.
        TextureRegionDrawable tooltip = new TextureRegionDrawable(settingsAtlas.findRegion("tooltip"));
        TextureRegionDrawable tooltip2 = new TextureRegionDrawable(settingsAtlas.findRegion("tooltip2"));
        TextureRegionDrawable tooltipTouch = new TextureRegionDrawable(settingsAtlas.findRegion("tooltipTouch"));

        TutorialOverlay tutorialOverlay = new TutorialOverlay(this, tooltip, tooltip2, tooltipTouch);

        // TutorialOverlay receives this instance and drives the tutorial from the given tooltip
        // offset.
        tutorialOverlay.start(tooltipOffset);
    }

    // Shows an overlay displaying the outcome of a friend match.
    public void showEndGameFriend(boolean won) {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showEndGameFriend");

        // showEndGame clears the stage groups and starts the 3 second fade-in before the labels
        // and OK button are set up.
        showEndGame(won, "_Friend");

        updateStats();

        mainGroup.addActor(okGroup);
        // Attached last, after all children are in place, so the first frame with mainGroup
        // already has its full contents.
        stage.addActor(mainGroup);
    }

    // Shows an overlay displaying the outcome of an online match.
    public void showEndGameMultiplayer(boolean playerWon, int newScore, int penaltyScore, int changeScore,
                                       boolean newRecord, int xpEarned) {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showEndGameMultiplayer");

        showEndGame(playerWon, "_Multiplayer");
        // The record is kept only when it is new, for showNewRecord to read later; otherwise the
        // fields keep their earlier values.
        if (newRecord) {
            this.xpEarned = xpEarned;
            this.recordScore = newScore;
        }
        // Passes the parameter, not the field, so the experience value is given even when no
        // record was set.
        showScoreChange(playerWon, newScore, changeScore, newRecord, xpEarned);

        updateStats();

        mainGroup.addActor(okGroup);
        stage.addActor(mainGroup);
    }

    public void showEndGameSingle(boolean newRecord, long score, boolean completed,
                                  int xp, int previousCount) {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showEndGameSingle");

        // Does its own clear and 3 second fade-in instead of calling showEndGame, because single
        // play shows a title and score rather than the win or lose text.
        clearGroups();
        mainGroup.addAction(
                Actions.sequence(
                        Actions.alpha(0f),
                        Actions.delay(3f),
                        Actions.alpha(1f)
                )
        );

        if (xp > 0) {
            showExperienceEarned(xp);
            // The unlock is queued only when this game moved the total across 20: previousCount 19
            // with a total of 20 sets it, but previousCount 20 does not.
            if (previousCount < 20 && gameManager.getTotal() >= 20) {
                unlockPending = true;
            }
        }

        // Three outcomes. A completed level gets OK only; a new record or a plain score gets the
        // replay prompt. Completed and record both show the leaderboard row and schedule
        // showNotice.
        if (completed) {
            gameManager.getServices().trackScreen("Game_End_Single_Completed");
            // Only the completed branch sets inGame.
            gameManager.inGame = true;
            titleLabel.setText("COMPLETED!");
            scoreLabel.setText("" + score);
            mainGroup.addActor(scoreContainer);
            mainGroup.addActor(leaderboardGroup);
            mainGroup.addActor(okGroup);
            // Opens this cell's leaderboard after a delay when signed in; see showNotice.
            showNotice(game.gameData.getVariant(), game.gameData.getLevelNumber());
        } else if (newRecord) {
            String name = gameManager.nextPageRange();
            if (name != null) {
                gameManager.getServices().trackScreenDimension("Game_End_Single_Record", 2, name);
            } else {
                gameManager.getServices().trackScreen("Game_End_Single_Record");
            }
            titleLabel.setText("NEW RECORD");
            scoreLabel.setText("" + score);
            mainGroup.addActor(scoreContainer);
            mainGroup.addActor(leaderboardGroup);
            mainGroup.addActor(replayGroup);
            // Changes the prompt text, and the new text stays on the shared retryLabel for later
            // screens.
            retryLabel.setText("Retry?");
            showNotice(game.gameData.getVariant(), game.gameData.getLevelNumber());
        } else {
            gameManager.getServices().trackScreen("Game_End_Single");
            titleLabel.setText("YOUR SCORE");
            // Switches the score from the green style to the plain one. No branch here switches it
            // back, so later screens from this instance show it in the plain style.
            scoreLabel.setStyle(labelStyle);
            scoreLabel.setText("" + score);
            mainGroup.addActor(scoreContainer);
            mainGroup.addActor(leaderboardGroup);
            mainGroup.addActor(replayGroup);
            retryLabel.setText("Retry?");
        }
        // Added in every branch so the title text set above is always shown.
        mainGroup.addActor(titleContainer);
        updateStats();

        stage.addActor(mainGroup);
    }

    // Hide the pause overlay.
    public void hidePause() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: hidePause");

        // Removes the pause overlay. In timed mode the waiting overlay follows until play resumes.
        clearGroups();
        if (game.timedMode) {
            showWaiting();
        }
    }

    public void setCountdown(int countdown) {
        // Skips the string rebuild when the value has not changed.
        if (displayedCountdown != countdown) {
            displayedCountdown = countdown;
            countdownLabel.setText("" + countdown);
        }
    }

    // Display an overlay showing the user is waiting for a multiplayer game to start.
    public void showWaiting() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showWaiting");

        // Not removed here; clearGroups detaches it, for example on hidePause or showError.
        stage.addActor(waitingGroup);
    }

    // Display a network failure notification.
    public void showError() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showError");

        // Clears every persistent overlay, including the waiting group, before the error shows.
        clearGroups();

        String penaltyStr = "";
        // Status 11 gets the local lost-connection text, with a penalty line only when ranked, and
        // 12 gets the opponent text. Any other status keeps the label's previous text.
        if (gameManager.getServices().getGameStatus() == 11) {
            if (gameManager.getServices().isRanked()) {
                penaltyStr = "\n\nPENALTY\n-" + gameManager.getNextReward();
                gameManager.getServices().trackEvent("Game", "Error", "Network_Compete", null);
            } else {
                gameManager.getServices().trackEvent("Game", "Error", "Network", null);
            }
            errorLabel.setText("YOU LOST\nNETWORK\nCONNECTION" + penaltyStr);
        } else if (gameManager.getServices().getGameStatus() == 12) {
            gameManager.getServices().trackEvent("Game", "Error", "Network_Remote", null);
            errorLabel.setText("YOUR OPPONENT\nLOST NETWORK\nCONNECTION");
        }
        stage.addActor(errorGroup);

        // The error stays visible for 2, then ErrorDismissTask runs at the end.
        errorGroup.addAction(
                Actions.sequence(
                        Actions.delay(2f),
                        Actions.fadeOut(0.5f),
                        Actions.run(new ErrorDismissTask(this))
                )
        );
    }

    // Runs the delayed task after three seconds.
    public void hideAfterDelay() {
        // Attached to the stage root, so clearing the groups does not stop ClearTipsFlagTask from
        // running after three seconds.
        stage.addAction(Actions.sequence(Actions.delay(3f), Actions.run(new ClearTipsFlagTask(this))));
    }

    // Shows the tutorial finished overlay and awards the tutorial experience point once.
    public void showEndTutorial() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showEndTutorial");

        // One-shot overlay with the finished title and an OK button.
        Group overlayGroup = new Group();
        overlayGroup.addActor(createMask(1f));
        Label tutLabel = new Label("TUTORIAL\n\nFINISHED!", labelStyle);
        tutLabel.setAlignment(1);
        Container tutContainer = new Container(tutLabel);
        tutContainer.center();
        tutContainer.setTransform(true);
        tutContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5.5f);
        tutContainer.setScale(1.3f);
        overlayGroup.addActor(tutContainer);

        TextButton exitTutorial = createLabel("OK", screenHeight / 10f * 0.75f);
        exitTutorial.addListener(new TutorialEndOkListener( this));
        overlayGroup.addActor(exitTutorial);

        // isTrainingDone(1) gates the one-time tutorial point. It is set before the overlay is built,
        // so repeating the tutorial only logs "Tutorial_End".
        if (gameManager.isTrainingDone(1)) {
            gameManager.getServices().trackScreen("Tutorial_End");
        } else {
            // Marked complete here, before the overlay is built, so a repeat run takes the first
            // branch.
            gameManager.completeTraining(1);
            // When nextPageRange returns a value, the experience screen is tracked with it as
            // dimension 2; otherwise as a plain screen.
            String name = gameManager.nextPageRange();
            if (name != null) {
                gameManager.getServices().trackScreenDimension("Tutorial_End_Exp", 2, name);
            } else {
                gameManager.getServices().trackScreen("Tutorial_End_Exp");
            }

            Group xpGroup = new Group();
            xpGroup.addActor(createMask(1f));
            Label greatLabel = new Label("GREAT!", labelStyle);
            greatLabel.setAlignment(1);
            Container greatContainer = new Container(greatLabel);
            greatContainer.center();
            greatContainer.setTransform(true);
            greatContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8.7f);
            greatContainer.setScale(1.5f);
            xpGroup.addActor(greatContainer);

            // The "1" sits just above the center of the xp text, whose blank lines leave a gap for
            // it.
            Label oneLabel = new Label("1", labelStyle);
            oneLabel.setAlignment(1);
            Container oneContainer = new Container(oneLabel);
            oneContainer.center();
            oneContainer.setTransform(true);
            oneContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5.3f);
            oneContainer.setScale(1.4f);
            xpGroup.addActor(oneContainer);

            Label xpLabel = new Label("You earned\n\n\n" +
                    "\nexperience\npoint!", labelStyle);
            xpLabel.setAlignment(1);
            Container xpContainer = new Container(xpLabel);
            xpContainer.center();
            xpContainer.setTransform(true);
            xpContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5f);
            xpContainer.setScale(0.85f);
            xpGroup.addActor(xpContainer);

            // This timeline starts at the same moment as the parent fade below. Because the parent
            // stays at alpha 0 for 3 seconds, the experience panel is seen only from 3 to about
            // 5.6 seconds, then removed.
            xpGroup.addAction(
                    Actions.sequence(
                            Actions.alpha(1f),
                            Actions.delay(5.5f),
                            Actions.alpha(0.0f, 0.1f),
                            Actions.removeActor()
                    )
            );

            // Child of the overlay, so it is drawn over the finished message while it lasts.
            overlayGroup.addActor(xpGroup);
        }
        stage.addActor(overlayGroup);

        // Like the end screens, the whole overlay jumps to visible after 3 seconds with no fade.
        overlayGroup.addAction(
                Actions.sequence(
                        Actions.alpha(0f),
                        Actions.delay(3f),
                        Actions.alpha(1f)
                )
        );
    }

    public void resumeTutorial() {
        // Runs only while the notice is armed; a call while interactive is already true does
        // nothing.
        if (!interactive) {
            interactive = true;

            tutorialGroup.setVisible(true);

            // The notice fades in over 0.1 seconds after 0.2 seconds, stays 1.5 seconds, fades out
            // over 0.1 seconds, then runs ClearPendingTask. That is about 1.9 seconds in all.
            tutorialGroup.addAction(
                    Actions.sequence(
                            Actions.alpha(0f),
                            Actions.delay(0.2f),
                            Actions.alpha(1.0f, 0.1f),
                            Actions.delay(1.5f),
                            Actions.alpha(0.0f, 0.1f),
                            Actions.run(new ClearPendingTask(this))
                    )
            );
        }
    }

    public void showTutorialNotice() {
        // This local shadows the results field; the end-screen group is left alone.
        Group mainGroup = new Group();

        tutorialGroup = new Group();
        tutorialGroup.addActor(createDefaultMask());
        Label noticeLabel = new Label("Tutorial\nis not\ninteractive", labelStyle);
        noticeLabel.setAlignment(1);
        Container noticeContainer = new Container(noticeLabel);
        noticeContainer.center();
        noticeContainer.setTransform(true);
        noticeContainer.setPosition(screenWidth / 2f, screenHeight * 0.5f);
        noticeContainer.setScale(0.75f);
        tutorialGroup.addActor(noticeContainer);
        // Hidden and set to alpha 0 so it only appears when resumeTutorial makes it visible and
        // fades it in.
        tutorialGroup.setVisible(false);

        tutorialGroup.addAction(Actions.alpha(0f));

        mainGroup.addActor(tutorialGroup);

        stage.addActor(mainGroup);

        // Set last, after the notice exists, so resumeTutorial never sees false without a
        // tutorialGroup.
        interactive = false;
    }

    public void showTutorialPause() {
        gameManager.getServices().trackEvent("Game", "Pause", "Tutorial", null);

        // This local shadows the field, so the game pause menu is not affected.
        Group pauseGroup = new Group();
        pauseGroup.addActor(createDefaultMask());
        Label titleLabel = new Label("TUTORIAL\nPAUSED", labelStyle);
        titleLabel.setAlignment(1);
        Container titleContainer = new Container(titleLabel);
        titleContainer.center();
        titleContainer.setTransform(true);
        titleContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 8f);
        titleContainer.setScale(1.5f);
        pauseGroup.addActor(titleContainer);

        Label infoLabel = new Label(
                "If you exit from\n" +
                        "tutorial you can\n" +
                        "restart it from\n" +
                        "Settings menu", labelStyle);
        infoLabel.setAlignment(1);
        Container infoContainer = new Container(infoLabel);
        infoContainer.center();
        infoContainer.setTransform(true);
        infoContainer.setPosition(screenWidth / 2f, screenHeight / 10f * 5.5f);
        infoContainer.setScale(0.6f);
        pauseGroup.addActor(infoContainer);

        TextButton resumeButtonText = createLabel("RESUME", screenHeight / 10f * 2.75f);
        resumeButtonText.addListener(new ResumeListener(this));
        pauseGroup.addActor(resumeButtonText);

        TextButton exitButtonText = createLabel("EXIT", screenHeight / 10f * 1f);
        exitButtonText.addListener(new TutorialExitListener(this));
        pauseGroup.addActor(exitButtonText);

        // Attached with the inherited addToRoot rather than stage.addActor, unlike the other
        // overlays.
        addToRoot(pauseGroup);
    }

    public boolean isInteractive() {
        // The result is the negation of the inherited hasChildren check.
        return !hasChildren();
    }

    // The timed layout of the pause menu is already chosen when it is built, from game.timedMode.
    public void setTimedMode() {
    }

    // Starts play on the tutorial board; from then on a touch shows the "not interactive" notice.
    final void beginPlay() {
        // The board starts its turn with -1 before the notice is armed.
        game.leftBoard.startTurn(-1);
        showTutorialNotice();
    }

    // BACK in the tutorial shows the tutorial pause; a second BACK while it is up leaves.
    public void showExitConfirm() {
        showTutorialPause();
        // Set after the pause overlay is shown; isExitConfirmed reports it until resetState.
        exitConfirmShown = true;
    }

    /**
     * True between showExitConfirm and the next resetState or closeExitConfirm.
     */
    public boolean isExitConfirmed() {
        return exitConfirmShown;
    }

    public void closeExitConfirm() {
        // Closes the dialog through the inherited dismissDialog, then clears the flag so the next
        // BACK asks again.
        dismissDialog();
        resetState();
    }

    final void resetState() {
        exitConfirmShown = false;
    }

    // Practice has no overlay of its own besides the start card; its touches go to the board.
    public void showPractice() {
        // Only logs; nothing is attached.
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showPractice");
    }

    // Ends a practice round with "Play Again?": YES plays another, NO leaves.
    public void showPracticeEnd() {
        Gdx.app.log(getClass().getSimpleName(), "####Pause: showPracticeEnd");

        // Uses the same clear-and-reveal pattern as the end screens: mainGroup reappears 3 seconds
        // later, this time with only the replay prompt.
        clearGroups();
        mainGroup.addAction(Actions.sequence(Actions.alpha(0f), Actions.delay(3f), Actions.alpha(1f)));
        // The prompt shows "Play Again?" unless an earlier single-player end screen changed the
        // shared label to "Retry?".
        mainGroup.addActor(replayGroup);
        updateStats();
        stage.addActor(mainGroup);
    }
}
