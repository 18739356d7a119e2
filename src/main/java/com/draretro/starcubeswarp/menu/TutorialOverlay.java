/*
 * Drives a scripted tutorial on the menu's stage, timed entirely by scene2d action sequences.
 * start shows a title card whose timeline runs showPlayingAreaStep, which begins play and 0.2s
 * later shows control captions; when those fade, step is incremented and showCurrentStep runs.
 * Each step schedules a nonzero board action through SetStepTask and queueAction, which writes
 * leftBoard.pendingAction and 0.2s later increments step again, so the chain runs until step 17
 * matches no case and nothing more is scheduled. Tooltips are separate delayed groups that fade in
 * and out on their own timelines.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TutorialOverlay {
    /**
     * Script position: 0 during the intro, 1 to 16 select cases in showCurrentStep, any other
     * value shows nothing.
     */
    int step;
    /**
     * Vertical reference set by start; tooltips sit at 0.325 of it (0.35 for altType 3) and
     * control captions at 0.115.
     */
    private int tooltipOffset;
    final PauseMenu menu;
    private LabelStyle labelStyle;
    private int width;
    private int height;
    com.draretro.starcubeswarp.render.AnimatedWidget stage;

    /**
     * The three drawable parameters are unused; font, size and stage come from the menu.
     */
    public TutorialOverlay(PauseMenu pauseMenu, TextureRegionDrawable tooltip, TextureRegionDrawable tooltip2, TextureRegionDrawable tooltipTouch) {
        this.menu = pauseMenu;
        this.labelStyle = menu.labelStyle;
        this.width = menu.screenWidth;
        this.height = menu.screenHeight;
        // Screen size is copied as ints here, so later changes to the menu's values are not picked
        // up.
        this.stage = menu.stage;
    }

    /**
     * The container is sized to twice size and refSize and scaled by 0.5, so on screen it covers
     * size by refSize. Example: size 200 gives width 400, shown as 200, and x is shifted left by
     * 100, centering it on x; the shift of refSize down puts its top edge at y.
     */
    private Container createLabel(String text, float size, float refSize, float x, float y) {
        Label label = new Label(text, this.labelStyle);
        label.setAlignment(1);
        Container container = new Container(label);
        container.center();
        container.setTransform(true);
        container.setWidth(size / 0.5f);
        container.setHeight(refSize / 0.5f);
        container.setScale(0.5f);
        container.fill();
        container.setPosition(x - ((container.getWidth() * 0.5f) / 2.0f), y - (0.5f * container.getHeight()));
        return container;
    }

    private void showStart() {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "####Tutorial: showStart");
        Group group = new Group();
        group.addActor(this.menu.createBackground(1.0f));
        Label titleLabel = new Label("TUTORIAL", this.labelStyle);
        titleLabel.setAlignment(1);
        Container titleContainer = new Container(titleLabel);
        titleContainer.setTransform(true);
        // Heights are tenths of the screen: 8.5 for the title, 5.8 and 5.0 for the two duration
        // lines.
        titleContainer.setPosition(this.width / 2.0f, (this.height / 10.0f) * 8.5f);
        titleContainer.setScale(1.45f);
        group.addActor(titleContainer);
        Label durationLabel = new Label("Duration:", this.labelStyle);
        durationLabel.setAlignment(1);
        Container durationContainer = new Container(durationLabel);
        durationContainer.setTransform(true);
        durationContainer.setPosition(this.width / 2.0f, (this.height / 10.0f) * 5.8f);
        durationContainer.setScale(0.85f);
        group.addActor(durationContainer);
        Label minuteLabel = new Label("1 minute", this.labelStyle);
        minuteLabel.setAlignment(1);
        Container minuteContainer = new Container(minuteLabel);
        minuteContainer.setTransform(true);
        minuteContainer.setPosition(this.width / 2.0f, (this.height / 10.0f) * 5.0f);
        minuteContainer.setScale(0.85f);
        group.addActor(minuteContainer);
        // Skip button height is 0.75 of a tenth of the screen; its listener leaves the game at any
        // point of the intro.
        TextButton skipButton = this.menu.createButton("SKIP", (this.height / 10.0f) * 0.75f);
        skipButton.addListener(new SkipButtonListener(this));
        group.addActor(skipButton);
        this.stage.addActor(group);
        group.toFront();
        // Timeline: shown at once, hold 2.9s, fade out 0.1s, wait 0.5s, run the next step, then
        // remove.
        group.addAction(Actions.sequence(Actions.alpha(1.0f), Actions.delay(2.9f), Actions.alpha(0.0f, 0.1f), Actions.delay(0.5f), Actions.run(new ShowPlayingAreaTask(this)), Actions.removeActor()));
    }

    /**
     * Runs SetStepTask with action after delay seconds on the stage.
     */
    private void scheduleAction(int action, float delay) {
        this.stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new SetStepTask(this, action))));
    }

    /**
     * Delayed, fading tooltip; a nonzero action is passed to queueAction when the tooltip ends.
     */
    private void showTooltip(String text, int type, int altType, float delay, float holdTime, int action) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "####Tutorial: showTooltip");
        Group group = new Group();
        // Defaults are height/2.6 wide, height/8 tall, top at 0.325 of tooltipOffset; type 1
        // widens to height/2.1, altType 3 raises to 0.35 and grows to height/6.5. Example: height
        // 1000 gives about 385 wide, or 476 for type 1; every call here passes type 1 and altType
        // 2.
        float tooltipWidth = this.height / 2.6f;
        float tooltipHeight = this.height / 8.0f;
        float topFactor = 0.325f;
        if (type == 1) {
            tooltipWidth = this.height / 2.1f;
        }
        if (altType == 3) {
            topFactor = 0.325f + 0.025f;
            tooltipHeight = this.height / 6.5f;
        }
        group.addActor(createLabel(text, tooltipWidth, tooltipHeight, this.width / 2.0f, this.tooltipOffset * topFactor));
        // Starts fully transparent so the 0.1s fade-in shows once the group is added.
        group.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // Visible life is 0.1 plus holdTime plus 0.1 seconds; every call here passes action 0, so
        // the closing SetStepTask changes nothing.
        group.addAction(Actions.sequence(Actions.alpha(1.0f, 0.1f), Actions.delay(holdTime), Actions.alpha(0.0f, 0.1f), Actions.run(new SetStepTask(this, action)), Actions.removeActor()));
        // The group joins the stage only after delay seconds, then its own fade timeline runs.
        this.stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new ActorAddRunnable(this, group))));
    }

    final void showPlayingAreaStep() {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "####Tutorial: showStepPlayingArea");
        Group group = new Group();
        group.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // The empty, invisible group serves only as a 0.2s timer; beginPlay runs at once, so play
        // starts before the captions appear.
        group.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new ShowGameControlsTask(this)), Actions.removeActor()));
        this.stage.addActor(group);
        group.toFront();
        this.menu.beginPlay();
    }

    /**
     * Writes the action to the board's pending action, then advances after 0.2s.
     */
    final void queueAction(int action) {
        // Steps advance only through here, so each case in showCurrentStep must schedule a nonzero
        // action or the script stops.
        this.menu.game.leftBoard.pendingAction = action;
        scheduleNextStep();
    }

    final void showGameControlsStep() {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "####Tutorial: showStepGameControls");
        Group group = new Group();
        // The title sits at 0.325 of tooltipOffset; the three captions sit at 0.115, centered on
        // the screen middle and on the board's right and left touch buttons.
        group.addActor(createLabel("GAME CONTROLS", this.height / 2.6f, this.height / 8.0f, this.width / 2.0f, 0.325f * this.tooltipOffset));
        group.addActor(createLabel("Fall\nDown", this.height / 2.6f, this.height / 8.0f, this.width / 2.0f, this.tooltipOffset * 0.115f));
        group.addActor(createLabel("Rotate\nRight", this.height / 2.6f, this.height / 8.0f, this.menu.game.leftBoard.touchRightMin + (this.menu.game.leftBoard.buttonSize * 0.5f), this.tooltipOffset * 0.115f));
        group.addActor(createLabel("Rotate\nLeft", this.height / 2.6f, this.height / 8.0f, this.menu.game.leftBoard.buttonLeftX + (this.menu.game.leftBoard.buttonSize * 0.5f), this.tooltipOffset * 0.115f));
        group.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // Fully visible from 0.3s to 4.3s, faded by 4.4s, then AdvanceStepTask moves step on.
        group.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(1.0f, 0.1f), Actions.delay(4.0f), Actions.alpha(0.0f, 0.1f), Actions.run(new AdvanceStepTask(this)), Actions.removeActor()));
        this.stage.addActor(group);
        group.toFront();
    }

    /**
     * Shorthand for scheduleAction with a 2.5s delay.
     */
    private void scheduleActionDelayed(int action) {
        scheduleAction(action, 2.5f);
    }

    private void scheduleNextStep() {
        // Leaves 0.2s between writing pendingAction and showing the next step.
        this.stage.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new AdvanceStepAltTask(this))));
    }

    /**
     * Each case shows an optional tooltip and schedules a board action; unlisted steps, including
     * 0, do nothing.
     */
    final void showCurrentStep() {
        // Example for step 2: the tooltip appears at 0.5s and is gone at 4.3s, while action 3 is
        // queued at 2.5s and step 3 starts at 2.7s, so tooltips can overlap later steps.
        switch (step) {
            case 1:
                scheduleAction(3, 1.5f);
                return;
            case 2:
                showTooltip("Cubes of the same color\nwill be connected", 1, 2, 0.5f, 3.6f, 0);
                scheduleActionDelayed(3);
                return;
            case 3:
                scheduleActionDelayed(2);
                return;
            case 4:
                showTooltip("Connected cubes behave\nlike a single block", 1, 2, 0.1f, 3.6f, 0);
                scheduleAction(3, 2.8f);
                return;
            case 5:
                scheduleActionDelayed(3);
                return;
            case 6:
                showTooltip("Connect 4 or more cubes of\nthe same color to destroy them", 1, 2, 0.1f, 5.0f, 0);
                scheduleAction(3, 1.8f);
                return;
            case 7:
                scheduleAction(3, 1.8f);
                return;
            case 8:
                scheduleAction(1, 3.0f);
                return;
            case 9:
                showTooltip("The grid blinks and you'll get\na BONUS cube at the next fall", 1, 2, 0.1f, 4.2f, 0);
                scheduleAction(3, 4.5f);
                return;
            case 10:
                showTooltip("BONUS cubes will help you\nwhen you destroy them", 1, 2, 3.0f, 3.2f, 0);
                scheduleAction(3, 8.0f);
                return;
            case 11:
                showTooltip("When the grid blinks you can\nrotate to destroy more cubes", 1, 2, 0.4f, 4.8f, 0);
                scheduleAction(2, 3.3f);
                return;
            case 12:
                showTooltip("Great! You got a\nbigger bonus!", 1, 2, 2.2f, 3.0f, 0);
                scheduleAction(3, 3.3f);
                return;
            case 13:
                showTooltip("This is the key\nto high scores", 1, 2, 2.2f, 3.0f, 0);
                scheduleActionDelayed(3);
                return;
            case 14:
                scheduleActionDelayed(3);
                return;
            case 15:
                showTooltip("Game ends when time is over\nor if you make a mistake", 1, 2, 0.7f, 5.0f, 0);
                scheduleActionDelayed(1);
                return;
            case 16:
                scheduleActionDelayed(3);
                return;
            default:
                return;
        }
    }

    /**
     * showStart only queues timed actions, so setting step and tooltipOffset after it still
     * precedes their first use, when the controls step runs 3.5s later.
     */
    public void start(int tooltipOffset) {
        showStart();
        this.step = 0;
        this.tooltipOffset = tooltipOffset;
    }
}
