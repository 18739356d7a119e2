package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.e.a.b.a;
import com.badlogic.gdx.e.a.b.c;
import com.badlogic.gdx.e.a.b.f;
import com.badlogic.gdx.e.a.b.h;
import com.badlogic.gdx.e.a.b.y;
import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.a_2;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.MultiplayerMenuScreen;

/**
 * Online and compete menus plus the popups that go with them. Each show method first hides all the
 * others, so only one is on stage at a time.
 */
public class MultiplayerInfo extends GooglePlayMenu {
    private h recordLabel;
    private h actualScoreLabel;
    private f inviteDialog;
    private f setupDialog;
    private h setupLabel;
    private f connectionErrorDialog;
    private e competeMenu;
    private e onlineMenu;
    private j rulesButtonUp;
    private j rulesButtonDown;
    private int setupPercent;

    /**
     * The popups and both menus are built once here and reused, so their labels are changed later
     * instead of being rebuilt.
     */
    public MultiplayerInfo(MultiplayerMenuScreen mScreen, GameManager game, x manager,
            a_2 skin, int width, int height, w aboutRegion) {
        super(game, manager, skin, width, height, aboutRegion);
        Gdx.a.c(getClass().getSimpleName(), "#MultiplayerInfo init");
        this.rulesButtonUp = new j(manager.a("buttonRules"));
        this.rulesButtonDown = new j(manager.a("buttondownRules"));
        this.waiting = false;
        this.setupPercent = 0;
        createPopups();
        buildOnlineMenu();
        buildCompeteMenu();
    }

    /**
     * The three status popups are centred on the screen. The setup label starts at 0% and is
     * updated by updateSetupProgress.
     */
    private void createPopups() {
        h label = new h("INVITATION\nRECEIVED", this.labelStyle);
        label.c(1);
        this.inviteDialog = new f(label);
        this.inviteDialog.G();
        this.inviteDialog.c(true);
        this.inviteDialog.a(((float) this.screenWidth) / 2.0f, ((float) this.screenHeight) / 2.0f);
        label = new h("CONNECTION\nERROR", this.labelStyle);
        label.c(1);
        this.connectionErrorDialog = new f(label);
        this.connectionErrorDialog.G();
        this.connectionErrorDialog.c(true);
        this.connectionErrorDialog.a(((float) this.screenWidth) / 2.0f, ((float) this.screenHeight) / 2.0f);
        this.setupLabel = new h("SETUP\n0%", this.labelStyle);
        this.setupLabel.c(1);
        this.setupDialog = new f(this.setupLabel);
        this.setupDialog.G();
        this.setupDialog.c(true);
        this.setupDialog.a(((float) this.screenWidth) / 2.0f, ((float) this.screenHeight) / 2.0f);
    }

    private void updateScores() {
        this.recordLabel.a(new StringBuilder(String.valueOf("Your Record:\n")).append(this.game.getTime())
                .append(" pts").toString());
        this.actualScoreLabel.a(new StringBuilder(String.valueOf("Actual Score:\n")).append(this.game.getScore())
                .append(" pts").toString());
    }

    /**
     * Every popup must be cleared here before another is shown, or they would pile up on stage.
     * Any new popup field needs a line here too.
     */
    private void hideAllPopups() {
        Gdx.a.c(getClass().getSimpleName(), "####MultiplayerInfo: clear");
        this.waiting = false;
        hideWaiting();
        this.setupDialog.a();
        this.connectionErrorDialog.a();
        this.inviteDialog.a();
        this.onlineMenu.a();
        this.competeMenu.a();
    }

    /**
     * These one-off popups are built fresh each time and placed at 65% of the screen height.
     */
    final void showNeedExperience() {
        e showGroup = new e();
        showGroup.b(createBackground(1.0f));
        h label = new h("You need\nat least 20\nexperience\npoints to compete", this.labelStyle);
        label.c(1);
        f dialog = new f(label);
        dialog.G();
        dialog.c(true);
        dialog.a(((float) this.screenWidth) / 2.0f, (((float) this.screenHeight) / 10.0f) * 6.5f);
        dialog.h(0.6f);
        showGroup.b(dialog);
        showGroup.b(createBackButton());
        showPopup(showGroup);
    }

    final void showUpdateRequired() {
        e showGroup = new e();
        showGroup.b(createBackground(1.0f));
        h label = new h("A new version\nof the game\nis available!\n\nYou need to\nupdate to play\nin online mode", this.labelStyle);
        label.c(1);
        f dialog = new f(label);
        dialog.G();
        dialog.c(true);
        dialog.a(((float) this.screenWidth) / 2.0f, (((float) this.screenHeight) / 10.0f) * 6.5f);
        dialog.h(0.6f);
        showGroup.b(dialog);
        showGroup.b(createBackButton());
        showPopup(showGroup);
    }

    final void showScoreRules() {
        final e showGroup = new e();
        showGroup.b(createBackground(1.0f));
        // The rules label uses the default alignment, unlike the others, which are centred.
        h label = new h(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf("Your score will decrease or increase\ndepending on the result of your own\nonline matches")).append("\n\n").append("Every match gives a reward or a\npenalty that is equal to the sum of\nplayers' Experience Points").append("\n\n").append("The winner will add the reward to\nhis score").append("\n\n").append("The loser will subrtact the penalty\nfrom his score").append("\n\n").append("If a player exits before the end\nof the match, he will receive a\npenalty").append("\n\n").append("To prevent cheating, a player that\nexits due to a network problem will\nreceive a penalty").append("\n\n").append("The amount of the penalty will\ndepend on how often the exits will\noccur").toString())).toString(), this.labelStyle);
        f dialog = new f(label);
        dialog.G();
        dialog.c(true);
        dialog.a(((float) this.screenWidth) / 2.0f, (((float) this.screenHeight) / 10.0f) * 5.5f);
        dialog.h(0.37f);
        showGroup.b(dialog);
        showGroup.b(createBackButton());
        showPopup(showGroup);
    }

    public void showGooglePlayInfo() {
        Gdx.a.c(getClass().getSimpleName(), "####MultiplayerInfo: showMenu");
        this.game.getServices().logEvent("Online");
        hideAllPopups();
        // The online menu turns test mode off, while the compete menu turns it on.
        this.game.testMode = false;
        this.stage.b(this.onlineMenu);
    }

    public void buildWaitingGroup() {
        Gdx.a.c(getClass().getSimpleName(), "####MultiplayerInfo: showMenuCompete");
        this.game.getServices().logEvent("Compete");
        hideAllPopups();
        this.game.testMode = true;
        // Scores are refreshed every time the compete menu opens, since its labels are only built
        // once.
        updateScores();
        this.stage.b(this.competeMenu);
    }

    public void buildSyncErrorGroup() {
        updateScores();
    }

    public void showSyncError() {
        Gdx.a.c(getClass().getSimpleName(), "####MultiplayerInfo: showSetup");
        this.game.getServices().logEvent("Multiplayer_Setup");
        hideAllPopups();
        this.stage.b(this.setupDialog);
    }

    /**
     * The label is rewritten only when the percentage changes, so there is no new string on every
     * frame.
     */
    public void updateSetupProgress() {
        if (this.setupPercent != this.game.getServices().getSetupProgress()) {
            this.setupPercent = this.game.getServices().getSetupProgress();
            this.setupLabel.a(new StringBuilder(String.valueOf("SETUP\n")).append(this.setupPercent).append("%").toString());
        }
    }

    public void showConnectionError() {
        Gdx.a.c(getClass().getSimpleName(), "####MultiplayerInfo: showConnectionError");
        this.game.getServices().logEvent("Multiplayer_Connection_Error");
        hideAllPopups();
        this.stage.b(this.connectionErrorDialog);
        // The error shows at full alpha, stays for 2 seconds, fades over 0.5 seconds, and then
        // ErrorDismissRunnable sets the service state.
        this.connectionErrorDialog.a(Actions.a(Actions.a(1.0f), Actions.d(2.0f), Actions.b(0.5f), Actions.a(new ErrorDismissRunnable(this))));
    }

    public void buildCompeteMenu() {
        this.competeMenu = new e();
        // Starts empty; updateScores fills it before the menu is shown.
        this.recordLabel = new h(String.valueOf(""), this.labelStyle);
        this.recordLabel.c(1);
        f recordDialog = new f(this.recordLabel);
        recordDialog.G();
        recordDialog.c(true);
        recordDialog.a(((float) this.screenWidth) / 2.0f, (((float) this.screenHeight) / 10.0f) * 8.85f);
        recordDialog.h(0.8f);
        this.competeMenu.b(recordDialog);
        this.actualScoreLabel = new h(String.valueOf(""), this.labelStyle);
        this.actualScoreLabel.c(1);
        f scoreDialog = new f(this.actualScoreLabel);
        scoreDialog.G();
        scoreDialog.c(true);
        scoreDialog.a(((float) this.screenWidth) / 2.0f, (((float) this.screenHeight) / 10.0f) * 7.5f);
        scoreDialog.h(0.8f);
        this.competeMenu.b(scoreDialog);
        // Heights are in tenths of the screen; for example, 5.6 on a 1000-pixel screen puts the
        // button at y 560.
        y playButton = createButton("PLAY", (((float) this.screenHeight) / 10.0f) * 5.6f);
        playButton.a(new MultiplayerPlayListener(this));
        this.competeMenu.b(playButton);
        a infoButton = createInfoButton(((float) this.screenHeight) * 0.5f);
        this.competeMenu.b(infoButton);
        float buttonScale = this.buttonSize;
        h bestScoresLabel = new h("LEADERBOARD", this.labelStyle);
        bestScoresLabel.c(8);
        f bestScoresroundedDialog = new f(bestScoresLabel);
        bestScoresroundedDialog.d_();
        bestScoresroundedDialog.c(true);
        bestScoresroundedDialog.a(((float) this.screenWidth) / 8.0f, ((float) this.screenHeight) * 0.39f);
        bestScoresroundedDialog.h(0.6f);
        this.competeMenu.b(bestScoresroundedDialog);
        a roundBestScoresButton = new a(new c(this.buttonBackground, this.buttonDownBackground, this.buttonBackground));
        roundBestScoresButton.e(buttonScale);
        roundBestScoresButton.d(buttonScale);
        // Right-aligned at seven eighths of the width and vertically centred on the 39% label
        // line.
        roundBestScoresButton.a((((float) this.screenWidth) / 8.0f) * 7.0f - roundBestScoresButton.k(), (((float) this.screenHeight) * 0.39f) - (roundBestScoresButton.l() / 2.0f));
        roundBestScoresButton.a(new LeaderboardListener(this));
        this.competeMenu.b(roundBestScoresButton);
        h rulesLabel = new h("PLAY RULES", this.labelStyle);
        rulesLabel.c(8);
        f rulesDialog = new f(rulesLabel);
        rulesDialog.d_();
        rulesDialog.c(true);
        rulesDialog.a(((float) this.screenWidth) / 8.0f, ((float) this.screenHeight) * 0.26f);
        rulesDialog.h(0.6f);
        this.competeMenu.b(rulesDialog);
        a rulesLabel2 = new a(new c(this.rulesButtonUp, this.rulesButtonDown, this.rulesButtonUp));
        rulesLabel2.e(buttonScale);
        rulesLabel2.d(buttonScale);
        // Uses the same right alignment as the leaderboard button, on the 26% line.
        rulesLabel2.a((((float) this.screenWidth) / 8.0f) * 7.0f - rulesLabel2.k(), (((float) this.screenHeight) * 0.26f) - (rulesLabel2.l() / 2.0f));
        rulesLabel2.a(new RulesListener(this));
        this.competeMenu.b(rulesLabel2);
        y backButton = createBackLabel();
        backButton.a(new BackListener2(this));
        this.competeMenu.b(backButton);
    }

    public void buildOnlineMenu() {
        this.onlineMenu = new e();
        h title = new h("ONLINE", this.labelStyle);
        title.c(1);
        f titledialogBox = new f(title);
        titledialogBox.G();
        titledialogBox.c(true);
        titledialogBox.a(((float) this.screenWidth) / 2.0f, (((float) this.screenHeight) / 10.0f) * 9.0f);
        titledialogBox.h(1.6f);
        this.onlineMenu.b(titledialogBox);
        a infoButton = createInfoButton(((float) this.screenHeight) * 0.78f);
        this.onlineMenu.b(infoButton);
        y competeButton = createButton("COMPETE", (((float) this.screenHeight) / 10.0f) * 6.0f);
        competeButton.a(new CompeteListener(this));
        this.onlineMenu.b(competeButton);
        y friendButton = createButton("FRIENDS", (((float) this.screenHeight) / 10.0f) * 4.5f);
        friendButton.a(new FriendListener(this));
        this.onlineMenu.b(friendButton);
        y invitesButton = createButton("INVITES", (((float) this.screenHeight) / 10.0f) * 3.0f);
        invitesButton.a(new InvitesListener(this));
        this.onlineMenu.b(invitesButton);
        y backButton = createBackLabel();
        backButton.a(new ReturnToMenuListener(this));
        this.onlineMenu.b(backButton);
    }
}
