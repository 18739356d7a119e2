/*
 * Holds one board's HUD strings and spawns timed scene2d labels and images on the board's stage
 * widget. Text fields are refilled in place by set, and each has an Alt twin given the same text.
 * The layout methods copy positions from the controller and must run before the labels that use
 * them, because those position fields start at zero. Delayed work (GO sound, turn start, time
 * redraw) is queued as actions on the stage widget, and the countdown's GO finally calls
 * controller.startTurn(-1).
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.StringBuilder;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.CountdownTimer;
import com.draretro.starcubeswarp.GameState;
import com.draretro.starcubeswarp.GameplayController;
import com.draretro.starcubeswarp.render.AnimatedWidget;

/**
 * One board's HUD: the texts BoardRenderer draws (score, time, colour bonus) and the timed labels
 * and flashes on the board's stage (countdown, bonuses, tips, game over). The countdown ends by
 * starting play.
 */
public class HudRenderer {
	/**
	 * Captions written by create: SCORE top left, TIME top right.
	 */
	public final StringBuilder topLeftText = new StringBuilder();
	public final StringBuilder topRightText = new StringBuilder();
	/**
	 * middleLeft carries the score and bottomRight the time; each Alt builder receives a copy of
	 * the same text.
	 */
	public final StringBuilder middleLeftText = new StringBuilder();
	public final StringBuilder middleLeftTextAlt = new StringBuilder();
	public final StringBuilder bottomRightText = new StringBuilder();
	public final StringBuilder bottomRightTextAlt = new StringBuilder();
	/**
	 * Colour-bonus texts: upper holds the formatted points, lower the history characters; create
	 * clears all four.
	 */
	public final StringBuilder upperSideText = new StringBuilder();
	public final StringBuilder upperSideTextAlt = new StringBuilder();
	public final StringBuilder lowerSideText = new StringBuilder();
	public final StringBuilder lowerSideTextAlt = new StringBuilder();

	/** The round clock; a marked second of -1 makes BoardRenderer redraw the time. */
	final CountdownTimer clock;
	/**
	 * Package-visible so GoSoundTask can play the GO sound through arcadeScreen with this
	 * gameState.
	 */
	final ArcadeScreen arcadeScreen;
	final GameState gameState;
	private final GameplayController controller;
	private final AnimatedWidget stage;
	private final TextureRegion whiteSplash;
	private final TextureRegion maskBlack;

	/**
	 * Positions copied from the controller by layoutLabels, layoutBars and layoutColorBar; until
	 * those run they are 0.
	 */
	private float centerX, centerY, messageY;
	private float timeX, timeY;
	private float slotX, slotY, slotStep;

	public HudRenderer(GameplayController controller, ArcadeScreen screen, GameState state, AnimatedWidget stage,
			TextureRegion whiteSplash, TextureRegion maskBlack) {
		this.controller = controller;
		this.arcadeScreen = screen;
		this.gameState = state;
		// The clock is the state's recoilTimer; the redraw tasks reset its marked second.
		this.clock = state.recoilTimer;
		this.stage = stage;
		this.whiteSplash = whiteSplash;
		this.maskBlack = maskBlack;
	}

	private static void set(StringBuilder text, CharSequence value) {
		// Clearing and appending keeps the same builder instance, so holders of the public fields
		// see the new text.
		text.setLength(0);
		// value is read after text is cleared, so it must be a different builder; passing text
		// itself would leave it empty.
		text.append(value.toString());
	}

	private Label label(String text, LabelStyle style, float x, float y) {
		Label label = new Label(text, style);
		// Alignment 1 is centre, and the position puts the label's middle at (x, y).
		label.setAlignment(1);
		label.setPosition(x - label.getWidth() / 2.0F, y - label.getHeight() / 2.0F);
		stage.addActor(label);
		return label;
	}

	/** A label that shows for the given seconds (after a delay), then fades out and goes. */
	private Label flashLabel(String text, LabelStyle style, float x, float y, float delay, float seconds) {
		Label label = label(text, style, x, y);
		// With a delay the label starts invisible and jumps to full alpha when the delay ends;
		// without one it shows at once. It then holds for seconds, fades over 0.3 s and removes
		// itself.
		label.addAction(Actions.sequence(Actions.alpha(delay > 0 ? 0.0F : 1.0F), Actions.delay(delay), Actions.alpha(1.0F), Actions.delay(seconds), Actions.alpha(0.0F, 0.3F), Actions.removeActor()));
		return label;
	}

	private void flashImage(TextureRegion region, float x, float y, float w, float h, float seconds) {
		Image image = new Image(region);
		image.setPosition(x, y);
		image.setWidth(w);
		image.setHeight(h);
		// The image starts opaque and fades out over seconds, then removes itself.
		image.addAction(Actions.sequence(Actions.alpha(0.0F, seconds), Actions.removeActor()));
		stage.addActor(image);
	}

	private void later(float delay, Runnable task) {
		// Tasks ride the stage widget's action queue, so they keep the same clock as the labels.
		stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(task)));
	}

	/**
	 * Resets the captions and empties the colour-bonus texts; score and time keep their last text
	 * until set again.
	 */
	public void create() {
		set(topLeftText, "SCORE");
		set(topRightText, "TIME");
		upperSideText.setLength(0);
		upperSideTextAlt.setLength(0);
		lowerSideText.setLength(0);
		lowerSideTextAlt.setLength(0);
	}

	public void setScore(long score) {
		set(middleLeftText, String.valueOf(score));
		set(middleLeftTextAlt, middleLeftText);
	}

	public void updateScore(long score) {
		setScore(score);
	}

	public void setTime(int seconds) {
		set(bottomRightText, String.valueOf(seconds));
		set(bottomRightTextAlt, bottomRightText);
	}

	/**
	 * The last seconds (warning) also flash the time in the warp style.
	 */
	public void setTimeLeft(int seconds, boolean warning) {
		// Negative seconds show as 0 but still reach the flash test below.
		setTime(seconds < 0 ? 0 : seconds);
		// No flash at 0 or below; e.g. setTimeLeft(3, true) shows 3 and flashes 3 for 0.5 s at the
		// time position.
		if (warning && seconds > 0) {
			flashLabel(String.valueOf(seconds), controller.warpLabel, timeX, timeY, 0.0F, 0.5F);
		}
	}

	/**
	 * Must run before showCountdown and the centre messages, which read these positions.
	 */
	public void layoutLabels() {
		centerX = controller.hudCenterX;
		centerY = controller.gridHalfY;
		messageY = controller.gridThirdY;
	}

	public void layoutBars() {
		timeX = controller.rightSideX;
		timeY = controller.timeY;
	}

	/**
	 * Slot base and spacing used by showSlotTimer.
	 */
	public void layoutColorBar(float x, float y, float step) {
		slotX = x;
		slotY = y;
		slotStep = step;
	}

	public void showColorBonus(long points, IntArray history) {
		set(upperSideText, controller.numberFormatter.formatScore(points));
		set(upperSideTextAlt, upperSideText);
		set(lowerSideText, controller.numberFormatter.appendArrayChars(history));
		set(lowerSideTextAlt, lowerSideText);
	}

	/**
	 * Counts down from one below the given seconds, minus the milliseconds already gone, then says
	 * GO and starts play.
	 */
	public void showCountdown(int elapsed, float seconds) {
		// Time offset in seconds of the countdown's start: elapsed 1500 ms gives -1.5.
		float start = -elapsed / 1000.0F;
		// E.g. seconds 4 gives count 3, showing 3, 2, 1 and then GO.
		int count = (int) seconds - 1;
		for (int k = 0; k < count; k++) {
			// Number k would appear at start + k and end at start + k + 1, and is skipped once
			// that end has passed. With start -1.5 and count 3, k 0 is skipped, 2 shows at once, 1
			// after 0.5 s, and GO after 1.5 s.
			if (start + k + 1 > 0) {
				flashLabel(String.valueOf(count - k), controller.warpLabel, centerX, centerY,
						Math.max(0.0F, start + k), 0.7F);
			}
		}
		// Clamped at zero, so a countdown joined late shows GO and starts play at once.
		float go = Math.max(0.0F, start + count);
		flashLabel("GO!", controller.warpLabel, centerX, centerY, go, 0.7F);
		// Sound and turn start share the GO delay, so they fire together with the label.
		later(go, new GoSoundTask(this));
		later(go, new Runnable() {
			public void run() {
				controller.startTurn(-1);
			}
		});
	}

	public void showCountdown(int elapsed, float seconds, int experience, int record) {
		// The stats text holds for the full countdown duration at messageY, apart from the centred
		// numbers.
		flashLabel("XP " + experience + "\nRECORD " + record, controller.scoreLabel, centerX, messageY, 0.0F, seconds);
		showCountdown(elapsed, seconds);
	}

	public void showCountdown(int elapsed, float seconds, int experience, int rating, int record, int total) {
		flashLabel("XP " + experience + "\nRATING " + rating + "\nRECORD " + record + "\nTOTAL " + total,
				controller.scoreLabel, centerX, messageY, 0.0F, seconds);
		showCountdown(elapsed, seconds);
	}

	public void showTutorialStart() {
		flashLabel("TUTORIAL", controller.warpLabel, centerX, centerY, 0.0F, 2.0F);
	}

	public void showTargetScore(float x, float y, long target, boolean record, float seconds) {
		flashLabel((record ? "RECORD\n" : "TARGET\n") + target, controller.levelLabel, x, y, 0.0F, seconds);
	}

	public void showTargetReached(float x, float y, float w, float h, boolean record) {
		flashImage(whiteSplash, x, y, w, h, 0.5F);
		flashLabel(record ? "NEW RECORD!" : "TARGET REACHED!", controller.bonusLabel, centerX, messageY, 0.0F, 1.5F);
	}

	public void showSuperBonus(float x, float y, float w, float h) {
		flashImage(whiteSplash, x, y, w, h, 0.5F);
		// Centred over the area horizontally and placed at twice its height above y.
		flashLabel("+1000000", controller.bonusLabel, x + w / 2.0F, y + h * 2.0F, 0.0F, 1.5F);
	}

	public void playSuperBonus() {
		flashLabel("SUPER BONUS", controller.warpLabel, centerX, centerY, 0.0F, 1.5F);
	}

	public void showMessage(String message, float seconds) {
		flashLabel(message, controller.comboLabel, centerX, messageY, 0.0F, seconds);
	}

	/**
	 * The clock has gained time: the label shows it and the time is redrawn a second later.
	 */
	public void showTimeBonus() {
		// One cell below the time readout.
		flashLabel("+25 SEC", controller.bonusLabel, timeX, timeY - controller.cellHeight, 0.0F, 1.0F);
		// Time is redrawn after the label's 1 s hold, by resetting the marked second.
		later(1.0F, new RedrawTimeTask(this));
	}

	public void showSlowMode() {
		flashLabel("SLOW MODE", controller.warpLabel, centerX, centerY, 0.0F, 1.5F);
	}

	public void showWarpMode() {
		flashLabel("WARP SPEED", controller.warpLabel, centerX, centerY, 0.0F, 1.5F);
		// Time is redrawn once the 1.5 s label hold ends.
		later(1.5F, new RedrawTimeAltTask(this));
	}

	public void showWarpExtended() {
		flashLabel("WARP +30", controller.warpLabel, centerX, centerY, 0.0F, 1.5F);
		later(1.5F, new RedrawTimeAltTask(this));
	}

	/**
	 * A rising score text at a cleared group, drawn by BoardRenderer until it has risen a cell.
	 */
	public void showPoints(StringBuilder text, int x, int y, int color) {
		// The pool's objects are cast to FallingBlock, so the pool must hand out that type.
		FallingBlock block = (FallingBlock) controller.pointLabelPool.obtain();
		block.start(text, x, y, color);
		controller.pointLabels.add(block);
	}

	public void showSlotTimer(int points, float speed, int slot) {
		// Slot 6 sits at slotY and each lower slot one slotStep further; the hold is 1/speed
		// seconds, e.g. speed 2 gives 0.5 s.
		flashLabel("+" + points, controller.comboLabel, slotX, slotY + (6 - slot) * slotStep, 0.0F, 1.0F / speed);
	}

	/**
	 * A text that stays, on a dark band across the board.
	 */
	public void showText(String text) {
		// Band and label get no fade action, so both stay on the stage.
		Image band = new Image(maskBlack);
		// Three cells high, centred on centerY, across the full screen width.
		band.setPosition(0.0F, centerY - controller.cellHeight * 1.5F);
		band.setWidth(controller.screenWidth);
		band.setHeight(controller.cellHeight * 3.0F);
		stage.addActor(band);
		label(text, controller.warpLabel, centerX, centerY);
	}

	public void showLevelBonus(long points, int multiplier, float speed) {
		// Hold time scales as 1.5/speed, e.g. speed 3 gives 0.5 s.
		flashLabel(controller.numberFormatter.appendLongSeparated(points, multiplier).toString(), controller.bonusLabel,
				centerX, centerY, 0.0F, 1.5F / speed);
	}
}
