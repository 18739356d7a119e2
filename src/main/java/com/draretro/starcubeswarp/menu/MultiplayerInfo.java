/*
 * Builds the online and compete menus plus three centred status dialogs once in the constructor,
 * then swaps them on the stage inherited from GooglePlayMenu. Each show method calls hideAllPopups
 * to detach all five before adding the one it needs, so at most one of them is attached at a time.
 * The score labels are refreshed from GameManager before the compete menu appears, and
 * updateSetupProgress can be called repeatedly to keep the setup percentage current. Rule and
 * warning popups are built fresh per call and handed to the inherited showPopup.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.MultiplayerMenuScreen;

public class MultiplayerInfo extends GooglePlayMenu {
    /**
     * Labels of the compete menu; they are created empty in buildCompeteMenu and get their text
     * only from updateScores.
     */
    private Label recordLabel;
    private Label actualScoreLabel;
    /**
     * Dialogs made once by createPopups and reused; setupLabel is kept so its text can be
     * rewritten while the setup dialog is up.
     */
    private Container inviteDialog;
    private Container setupDialog;
    private Label setupLabel;
    private Container connectionErrorDialog;
    private Group competeMenu;
    private Group onlineMenu;
    /**
     * Rules button images, looked up by atlas region name; the constructor sets them before
     * buildCompeteMenu, which uses them.
     */
    private TextureRegionDrawable rulesButtonUp;
    private TextureRegionDrawable rulesButtonDown;
    /**
     * Last percentage written to setupLabel; 0 matches the initial SETUP 0% text, so a reported 0
     * causes no rewrite.
     */
    private int setupPercent;

    /**
     * Order matters: the popups and rules images come before the builders, and every popup and
     * group must exist before a show method runs, since hideAllPopups calls remove on each field
     * without a null check.
     */
    public MultiplayerInfo(MultiplayerMenuScreen screen, GameManager game, TextureAtlas atlas,
            Array fonts, int width, int height, SpriteBatch batch) {
        super(game, atlas, fonts, width, height, batch);
        Gdx.app.log(getClass().getSimpleName(), "#MultiplayerInfo init");
        this.rulesButtonUp = new TextureRegionDrawable(atlas.findRegion("buttonRules"));
        this.rulesButtonDown = new TextureRegionDrawable(atlas.findRegion("buttondownRules"));
        this.waiting = false;
        this.setupPercent = 0;
        createPopups();
        buildOnlineMenu();
        buildCompeteMenu();
    }

    /**
     * Each dialog is a Container holding a label with alignment 1 (centre), placed at the middle
     * of the screen; transform is on so any scale set on the container also applies to the label.
     */
    private void createPopups() {
        Label label = new Label("INVITATION\nRECEIVED", this.labelStyle);
        label.setAlignment(1);
        this.inviteDialog = new Container(label);
        this.inviteDialog.center();
        this.inviteDialog.setTransform(true);
        this.inviteDialog.setPosition(this.screenWidth / 2.0f, this.screenHeight / 2.0f);
        label = new Label("CONNECTION\nERROR", this.labelStyle);
        label.setAlignment(1);
        this.connectionErrorDialog = new Container(label);
        this.connectionErrorDialog.center();
        this.connectionErrorDialog.setTransform(true);
        this.connectionErrorDialog.setPosition(this.screenWidth / 2.0f, this.screenHeight / 2.0f);
        this.setupLabel = new Label("SETUP\n0%", this.labelStyle);
        this.setupLabel.setAlignment(1);
        this.setupDialog = new Container(this.setupLabel);
        this.setupDialog.center();
        this.setupDialog.setTransform(true);
        this.setupDialog.setPosition(this.screenWidth / 2.0f, this.screenHeight / 2.0f);
    }

    /**
     * Reads record and score from GameManager on every call, e.g. a record of 120 becomes the
     * two-line text Your Record: 120 pts.
     */
    private void updateScores() {
        this.recordLabel.setText(new StringBuilder("Your Record:\n").append(this.game.getRecord())
                .append(" pts").toString());
        this.actualScoreLabel.setText(new StringBuilder("Actual Score:\n").append(this.game.getScore())
                .append(" pts").toString());
    }

    /**
     * Clears the waiting flag, hides the inherited waiting indicator and detaches the five fixed
     * popups and groups; remove on an actor with no parent just returns false, so this works
     * whatever is showing.
     */
    private void hideAllPopups() {
        Gdx.app.log(getClass().getSimpleName(), "####MultiplayerInfo: clear");
        this.waiting = false;
        hideWaiting();
        this.setupDialog.remove();
        this.connectionErrorDialog.remove();
        this.inviteDialog.remove();
        this.onlineMenu.remove();
        this.competeMenu.remove();
    }

    /**
     * Builds a new group on every call: full-opacity background, a message scaled to 0.6 at 65% of
     * screen height and a back button; at a height of 800 the message sits at y = 520.
     */
    final void showNeedExperience() {
        Group showGroup = new Group();
        showGroup.addActor(createBackground(1.0f));
        Label label = new Label("You need\nat least 20\nexperience\npoints to compete", this.labelStyle);
        label.setAlignment(1);
        Container dialog = new Container(label);
        dialog.center();
        dialog.setTransform(true);
        dialog.setPosition(this.screenWidth / 2.0f, (this.screenHeight / 10.0f) * 6.5f);
        dialog.setScale(0.6f);
        showGroup.addActor(dialog);
        showGroup.addActor(createBackButton());
        showPopup(showGroup);
    }

    /**
     * Same layout as showNeedExperience with update text; MultiplayerPlayListener shows it when
     * game.hasVersion() returns true.
     */
    final void showUpdateRequired() {
        Group showGroup = new Group();
        showGroup.addActor(createBackground(1.0f));
        Label label = new Label("A new version\nof the game\nis available!\n\nYou need to\nupdate to play\nin online mode", this.labelStyle);
        label.setAlignment(1);
        Container dialog = new Container(label);
        dialog.center();
        dialog.setTransform(true);
        dialog.setPosition(this.screenWidth / 2.0f, (this.screenHeight / 10.0f) * 6.5f);
        dialog.setScale(0.6f);
        showGroup.addActor(dialog);
        showGroup.addActor(createBackButton());
        showPopup(showGroup);
    }

    /**
     * Seven paragraphs joined by blank lines make a tall block, so it is scaled to 0.37 and placed
     * at 55% of screen height; unlike the other dialogs its label gets no alignment call.
     */
    final void showScoreRules() {
        final Group showGroup = new Group();
        showGroup.addActor(createBackground(1.0f));
        Label label = new Label(new StringBuilder("Your score will decrease or increase\ndepending on the result of your own\nonline matches").append("\n\n").append("Every match gives a reward or a\npenalty that is equal to the sum of\nplayers' Experience Points").append("\n\n").append("The winner will add the reward to\nhis score").append("\n\n").append("The loser will subrtact the penalty\nfrom his score").append("\n\n").append("If a player exits before the end\nof the match, he will receive a\npenalty").append("\n\n").append("To prevent cheating, a player that\nexits due to a network problem will\nreceive a penalty").append("\n\n").append("The amount of the penalty will\ndepend on how often the exits will\noccur").toString(), this.labelStyle);
        Container dialog = new Container(label);
        dialog.center();
        dialog.setTransform(true);
        dialog.setPosition(this.screenWidth / 2.0f, (this.screenHeight / 10.0f) * 5.5f);
        dialog.setScale(0.37f);
        showGroup.addActor(dialog);
        showGroup.addActor(createBackButton());
        showPopup(showGroup);
    }

    /**
     * Shows the online menu alone after tracking the Online screen; testMode is cleared here and
     * set by buildWaitingGroup, so it follows which of the two menus was last opened through these
     * methods.
     */
    public void showGooglePlayInfo() {
        Gdx.app.log(getClass().getSimpleName(), "####MultiplayerInfo: showMenu");
        this.game.getServices().trackScreen("Online");
        hideAllPopups();
        this.game.testMode = false;
        this.stage.addActor(this.onlineMenu);
    }

    /**
     * Shows the compete menu alone: tracks the Compete screen, sets testMode, and fills the score
     * labels before the group is attached so it appears with current values.
     */
    public void buildWaitingGroup() {
        Gdx.app.log(getClass().getSimpleName(), "####MultiplayerInfo: showMenuCompete");
        this.game.getServices().trackScreen("Compete");
        hideAllPopups();
        this.game.testMode = true;
        updateScores();
        this.stage.addActor(this.competeMenu);
    }

    /**
     * Refreshes only the score labels and leaves whatever is attached in place.
     */
    public void buildSyncErrorGroup() {
        updateScores();
    }

    /**
     * Attaches the setup dialog alone; setupPercent and the label are not reset, so it shows the
     * last value updateSetupProgress wrote until the next change.
     */
    public void showSyncError() {
        Gdx.app.log(getClass().getSimpleName(), "####MultiplayerInfo: showSetup");
        this.game.getServices().trackScreen("Multiplayer_Setup");
        hideAllPopups();
        this.stage.addActor(this.setupDialog);
    }

    /**
     * Compares the service's progress with the cached value and rebuilds the text only on change:
     * with 40 cached and 55 reported the label becomes SETUP 55%, and a repeat call at 55 does
     * nothing.
     */
    public void updateSetupProgress() {
        if (this.setupPercent != this.game.getServices().getSetupProgress()) {
            this.setupPercent = this.game.getServices().getSetupProgress();
            this.setupLabel.setText(new StringBuilder("SETUP\n").append(this.setupPercent).append("%").toString());
        }
    }

    public void showConnectionError() {
        Gdx.app.log(getClass().getSimpleName(), "####MultiplayerInfo: showConnectionError");
        this.game.getServices().trackScreen("Multiplayer_Connection_Error");
        hideAllPopups();
        // Starting from alpha 1 matters because the previous run ended faded to 0 and remove does
        // not restore it; without it a repeated error would stay invisible.
        this.stage.addActor(this.connectionErrorDialog);
        // The error shows at full alpha, stays for 2 seconds, fades over 0.5 seconds, and then
        // ErrorDismissRunnable sets the service state.
        this.connectionErrorDialog.addAction(Actions.sequence(Actions.alpha(1.0f), Actions.delay(2.0f), Actions.fadeOut(0.5f), Actions.run(new ErrorDismissRunnable(this))));
    }

    /**
     * Lays out the compete menu top to bottom by fractions of screen height: record 88.5%, score
     * 75%, PLAY 56%, info 50%, leaderboard row 39%, rules row 26%; at a height of 800 the record
     * sits at y = 708.
     */
    public void buildCompeteMenu() {
        this.competeMenu = new Group();
        this.recordLabel = new Label("", this.labelStyle);
        this.recordLabel.setAlignment(1);
        Container recordDialog = new Container(this.recordLabel);
        recordDialog.center();
        recordDialog.setTransform(true);
        recordDialog.setPosition(this.screenWidth / 2.0f, (this.screenHeight / 10.0f) * 8.85f);
        recordDialog.setScale(0.8f);
        this.competeMenu.addActor(recordDialog);
        this.actualScoreLabel = new Label("", this.labelStyle);
        this.actualScoreLabel.setAlignment(1);
        Container scoreDialog = new Container(this.actualScoreLabel);
        scoreDialog.center();
        scoreDialog.setTransform(true);
        scoreDialog.setPosition(this.screenWidth / 2.0f, (this.screenHeight / 10.0f) * 7.5f);
        scoreDialog.setScale(0.8f);
        this.competeMenu.addActor(scoreDialog);
        TextButton playButton = createButton("PLAY", (this.screenHeight / 10.0f) * 5.6f);
        playButton.addListener(new MultiplayerPlayListener(this));
        this.competeMenu.addActor(playButton);
        Button infoButton = createInfoButton(this.screenHeight * 0.5f);
        this.competeMenu.addActor(infoButton);
        Label bestScoresLabel = new Label("LEADERBOARD", this.labelStyle);
        // Alignment 8 is left: the row labels start at one eighth of the width and their square
        // buttons end at seven eighths, so at width 480 with buttonSize 60 the button spans x =
        // 360 to 420.
        bestScoresLabel.setAlignment(8);
        Container bestScoresDialog = new Container(bestScoresLabel);
        bestScoresDialog.left();
        bestScoresDialog.setTransform(true);
        bestScoresDialog.setPosition(this.screenWidth / 8.0f, this.screenHeight * 0.39f);
        bestScoresDialog.setScale(0.6f);
        this.competeMenu.addActor(bestScoresDialog);
        // ButtonStyle takes up, down and checked images; the leaderboard button reuses the general
        // button background, while the rules button below has its own.
        Button bestScoresButton = new Button(new ButtonStyle(this.buttonBackground, this.buttonDownBackground, this.buttonBackground));
        bestScoresButton.setHeight(this.buttonSize);
        bestScoresButton.setWidth(this.buttonSize);
        bestScoresButton.setPosition((this.screenWidth / 8.0f) * 7.0f - bestScoresButton.getWidth(), (this.screenHeight * 0.39f) - (bestScoresButton.getHeight() / 2.0f));
        bestScoresButton.addListener(new LeaderboardListener(this));
        this.competeMenu.addActor(bestScoresButton);
        Label rulesLabel = new Label("PLAY RULES", this.labelStyle);
        rulesLabel.setAlignment(8);
        Container rulesDialog = new Container(rulesLabel);
        rulesDialog.left();
        rulesDialog.setTransform(true);
        rulesDialog.setPosition(this.screenWidth / 8.0f, this.screenHeight * 0.26f);
        rulesDialog.setScale(0.6f);
        this.competeMenu.addActor(rulesDialog);
        Button rulesButton = new Button(new ButtonStyle(this.rulesButtonUp, this.rulesButtonDown, this.rulesButtonUp));
        rulesButton.setHeight(this.buttonSize);
        rulesButton.setWidth(this.buttonSize);
        rulesButton.setPosition((this.screenWidth / 8.0f) * 7.0f - rulesButton.getWidth(), (this.screenHeight * 0.26f) - (rulesButton.getHeight() / 2.0f));
        rulesButton.addListener(new RulesListener(this));
        this.competeMenu.addActor(rulesButton);
        // The two back buttons differ: this one uses CompeteBackListener, the online menu's uses
        // ReturnToMenuListener.
        TextButton backButton = createBackLabel();
        backButton.addListener(new CompeteBackListener(this));
        this.competeMenu.addActor(backButton);
    }

    /**
     * Title at 90% of screen height scaled 1.6, info button at 78%, then COMPETE, FRIENDS and
     * INVITES spaced 15% of the height apart from 60% down to 30%.
     */
    public void buildOnlineMenu() {
        this.onlineMenu = new Group();
        Label title = new Label("ONLINE", this.labelStyle);
        title.setAlignment(1);
        Container titleDialog = new Container(title);
        titleDialog.center();
        titleDialog.setTransform(true);
        titleDialog.setPosition(this.screenWidth / 2.0f, (this.screenHeight / 10.0f) * 9.0f);
        titleDialog.setScale(1.6f);
        this.onlineMenu.addActor(titleDialog);
        Button infoButton = createInfoButton(this.screenHeight * 0.78f);
        this.onlineMenu.addActor(infoButton);
        TextButton competeButton = createButton("COMPETE", (this.screenHeight / 10.0f) * 6.0f);
        competeButton.addListener(new CompeteListener(this));
        this.onlineMenu.addActor(competeButton);
        TextButton friendButton = createButton("FRIENDS", (this.screenHeight / 10.0f) * 4.5f);
        friendButton.addListener(new FriendListener(this));
        this.onlineMenu.addActor(friendButton);
        TextButton invitesButton = createButton("INVITES", (this.screenHeight / 10.0f) * 3.0f);
        invitesButton.addListener(new InvitesListener(this));
        this.onlineMenu.addActor(invitesButton);
        TextButton backButton = createBackLabel();
        backButton.addListener(new ReturnToMenuListener(this));
        this.onlineMenu.addActor(backButton);
    }
}
