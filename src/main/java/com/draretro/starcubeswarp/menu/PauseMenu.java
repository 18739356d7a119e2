package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.b.f;
import com.badlogic.gdx.e.a.b.h;
import com.badlogic.gdx.e.a.b.i;
import com.badlogic.gdx.e.a.b.y;
import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.utils.a_2;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.GameManager;

/** Renders the pause menu and the in-game overlays. */
public class PauseMenu extends SettingsMenu {
    protected final ArcadeScreen game;
    private h retryLabel;

    boolean interactive;
    private e mainGroup;
    private e pauseGroup;
    private e waitingGroup, errorGroup, okGroup, tutorialGroup, replayGroup, leaderboardGroup;
    private j leaderButton, leaderButtonDown, googlePlayButton;

    private h pausedLabel, countdownLabel, winLabel;
    private h loseLabel, errorLabel, titleLabel, scoreLabel;
    private f loseContainer, titleContainer, scoreContainer;
    private f winContainer;
    private h levelLabel, bestLabel;

    int recordScore;
    private int xpEarned;
    private int displayedCountdown;
    private boolean unlockPending;
    private boolean exitConfirmShown;

    /**
     * Order matters here: the pause menu reads pausedLabel and the game's timedMode, so the labels
     * must exist before buildPauseMenu runs. clearGroups touches mainGroup, so it must not be
     * called until buildGroups has run.
     */
    public PauseMenu(ArcadeScreen game, GameManager gameInfo, x atlas, a_2 viewport, int priority, int levels, w batch) {
        super(gameInfo, atlas, viewport, priority, levels, batch);
        this.game = game;
        x settingsAtlas = atlas;

        leaderButton = new j(settingsAtlas.a("buttonLeader"));
        leaderButtonDown = new j(settingsAtlas.a("buttondownLeader"));
        googlePlayButton = new j(settingsAtlas.a("google_play_games"));

        pausedLabel = new h("GAME\nPAUSED", labelStyle);
        pausedLabel.c(1);
        winLabel = new h("YOU\nWIN!!!", labelStyle);
        winLabel.c(1);
        loseLabel = new h("YOU\nLOSE!", labelStyle);
        loseLabel.c(1);
        titleLabel = new h("", labelStyle);
        titleLabel.c(1);
        i scoreStyle = new i(font, new b_2(b_2.n));
        scoreLabel = new h("", scoreStyle);
        scoreLabel.c(1);

        // Builds the waiting and error groups once, up front. showWaiting and showError only
        // attach these groups to the stage and never rebuild them.
        initNetworkGroups();

        buildPauseMenu();

        unlockPending = false;
        interactive = true;

        // Builds mainGroup and the shared end-game pieces. This must stay after initNetworkGroups
        // and buildPauseMenu, because clearGroups needs all four groups to be non-null.
        buildGroups();

        // Resets the record, experience and countdown state. A countdown of 0 matches
        // displayedCountdown, so a first setCountdown(0) leaves the countdown text empty.
        xpEarned = recordScore = displayedCountdown = 0;
    }

    // Shows an overlay displaying the change in score. If the game was won the change is shown as positive,
    // otherwise as negative.
    private void showScoreChange(boolean gained, int newScore, int change, boolean newRecord, int xpEarned) {
        // Show change in score
        h changeLabel;
        if (gained) {
            changeLabel = new h("+" + change + " pts", labelStyle);
        } else {
            changeLabel = new h("-" + change + " pts", labelStyle);
        }
        changeLabel.c(1);
        f changeContainer = new f(changeLabel);
        changeContainer.G();
        changeContainer.c(true);
        changeContainer.a(screenWidth / 2f, screenHeight / 10f * 3.75f);
        mainGroup.b(changeContainer);

        // Show new score
        h newLabel = new h("SCORE: " + newScore, labelStyle);
        newLabel.c(1);
        f newContainer = new f(newLabel);
newContainer.G();
        newContainer.c(true);
        newContainer.a(screenWidth / 2f, screenHeight / 10f * 2.75f);
        mainGroup.b(newContainer);
    }

    // Shows the win or lose title of a match and logs the outcome.
    private void showEndGame(boolean win, String nameGroup) {
        g.a.c(getClass().getSimpleName(), "####Pause: showEndGame");

        clearGroups();
        // Starts mainGroup from 0, waits 3 and then goes to 1, so the end screen appears only
        // after the match has settled.
        mainGroup.a(
                a.a(
                        a.a(0f),
                        a.d(3f),
                        a.a(1f)
                )
        );

        if (win) {
            String name = gameManager.getPlayerName();
            // The player name is sent as an event parameter only when one is known; otherwise the
            // plain event is logged.
            if (name != null) {
                gameManager.getPlatform().logEventWithParam("Game_End_Win" + nameGroup,2, name);
            } else {
                gameManager.getPlatform().logEvent("Game_End_Win" + nameGroup);
            }
            mainGroup.b(winContainer);
        } else {
            gameManager.getPlatform().logEvent("Game_End_Lose" + nameGroup);
            mainGroup.b(loseContainer);
        }
    }

    // Shows an overlay displaying the experience points earned.
    private void showExperienceEarned(int xpEarned) {
        String xpStr = "YOU EARNED " + xpEarned + "\nEXPERIENCE POINT";
        if (xpEarned > 1)  {
            xpStr += "S";
        }
        h xpLabel = new h(xpStr, labelStyle);
        xpLabel.c(1);
        f xpContainer = new f(xpLabel);
        xpContainer.G();
        xpContainer.c(true);
        xpContainer.a(screenWidth / 2f, screenHeight / 10f * 3.25f);
        xpContainer.h(0.7f);
        mainGroup.b(xpContainer);
    }

    private void initNetworkGroups() {
        waitingGroup = new e();
        waitingGroup.b(createDefaultMask());
        h waitingLabel = new h("WAITING", labelStyle);
        waitingLabel.c(1);
        f waitingContainer = new f(waitingLabel);
        waitingContainer.G();
        waitingContainer.c(true);
        waitingContainer.a(screenWidth / 2f, screenHeight / 2f);
        waitingGroup.b(waitingContainer);

        errorGroup = new e();
        errorGroup.b(createDefaultMask());
        errorLabel = new h("NETWORK\nERROR", labelStyle);
        errorLabel.c(1);
        f errorContainer = new f(errorLabel);
        errorContainer.G();
        errorContainer.c(true);
        errorContainer.a(screenWidth / 2f, screenHeight / 2f);
        errorGroup.b(errorContainer);
    }

    /**
     * Clears the contents of the four shared groups but does not remove the overlays created per
     * call (record, unlock, start, tutorial), which are added to the stage separately.
     */
    final void clearGroups() {
        g.a.c(getClass().getSimpleName(), "####Pause: clear");

        pauseGroup.a();
        waitingGroup.a();
        errorGroup.a();
        mainGroup.a();
    }

    /**
     * Refreshes the level title and fall type on mainGroup each time an end screen is shown,
     * because the same group is reused across matches.
     */
    private void updateStats() {
        levelLabel.a(game.gameData.getLevelTitle());
        bestLabel.a(game.gameData.getFallType());
    }

    /**
     * winContainer, loseContainer, titleContainer and scoreContainer are built here but not
     * attached. Each end screen adds the ones it needs to mainGroup after clearGroups.
     */
    private void buildGroups() {
        mainGroup = new e();
        mainGroup.b(createMask(1f));

        levelLabel = new h("", labelStyle);
        levelLabel.c(1);
        f levelContainer = new f(levelLabel);
        levelContainer.G();
        levelContainer.c(true);
        levelContainer.a(screenWidth / 2f, screenHeight / 10f * 9f);
        mainGroup.b(levelContainer);

        bestLabel = new h("", labelStyle);
        bestLabel.c(1);
        f bestContainer = new f(bestLabel);
        bestContainer.G();
        bestContainer.c(true);
        bestContainer.a(screenWidth / 2f, screenHeight / 10f * 8.2f);
        mainGroup.b(bestContainer);

        winContainer = new f(winLabel);
        winContainer.G();
        winContainer.c(true);
        winContainer.a(screenWidth / 2f, screenHeight / 10f * 6.2f);
        winContainer.h(2.2f);

        loseContainer = new f(loseLabel);
        loseContainer.G();
        loseContainer.c(true);
        loseContainer.a(screenWidth / 2f, screenHeight / 10f * 6.2f);
        loseContainer.h(2.2f);

        titleContainer = new f(titleLabel);
        titleContainer.G();
        titleContainer.c(true);
        titleContainer.a(screenWidth / 2f, screenHeight / 10f * 7.2f);
        titleContainer.h(1f);

        scoreContainer = new f(scoreLabel);
        scoreContainer.G();
        scoreContainer.c(true);
        scoreContainer.a(screenWidth / 2f, screenHeight / 10f * 6.2f);
        scoreContainer.h(1f);

        leaderboardGroup = new e();
        okGroup = new e();
        replayGroup = new e();

        h leaderboardLabel = new h("LEADERBOARD", labelStyle);
        leaderboardLabel.c(8);
        f leaderboardContainer = new f(leaderboardLabel);
        leaderboardContainer.G();
        leaderboardContainer.c(true);
        leaderboardContainer.a(screenWidth / 2f, screenHeight * 0.5f);
        leaderboardContainer.h(0.45f);
        leaderboardGroup.b(leaderboardContainer);

        float buttonSize = this.buttonSize;
        com.badlogic.gdx.e.a.b.a leaderboardButton = new com.badlogic.gdx.e.a.b.a(
                new com.badlogic.gdx.e.a.b.c(leaderButton, leaderButtonDown, leaderButton));
        leaderboardButton.e(buttonSize);
        leaderboardButton.d(buttonSize);
        // Places the button's right edge at seven eighths of the width and centres it vertically
        // on the LEADERBOARD text.
        leaderboardButton.a(screenWidth / 8f * 7f - leaderboardButton.k(),
                screenHeight * 0.5f - leaderboardButton.l() / 2f);
        leaderboardButton.a(new LeaderboardButtonListener(this));
        leaderboardGroup.b(leaderboardButton);

        com.badlogic.gdx.e.a.b.a googlePlayIcon = new com.badlogic.gdx.e.a.b.a(
                new com.badlogic.gdx.e.a.b.c(googlePlayButton, googlePlayButton, googlePlayButton));
        googlePlayIcon.d(screenHeight / 13f);
        googlePlayIcon.e(screenHeight / 13f);
        // Centres the icon horizontally on 1.6/8 of the screen width, and uses the same vertical
        // centre as the leaderboard button.
        googlePlayIcon.a(screenWidth / 8f * 1.6f - googlePlayIcon.k() / 2f,
                screenHeight * 0.5f - googlePlayIcon.l() / 2f);
        leaderboardGroup.b(googlePlayIcon);

        y okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.a(new OkRewardListener(this));
        okGroup.b(okButton);

        retryLabel = new h("Play Again?", labelStyle);
        retryLabel.c(1);
        f retryContainer = new f(retryLabel);
        retryContainer.G();
        retryContainer.c(true);
        retryContainer.a(screenWidth / 2f, screenHeight / 10f * 3.8f);
        replayGroup.b(retryContainer);

        y yesButton = createLabel("YES", screenHeight / 10f * 2.25f);
        yesButton.a(new YesButtonListener(this));
        replayGroup.b(yesButton);

        y noButton = createLabel("NO", screenHeight / 10f * 0.75f);
        noButton.a(new NoButtonListener(this));
        replayGroup.b(noButton);
    }

    // Shows the multiplayer unlock notice if one is pending, otherwise leaves the game.
    final void continueAfterDialog() {
        if (unlockPending) {
            unlockPending = false;
            clearGroups();
            showMultiplayerUnlocked();
        } else {
            game.exitGame();
        }
    }

    // Shows the new multiplayer record and the experience earned, or how many points are missing for more.
    final void showNewRecord() {
        gameManager.getPlatform().trackEvent("Game", "New_Record", "Multiplayer", Long.valueOf(recordScore));

        e recordGroup = new e();
        recordGroup.b(createMask(1f));
        h recordLabel = new h("NEW\nRECORD!\n" + recordScore + " pts", labelStyle);
        recordLabel.c(1);
        f recordContainer = new f(recordLabel);
        recordContainer.G();
        recordContainer.c(true);
        recordContainer.a(screenWidth / 2f, screenHeight / 10f * 7.8f);
        recordContainer.h(1.4f);
        recordGroup.b(recordContainer);

        h infoLabel;
        if (xpEarned > 0) {
            // The integer division rounds down to a hundred. For example, 1234 gives "You passed
            // 1200 pts".
            infoLabel = new h("You passed\n" + recordScore / 100 * 100
                    + " pts\nfor the first time!\n\nYou earned\n" + xpEarned + " xp", labelStyle);
        } else {
            // Points to the next hundred. For example, 1234 needs 1200+100-1234 = 66 more. An
            // exact 1200 needs the full 100.
            infoLabel = new h("TIP:\nYou need\nadditional " + (recordScore / 100 * 100 + 100 - recordScore)
                    + " pts\nto earn more\nexperience\npoints", labelStyle);
        }
        infoLabel.c(1);
        f infoContainer = new f(infoLabel);
        infoContainer.G();
        infoContainer.c(true);
        infoContainer.a(screenWidth / 2f, screenHeight / 10f * 4f);
        infoContainer.h(0.7f);
        recordGroup.b(infoContainer);

        y okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.a(new OkDismissListener(this));
        recordGroup.b(okButton);

        stage.b(recordGroup);
    }

    final void showLevelUnlocked() {
        gameManager.getPlatform().logEvent("Game_Level_Unlocked");

        e unlockGroup = new e();
        unlockGroup.b(createMask(1f));
        h greatLabel = new h("GREAT!", labelStyle);
        greatLabel.c(1);
        f greatContainer = new f(greatLabel);
        greatContainer.G();
        greatContainer.c(true);
        greatContainer.a(screenWidth / 2f, screenHeight / 10f * 8.7f);
        greatContainer.h(1.5f);
        unlockGroup.b(greatContainer);

        h infoLabel = new h("You unlocked\nlevels", labelStyle);
        infoLabel.c(1);
        f infoContainer = new f(infoLabel);
        infoContainer.G();
        infoContainer.c(true);
        infoContainer.a(screenWidth / 2f, screenHeight / 10f * 7f);
        unlockGroup.b(infoContainer);

        // levelDelta is passed as is here, while showLevelsCompleted negates it, so the sign
        // decides which wording the text uses.
        h levelsLabel = new h(game.gameData.getLevelsText(game.winnerIndex), labelStyle);
        levelsLabel.c(1);
        f levelsContainer = new f(levelsLabel);
        levelsContainer.G();
        levelsContainer.c(true);
        levelsContainer.a(screenWidth / 2f, screenHeight / 10f * 4.5f);
        levelsContainer.h(1.5f);
        unlockGroup.b(levelsContainer);

        y okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.a(new OkNextLevelListener(this));
        unlockGroup.b(okButton);

        stage.b(unlockGroup);
    }

    private void showMultiplayerUnlocked() {
        gameManager.getPlatform().logEvent("Game_Level_Unlocked_Multiplayer");

        e unlockGroup = new e();
        unlockGroup.b(createMask(1f));
        h greatLabel = new h("GREAT!", labelStyle);
        greatLabel.c(1);
        f greatContainer = new f(greatLabel);
        greatContainer.G();
        greatContainer.c(true);
        greatContainer.a(screenWidth / 2f, screenHeight / 10f * 8.7f);
        greatContainer.h(1.5f);
        unlockGroup.b(greatContainer);

        h infoLabel = new h("You\nunlocked\nmultiplayer\ncompetition", labelStyle);
        infoLabel.c(1);
        f infoContainer = new f(infoLabel);
        infoContainer.G();
        infoContainer.c(true);
        infoContainer.a(screenWidth / 2f, screenHeight / 10f * 5f);
        unlockGroup.b(infoContainer);

        y okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.a(new OkDismissSecondListener(this));
        unlockGroup.b(okButton);

        stage.b(unlockGroup);
    }

    final void showLevelCompleted() {
        gameManager.getPlatform().logEvent("Game_Level_Completed");

        e completedGroup = new e();
        completedGroup.b(createMask(1f));
        h greatLabel = new h("GREAT!", labelStyle);
        greatLabel.c(1);
        f greatContainer = new f(greatLabel);
        greatContainer.G();
        greatContainer.c(true);
        greatContainer.a(screenWidth / 2f, screenHeight / 10f * 8.7f);
        greatContainer.h(1.5f);
        completedGroup.b(greatContainer);

        h infoLabel = new h("You completed\nlevels", labelStyle);
        infoLabel.c(1);
        f infoContainer = new f(infoLabel);
        infoContainer.G();
        infoContainer.c(true);
        infoContainer.a(screenWidth / 2f, screenHeight / 10f * 7f);
        completedGroup.b(infoContainer);

        // Negated levelDelta; see showLevelsUnlocked.
        h levelsLabel = new h(game.gameData.getLevelsText(-game.winnerIndex), labelStyle);
        levelsLabel.c(1);
        f levelsContainer = new f(levelsLabel);
        levelsContainer.G();
        levelsContainer.c(true);
        levelsContainer.a(screenWidth / 2f, screenHeight / 10f * 5f);
        levelsContainer.h(1.5f);
        completedGroup.b(levelsContainer);

        y okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.a(new OkContinueListener(this));
        completedGroup.b(okButton);

        stage.b(completedGroup);
    }

    final void showAllLevelsCompleted() {
        gameManager.getPlatform().logEvent("Game_Level_Completed_All");

        e completedGroup = new e();
        completedGroup.b(createMask(1f));
        h completedLabel = new h("ALL\nLEVELS\nCOMPLETED!", labelStyle);
        completedLabel.c(1);
        f completedContainer = new f(completedLabel);
        completedContainer.G();
        completedContainer.c(true);
        completedContainer.a(screenWidth / 2f, screenHeight / 10f * 6f);
        completedContainer.h(1.3f);
        completedGroup.b(completedContainer);

        y okButton = createLabel("OK", screenHeight / 10f * 0.75f);
        okButton.a(new OkDismissAltListener(this));
        completedGroup.b(okButton);

        stage.b(completedGroup);
    }

    private void buildPauseMenu() {
        pauseGroup = new e();
        pauseGroup.b(createDefaultMask());

        // The audio and music toggles sit at 23% and 77% of the width near the top edge.
        addAudioToggle(pauseGroup, screenWidth * 0.23f, screenHeight * .93f);

        addMusicToggle(pauseGroup, screenWidth * 0.77f, screenHeight * .93f, game.gameData.getModeId());

        countdownLabel = new h("", labelStyle);
        countdownLabel.c(1);


        // Untimed games show a static "GAME PAUSED". Timed games can't freeze the match, so they
        // show a countdown and the exit consequence instead.
        if (!game.timedMode) {
            f pausedContainer = new f(pausedLabel);
            pausedContainer.G();
            pausedContainer.c(true);
            pausedContainer.a(screenWidth / 2f, screenHeight / 3f * 2.2f);
            pausedContainer.h(1.8f);
            pauseGroup.b(pausedContainer);
        } else {
            // This local shadows the field. The field is the one that holds the changing number;
            // it is attached below through this.countdownLabel and is updated by setCountdown.
            h countdownLabel = new h("Play Resumes in", labelStyle);
            countdownLabel.c(1);
            f countdownContainer = new f(countdownLabel);
            countdownContainer.G();
            countdownContainer.c(true);
            countdownContainer.a(screenWidth / 2f, screenHeight / 10f * 8.5f);
            countdownContainer.h(0.8f);
            pauseGroup.b(countdownContainer);

            f numberContainer = new f(this.countdownLabel);
            numberContainer.G();
            numberContainer.c(true);
            numberContainer.a(screenWidth / 2f, screenHeight / 10f * 7.5f);
            numberContainer.h(1.5f);
            pauseGroup.b(numberContainer);

            h exitLabel;
            // When competing, leaving costs penalty points, so the amount is shown here. The text
            // is fixed when the menu is built, so later changes to the penalty are not reflected.
            if (gameManager.getPlatform().isCompeting()) {
                exitLabel = new h("If you exit\nyou lose " + gameManager.getNextReward() + " pts", labelStyle);
            } else {
                exitLabel = new h("If you exit\nmatch will end", labelStyle);
            }
            exitLabel.c(1);
            f exitContainer = new f(exitLabel);
            exitContainer.G();
            exitContainer.c(true);
            exitContainer.a(screenWidth / 2f, screenHeight / 10f * 6f);
            exitContainer.h(0.8f);
            pauseGroup.b(exitContainer);
        }

        y resumeButton = createLabel("RESUME", screenHeight / 10f * 3.5f);
        resumeButton.a(new ResumeButtonListener(this));
        pauseGroup.b(resumeButton);

        y exitButton = createLabel("EXIT", screenHeight / 10f * 1.5f);
        exitButton.a(new ExitButtonListener( this));
        pauseGroup.b(exitButton);
    }

    // Shows the pause overlay.
    public void showPause() {
        g.a.c(getClass().getSimpleName(), "####Pause: showPause");

        // The pause event is labelled by mode: timed and competing, timed with a friend, or a
        // level.
        if (game.timedMode) {
            if (gameManager.getPlatform().isCompeting()) {
                gameManager.getPlatform().trackEvent("Game", "Pause", "Multiplayer_Compete", null);
            } else {
                gameManager.getPlatform().trackEvent("Game", "Pause", "Multiplayer", null);
            }
        } else {
            gameManager.getPlatform().trackEvent("Game", "Pause", "Level", null);
        }

        stage.b(pauseGroup);
    }

    // Show the start game screen for the current level.
    public void showStartGame(int startupDelay) {
        g.a.c(getClass().getSimpleName(), "####Pause: showStartGame");

        // Filter ids 3 to 6 pair by position with the four values below. Both arrays must keep the
        // same length and order.
        int[] customFilterIds = new int[] {3, 4, 5, 6};
        String[] customFilterVals = new String[] {
                game.gameData.getTitle(),
                "" + game.gameData.getLevelNumber(),
                game.gameData.getTypeLabel(),
                game.gameData.getModeLabel()
        };
        if (game.timedMode) {
            if (gameManager.getPlatform().isCompeting()) {
                gameManager.getPlatform().logEventWithFilters("Game_Start_Multiplayer_" + game.gameData.getLevelCode(), customFilterIds, customFilterVals);
            } else {
                gameManager.getPlatform().logEventWithFilters("Game_Start_Friend_" + game.gameData.getLevelCode(), customFilterIds, customFilterVals);
            }
        } else {
            // Practice games are logged under one event name without a level code.
            if (game.isPractice) {
                gameManager.getPlatform().logEventWithFilters("Game_Start_Demo", customFilterIds, customFilterVals);
            } else {
                gameManager.getPlatform().logEventWithFilters("Game_Start_" + game.gameData.getLevelCode(), customFilterIds, customFilterVals);
            }
        }

        e startGroup = new e();
        startGroup.b(createMask(1f));
        h titleLabel = new h(game.gameData.getTitle(), labelStyle);
        titleLabel.c(1);
        f titleContainer = new f(titleLabel);
        titleContainer.G();
        titleContainer.c(true);
        titleContainer.a(screenWidth / 2f, screenHeight / 10f * 8.5f);
        titleContainer.h(2f);
        startGroup.b(titleContainer);

        h gridLabel = new h(game.gameData.getSubtitle(), labelStyle);
        gridLabel.c(1);
        f gridContainer = new f(gridLabel);
        gridContainer.G();
        gridContainer.c(true);
        gridContainer.a(screenWidth / 2f, screenHeight / 10f * 7.15f);
        gridContainer.h(2f);
        startGroup.b(gridContainer);

        String scoreStr;
        String scoreTitleStr;
        // Timed games show the multiplayer score only when competing, and "-" otherwise. Levels
        // show the saved record, or the target if there is none yet.
        if (game.timedMode) {
            if (gameManager.getPlatform().isCompeting()) {
                scoreStr = "" + gameManager.getScore();
            } else {
                scoreStr = "-";
            }
            scoreTitleStr = "Score";
        } else {
            if (gameManager.isCubeDone(game.gameData.getModeId(), game.gameData.getLevelId())) {
                scoreStr = "" + gameManager.getCellScore(game.gameData.getModeId(), game.gameData.getLevelId());
                scoreTitleStr = "Record";
            } else {
                scoreStr = "" + game.gameData.getTarget();
                scoreTitleStr = "Target";
            }
        }
        h scoreLabel = new h(scoreStr, labelStyle);
        scoreLabel.c(1);
        f scoreContainer = new f(scoreLabel);
        scoreContainer.G();
        scoreContainer.c(true);
        scoreContainer.a(screenWidth / 2f, screenHeight / 10f * 5.2f);
        scoreContainer.h(1.2f);
        startGroup.b(scoreContainer);

        h bestLabel = new h(game.gameData.getFallType(), labelStyle);
        bestLabel.c(1);
        f bestContainer = new f(bestLabel);
        bestContainer.G();
        bestContainer.c(true);
        bestContainer.a(screenWidth / 2f, screenHeight / 10f * 3f);
        bestContainer.h(2f);
        startGroup.b(bestContainer);

        h gameModeLabel = new h(game.gameData.getSpecial(), labelStyle);
        gameModeLabel.c(1);
        f gameModeContainer = new f(gameModeLabel);
        gameModeContainer.G();
        gameModeContainer.c(true);
        gameModeContainer.a(screenWidth / 2f, screenHeight / 10f * 1f);
        gameModeContainer.h(2f);
        startGroup.b(gameModeContainer);

        h titleScoreLabel = new h(scoreTitleStr, labelStyle);
        titleScoreLabel.c(1);
        f titleScoreContainer = new f(titleScoreLabel);
        titleScoreContainer.G();
        titleScoreContainer.c(true);
        titleScoreContainer.a(screenWidth / 2f, screenHeight / 10f * 6f);
        titleScoreContainer.h(1f);
        startGroup.b(titleScoreContainer);

        h titleFallLabel = new h("Fall Type:", labelStyle);
        titleFallLabel.c(1);
        f titleFallContainer = new f(titleFallLabel);
        titleFallContainer.G();
        titleFallContainer.c(true);
        titleFallContainer.a(screenWidth / 2f, screenHeight / 10f * 4f);
        titleFallContainer.h(1f);
        startGroup.b(titleFallContainer);

        h titleSpecialLabel = new h("Special:", labelStyle);
        titleSpecialLabel.c(1);
        f titleSpecialContainer = new f(titleSpecialLabel);
        titleSpecialContainer.G();
        titleSpecialContainer.c(true);
        titleSpecialContainer.a(screenWidth / 2f, screenHeight / 10f * 2f);
        titleSpecialContainer.h(1f);
        startGroup.b(titleSpecialContainer);

        stage.b(startGroup);
        // Fade out start game screen
        float startupDelayCapped = ((float) startupDelay) / 1000f;
        if (startupDelayCapped > 0.5f) {
            startupDelayCapped = 0.5f;
        }
        // Once the hold ends, StartGameTask runs before the final step of the sequence, so it
        // still runs even though the group is leaving.
        startGroup.a(
                a.a(
                        a.a(1f),
                        a.d(3.9f - startupDelayCapped),
                        a.b(0f, 0.1f),
                        a.a(new StartGameTask(this)),
                        a.a()
                )
        );
    }

    public void showNotice(int score, int achievementLevel) {
        // The cell's leaderboard opens only when signed in, after a 4.3 wait so the end screen is visible
        // first.
        if (gameManager.getPlatform().isSignedIn2()) {
            stage.a(
                    a.a(
                            a.d(4.3f),
                            a.a(new SubmitScoreTask(this, score, achievementLevel))
                    )
            );
        }
    }

    // Shows the tutorial for the given level.
    public void showTutorial(int levelIndex, x settingsAtlas) {
        g.a.c(getClass().getSimpleName(), "####Pause: showTutorial");

        j header = new j(settingsAtlas.a("tooltip"));
        j header2 = new j(settingsAtlas.a("tooltip2"));
        j image = new j(settingsAtlas.a("tooltipTouch"));

        TutorialOverlay tutorialOverlay = new TutorialOverlay(this, header, header2, image);

        tutorialOverlay.start(levelIndex);
    }

    // Shows an overlay displaying the outcome of a friend match.
    public void showEndGameFriend(boolean aiWon) {
        g.a.c(getClass().getSimpleName(), "####Pause: showEndGameFriend");

        // aiWon goes straight into showEndGame as its win flag.
        showEndGame(aiWon, "_Friend");

        updateStats();

        mainGroup.b(okGroup);
        stage.b(mainGroup);
    }

    // Shows an overlay displaying the outcome of an online match.
    public void showEndGameMultiplayer(boolean playerWon, int newScore, int penaltyScore, int changeScore,
                                       boolean newRecord, int xpEarned) {
        g.a.c(getClass().getSimpleName(), "####Pause: showEndGameMultiplayer");

        showEndGame(playerWon, "_Multiplayer");
        // The record fields change only on a new record. Otherwise the values from an earlier
        // record are kept for showNewRecord.
        if (newRecord) {
            this.xpEarned = xpEarned;
            this.recordScore = newScore;
        }
        showScoreChange(playerWon, newScore, changeScore, newRecord, xpEarned);

        updateStats();

        mainGroup.b(okGroup);
        stage.b(mainGroup);
    }

    /**
     * Unlike the other end screens, this does not call showEndGame. It repeats its clear and
     * fade-in so the single-player branches can choose their own pieces.
     */
    public void showEndGameSingle(boolean newRecord, long score, boolean completed,
                                  int xp, int newCount) {
        g.a.c(getClass().getSimpleName(), "####Pause: showEndGameSingle");

        clearGroups();
        mainGroup.a(
                a.a(
                        a.a(0f),
                        a.d(3f),
                        a.a(1f)
                )
        );

        if (xp > 0) {
            showExperienceEarned(xp);
            // Flags the multiplayer unlock only when the count was below 20 and experience is now
            // 20 or more. For example, going from 19 to 21 sets it, and 20 to 25 does not.
            if (newCount < 20 && gameManager.getTotal() >= 20) {
                unlockPending = true;
            }
        }

        // A completed game ends with OK only. A record or a plain score offers a replay instead,
        // and both set the prompt to "Retry?".
        if (completed) {
            gameManager.getPlatform().logEvent("Game_End_Single_Completed");
            gameManager.inGame = true;
            titleLabel.a("COMPLETED!");
            scoreLabel.a("" + score);
            mainGroup.b(scoreContainer);
            mainGroup.b(leaderboardGroup);
            mainGroup.b(okGroup);
            showNotice(game.gameData.getModeId(), game.gameData.getLevelId());
        } else if (newRecord) {
            String name = gameManager.getPlayerName();
            if (name != null) {
                gameManager.getPlatform().logEventWithParam("Game_End_Single_Record", 2, name);
            } else {
                gameManager.getPlatform().logEvent("Game_End_Single_Record");
            }
            titleLabel.a("NEW RECORD");
            scoreLabel.a("" + score);
            mainGroup.b(scoreContainer);
            mainGroup.b(leaderboardGroup);
            mainGroup.b(replayGroup);
            retryLabel.a("Retry?");
            showNotice(game.gameData.getModeId(), game.gameData.getLevelId());
        } else {
            gameManager.getPlatform().logEvent("Game_End_Single");
            titleLabel.a("YOUR SCORE");
            // Only this branch resets the score text style, which restores labelStyle after the
            // differing style set in the constructor.
            scoreLabel.a(labelStyle);
            scoreLabel.a("" + score);
            mainGroup.b(scoreContainer);
            mainGroup.b(leaderboardGroup);
            mainGroup.b(replayGroup);
            retryLabel.a("Retry?");
        }
        mainGroup.b(titleContainer);
        updateStats();

        stage.b(mainGroup);
    }

    // Hide the pause overlay.
    public void hidePause() {
        g.a.c(getClass().getSimpleName(), "####Pause: hidePause");

        // In timed games, hiding the pause shows the waiting overlay until play resumes.
        clearGroups();
        if (game.timedMode) {
            showWaiting();
        }
    }

    public void setCountdown(int countdown) {
        // The text is rebuilt only when the value changes, so calling this every frame with the
        // same number does not redo it.
        if (displayedCountdown != countdown) {
            displayedCountdown = countdown;
            countdownLabel.a("" + countdown);
        }
    }

    // Display an overlay showing the user is waiting for a multiplayer game to start.
    public void showWaiting() {
        g.a.c(getClass().getSimpleName(), "####Pause: showWaiting");

        stage.b(waitingGroup);
    }

    // Display a network failure notification.
    public void showError() {
        g.a.c(getClass().getSimpleName(), "####Pause: showError");

        clearGroups();

        String penaltyStr = "";
        // Code 11 is a local connection loss and code 12 a remote one. Any other code keeps the
        // previous errorLabel text, which starts as "NETWORK ERROR".
        if (gameManager.getPlatform().getGameStatus() == 11) {
            if (gameManager.getPlatform().isCompeting()) {
                // The penalty is shown only when competing.
                penaltyStr = "\n\nPENALTY\n-" + gameManager.getNextReward();
                gameManager.getPlatform().trackEvent("Game", "Error", "Network_Compete", null);
            } else {
                gameManager.getPlatform().trackEvent("Game", "Error", "Network", null);
            }
            errorLabel.a("YOU LOST\nNETWORK\nCONNECTION" + penaltyStr);
        } else if (gameManager.getPlatform().getGameStatus() == 12) {
            gameManager.getPlatform().trackEvent("Game", "Error", "Network_Remote", null);
            errorLabel.a("YOUR OPPONENT\nLOST NETWORK\nCONNECTION");
        }
        stage.b(errorGroup);

        // The error stays visible for 2, then HideAdsTask runs at the end.
        errorGroup.a(
                a.a(
                        a.d(2f),
                        a.b(0.5f),
                        a.a(new HideAdsTask(this))
                )
        );
    }

    // Runs the delayed task after three seconds.
    public void hideAfterDelay() {
        stage.a(a.a(a.d(3f), a.a(new ClearSoundFlagTask(this))));
    }

    // Shows the tutorial finished overlay and awards the tutorial experience point once.
    public void showEndTutorial() {
        g.a.c(getClass().getSimpleName(), "####Pause: showEndTutorial");

        e overlayGroup = new e();
        overlayGroup.b(createMask(1f));
        h tutLabel = new h("TUTORIAL\n\nFINISHED!", labelStyle);
        tutLabel.c(1);
        f tutContainer = new f(tutLabel);
        tutContainer.G();
        tutContainer.c(true);
        tutContainer.a(screenWidth / 2f, screenHeight / 10f * 5.5f);
        tutContainer.h(1.3f);
        overlayGroup.b(tutContainer);

        y exitTutorial = createLabel("OK", screenHeight / 10f * 0.75f);
        exitTutorial.a(new OkDismissThirdListener( this));
        overlayGroup.b(exitTutorial);

        // isAwarded(1) gates the one-time tutorial point. It is set before the overlay is built,
        // so repeating the tutorial only logs "Tutorial_End".
        if (gameManager.isTrainingDone(1)) {
            gameManager.getPlatform().logEvent("Tutorial_End");
        } else {
            gameManager.completeTraining(1);
            String name = gameManager.getPlayerName();
            if (name != null) {
                gameManager.getPlatform().logEventWithParam("Tutorial_End_Exp", 2, name);
            } else {
                gameManager.getPlatform().logEvent("Tutorial_End_Exp");
            }

            e xpGroup = new e();
            xpGroup.b(createMask(1f));
            h greatLabel = new h("GREAT!", labelStyle);
            greatLabel.c(1);
            f greatContainer = new f(greatLabel);
            greatContainer.G();
            greatContainer.c(true);
            greatContainer.a(screenWidth / 2f, screenHeight / 10f * 8.7f);
            greatContainer.h(1.5f);
            xpGroup.b(greatContainer);

            h oneLabel = new h("1", labelStyle);
            oneLabel.c(1);
            f oneContainer = new f(oneLabel);
            oneContainer.G();
            oneContainer.c(true);
            oneContainer.a(screenWidth / 2f, screenHeight / 10f * 5.3f);
            oneContainer.h(1.4f);
            xpGroup.b(oneContainer);

            // The blank lines leave room for the separate large "1" placed between them.
            h xpLabel = new h("You earned\n\n\n" +
                    "\nexperience\npoint!", labelStyle);
            xpLabel.c(1);
            f xpContainer = new f(xpLabel);
            xpContainer.G();
            xpContainer.c(true);
            xpContainer.a(screenWidth / 2f, screenHeight / 10f * 5f);
            xpContainer.h(0.85f);
            xpGroup.b(xpContainer);

            // The experience panel is held for 5.5, then fades over 0.1, revealing the "TUTORIAL
            // FINISHED" text underneath.
            xpGroup.a(
                    a.a(
                            a.a(1f),
                            a.d(5.5f),
                            a.b(0.0f, 0.1f),
                            a.a()
                    )
            );

            overlayGroup.b(xpGroup);
        }
        stage.b(overlayGroup);

        overlayGroup.a(
                a.a(
                        a.a(0f),
                        a.d(3f),
                        a.a(1f)
                )
        );
    }

    public void resumeTutorial() {
        // tutorialGroup is created only in showTutorialNotice, which also sets interactive to
        // false. The guard therefore skips this before any notice exists, and while one is already
        // fading.
        if (!interactive) {
            interactive = true;

            tutorialGroup.a(true);

            // The notice fades in over 0.1 and is held for 1.5, then fades out. ClearPendingTask
            // runs only after that.
            tutorialGroup.a(
                    a.a(
                            a.a(0f),
                            a.d(0.2f),
                            a.b(1.0f, 0.1f),
                            a.d(1.5f),
                            a.b(0.0f, 0.1f),
                            a.a(new ClearPendingTask(this))
                    )
            );
        }
    }

    public void showTutorialNotice() {
        // This local wrapper shadows the field, so clearGroups never empties it.
        e mainGroup = new e();

        tutorialGroup = new e();
        tutorialGroup.b(createDefaultMask());
        h noticeLabel = new h("Tutorial\nis not\ninteractive", labelStyle);
        noticeLabel.c(1);
        f noticeContainer = new f(noticeLabel);
        noticeContainer.G();
        noticeContainer.c(true);
        noticeContainer.a(screenWidth / 2f, screenHeight * 0.5f);
        noticeContainer.h(0.75f);
        tutorialGroup.b(noticeContainer);
        // The notice starts hidden and at 0, and becomes visible only through resumeTutorial.
        tutorialGroup.a(false);

        tutorialGroup.a(a.a(0f));

        mainGroup.b(tutorialGroup);

        stage.b(mainGroup);

        interactive = false;
    }

    public void showTutorialPause() {
        gameManager.getPlatform().trackEvent("Game", "Pause", "Tutorial", null);

        // A new group is built on each call, separate from the shared pauseGroup field, and it is
        // added through addToRoot rather than directly to the stage.
        e pauseGroup = new e();
        pauseGroup.b(createDefaultMask());
        h titleLabel = new h("TUTORIAL\nPAUSED", labelStyle);
        titleLabel.c(1);
        f titleContainer = new f(titleLabel);
        titleContainer.G();
        titleContainer.c(true);
        titleContainer.a(screenWidth / 2f, screenHeight / 10f * 8f);
        titleContainer.h(1.5f);
        pauseGroup.b(titleContainer);

        h infoLabel = new h(
                "If you exit from\n" +
                        "tutorial you can\n" +
                        "restart it from\n" +
                        "Settings menu", labelStyle);
        infoLabel.c(1);
        f infoContainer = new f(infoLabel);
        infoContainer.G();
        infoContainer.c(true);
        infoContainer.a(screenWidth / 2f, screenHeight / 10f * 5.5f);
        infoContainer.h(0.6f);
        pauseGroup.b(infoContainer);

        y resumeButtonText = createLabel("RESUME", screenHeight / 10f * 2.75f);
        resumeButtonText.a(new ResumeListener(this));
        pauseGroup.b(resumeButtonText);

        y exitButtonText = createLabel("EXIT", screenHeight / 10f * 1f);
        exitButtonText.a(new ExitListener2(this));
        pauseGroup.b(exitButtonText);

        addToRoot(pauseGroup);
    }

    public boolean isInteractive() {
        return !hasChildren();
    }

    // The timed layout of the pause menu is already chosen when it is built, from game.timedMode.
    public void setTimedMode() {
    }

    // Starts play on the tutorial board; from then on a touch shows the "not interactive" notice.
    final void beginPlay() {
        game.leftBoard.startTurn(-1);
        showTutorialNotice();
    }

    // BACK in the tutorial shows the tutorial pause; a second BACK while it is up leaves.
    public void showExitConfirm() {
        showTutorialPause();
        exitConfirmShown = true;
    }

    public boolean isExitConfirmed() {
        return exitConfirmShown;
    }

    public void closeExitConfirm() {
        dismissDialog();
        resetState();
    }

    final void resetState() {
        exitConfirmShown = false;
    }

    // Practice has no overlay of its own besides the start card; its touches go to the board.
    public void showPractice() {
        g.a.c(getClass().getSimpleName(), "####Pause: showPractice");
    }

    // Ends a practice round with "Play Again?": YES plays another, NO leaves.
    public void showPracticeEnd() {
        g.a.c(getClass().getSimpleName(), "####Pause: showPracticeEnd");

        clearGroups();
        mainGroup.a(a.a(a.a(0f), a.d(3f), a.a(1f)));
        mainGroup.b(replayGroup);
        updateStats();
        stage.b(mainGroup);
    }
}
