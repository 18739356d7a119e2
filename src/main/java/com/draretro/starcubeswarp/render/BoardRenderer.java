/*
 * Draws the board's HUD and overlay sprites onto a SpriteBatch that the caller has already begun,
 * as libGDX requires for SpriteBatch.draw. The constructor copies layout numbers once from the
 * controller and the grid's cube bounds. Each draw method then reads live values from GameState,
 * GameplayController, ArcadeGrid and CubeQueue every frame. Several methods crop a texture region
 * held by the screen, draw it, and restore the full size, or tint the batch and reset it to white,
 * so later draws see unchanged state. Some draw calls also change game state: they free finished
 * effects, award slot scores, finish the cube queue, mark countdown seconds and play sounds.
 */
package com.draretro.starcubeswarp.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.ArcadeGrid;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.CubeQueue;
import com.draretro.starcubeswarp.GameState;
import com.draretro.starcubeswarp.GameplayController;
import com.draretro.starcubeswarp.Tile;
import com.draretro.starcubeswarp.menu.FallingBlock;
import com.draretro.starcubeswarp.util.CubeKind;

/**
 * Renders the board's 2D visuals: grid, gauges, HUD, queue, and effects.
 */
public class BoardRenderer {

	/**
	 * References to the shared game objects; every draw method reads these live rather than
	 * caching their values.
	 */
	private final GameplayController controller;
	private final ArcadeScreen screen;
	private final GameState gameState;
	private final ArcadeGrid grid;
	private final CubeQueue cubeQueue;
	private final int width;
	private final int height;
	private final int rows;

	/**
	 * Layout values copied by value in the constructor, so later changes to the controller's or
	 * grid's numbers are not seen until a new renderer is built.
	 */
	private float gaugeY;
	private float gaugeWidth;
	private float gaugeX;
	private float cellSize;
	private float leftX;
	private float rightX;
	private float topY;
	private float progressBarWidth;
	private float leftColumnX;
	private float rightColumnX;
	private float titleY;
	private float scoreY;
	private float progressBarY;
	private float timeY;
	private float warpBarY;
	private float warpBarWidth;

	/**
	 * Needs a grid of at least gridSize by gridSize cubes, because the constructor reads the
	 * bounds of cubes (0, rows - 1) and (rows - 1, rows - 1).
	 */
	public BoardRenderer(
			GameplayController controller,
			ArcadeScreen screen,
			GameState gameState,
			ArcadeGrid grid,
			CubeQueue cubeQueue,
			int width,
			int height) {
		this.controller = controller;
		this.screen = screen;
		this.gameState = gameState;
		this.grid = grid;
		this.cubeQueue = cubeQueue;
		this.width = width;
		this.height = height;
		this.rows = screen.gridSize;
		gaugeY              = controller.gaugeY;
		gaugeWidth          = controller.gaugeWidth;
		// Centres the gauge horizontally; for example, width 1080 and gaugeWidth 600 give gaugeX =
		// 540 - 300 = 240.
		gaugeX            = width / 2.0F - gaugeWidth / 2.0F;
		cellSize          = controller.cellSize;
		// Left column x: the top-left cube's x, shifted left by cameraOffsetX grid cells and then
		// right by half a HUD cell.
		leftX             = grid.getCube(0, rows - 1).getBounds().x
		        - screen.cameraOffsetX * grid.cellHeight
		        + cellSize * 0.5F;
		// Right column x: the top-right cube's x, moved right by cameraOffsetY + 1 grid cells and
		// back by three quarters of a HUD cell.
		rightX            = grid.getCube(rows - 1, rows - 1).getBounds().x
		        + (screen.cameraOffsetY + 1.0F) * grid.cellHeight
		        - cellSize * 0.75F;
		// Both side columns start two grid cells above the y of cube (0, rows - 1) and stack
		// upward from there.
		topY              = grid.getCube(0, rows - 1).getBounds().y + grid.cellHeight * 2.0F;
		progressBarWidth         = controller.progressBarWidth;
		leftColumnX       = controller.leftSideX;
		rightColumnX      = controller.rightSideX;
		titleY           = controller.titleY;
		scoreY        = controller.scoreY;
		progressBarY         = controller.progressBarY;
		timeY        = controller.timeY;
		warpBarY           = controller.warpBarY;
		// The warp bar is 10% of the screen height wide; a height of 1920 gives 192.
		warpBarWidth            = height * 0.1F;
	}

	/**
	 * Draws the falling blocks; finished ones are removed and handed to pointLabelPool.
	 */
	public void drawEffects(float scaledDelta, SpriteBatch spriteBatch) {
		// Walks the array backwards so that removeIndex(i) only shifts entries that were already
		// visited. Each element is cast to FallingBlock.
		for (int i = controller.pointLabels.size - 1; i >= 0; i--) {
			FallingBlock fallingBlock = (FallingBlock) controller.pointLabels.get(i);
			if (fallingBlock.drawAndFall(scaledDelta, spriteBatch)) {
				// The block is removed before it is handed to pointLabelPool, so it is never drawn
				// from pointLabels again after it finishes.
				controller.pointLabels.removeIndex(i);
				controller.pointLabelPool.free(fallingBlock);
			}
		}
	}

	/**
	 * Draws the two labels of the top row.
	 */
	public void drawTopIndicators(SpriteBatch spriteBatch) {
		controller.mediumFont.draw(spriteBatch, controller.hud.topLeftText, leftColumnX, titleY);
		controller.mediumFont.draw(spriteBatch, controller.hud.topRightText, rightColumnX, titleY);
	}

	/**
	 * Draws the score, in its alternate form while scoreFlashTimer is active.
	 */
	public void drawScore(SpriteBatch spriteBatch) {
		// While the flash timer runs, the alternate score text is drawn in the tiny font instead
		// of the medium one.
		if (controller.scoreFlashTimer.isActive()) {
			controller.tinyFont.draw(spriteBatch, controller.hud.middleLeftTextAlt, leftColumnX, scoreY);
		} else {
			controller.mediumFont.draw(spriteBatch, controller.hud.middleLeftText, leftColumnX, scoreY);
		}
	}

	/**
	 * Draws the time.
	 */
	public void drawTime(SpriteBatch spriteBatch) {
		// The alternate form shows only while timerMinutes holds 2 (warp), is active, and the
		// round clock (recoilTimer) is paused.
		if (gameState.timerMinutes.getCycles() == 2 && gameState.timerMinutes.isActive()
				&& gameState.recoilTimer.isPaused()) {
			// The alternate time text uses the small font; the normal text uses the large font.
			controller.smallFont.draw(spriteBatch, controller.hud.bottomRightTextAlt, rightColumnX, timeY);
		} else {
			controller.largeFont.draw(spriteBatch, controller.hud.bottomRightText, rightColumnX, timeY);
		}
	}

	/**
	 * Draws the three arrow buttons, the one chosen by buttonPressTimer in its pressed form.
	 */
	public void drawArrows(SpriteBatch spriteBatch) {
		// The cycle count of buttonPressTimer picks the pressed button: 1 is left, 2 is centre and
		// 3 is right. Because there is one count, at most one button is drawn pressed. All three
		// buttons share the y dropZoneMin and rotate about their centre (halfButtonSize origin),
		// by -90, 0 and 90 degrees.
		if (controller.buttonPressTimer.isActive() && controller.buttonPressTimer.getCycles() == 1) {
			spriteBatch.draw(
					screen.buttonDownArcade,
					controller.buttonLeftX,
					controller.dropZoneMin,
					controller.halfButtonSize,
					controller.halfButtonSize,
					controller.buttonSize,
					controller.buttonSize,
					1.0F,
					1.0F,
					-90.0F);
		} else {
			spriteBatch.draw(
					screen.buttonArcade,
					controller.buttonLeftX,
					controller.dropZoneMin,
					controller.halfButtonSize,
					controller.halfButtonSize,
					controller.buttonSize,
					controller.buttonSize,
					1.0F,
					1.0F,
					-90.0F);
		}
		if (controller.buttonPressTimer.isActive() && controller.buttonPressTimer.getCycles() == 2) {
			spriteBatch.draw(
					screen.buttonDownArcade,
					controller.touchCenterMin,
					controller.dropZoneMin,
					controller.halfButtonSize,
					controller.halfButtonSize,
					controller.buttonSize,
					controller.buttonSize,
					1.0F,
					1.0F,
					0.0F);
		} else {
			spriteBatch.draw(
					screen.buttonArcade,
					controller.touchCenterMin,
					controller.dropZoneMin,
					controller.halfButtonSize,
					controller.halfButtonSize,
					controller.buttonSize,
					controller.buttonSize,
					1.0F,
					1.0F,
					0.0F);
		}
		if (controller.buttonPressTimer.isActive() && controller.buttonPressTimer.getCycles() == 3) {
			spriteBatch.draw(
					screen.buttonDownArcade,
					controller.touchRightMin,
					controller.dropZoneMin,
					controller.halfButtonSize,
					controller.halfButtonSize,
					controller.buttonSize,
					controller.buttonSize,
					1.0F,
					1.0F,
					90.0F);
		} else {
			spriteBatch.draw(
					screen.buttonArcade,
					controller.touchRightMin,
					controller.dropZoneMin,
					controller.halfButtonSize,
					controller.halfButtonSize,
					controller.buttonSize,
					controller.buttonSize,
					1.0F,
					1.0F,
					90.0F);
		}
	}

	/**
	 * Draws the progress bar for reaching the target score.
	 */
	public void drawProgressBar(SpriteBatch spriteBatch) {
		// Fraction of the target reached, computed in double; for example, elapsed 30 with target
		// 120 gives 0.25.
		float progress = (float) ((double) gameState.getElapsed() / controller.getTargetScore());
		// Clamps the fraction to 1 once elapsed passes the target, so the bar never overflows its
		// frame.
		if (gameState.getElapsed() > controller.getTargetScore()) {
			progress = 1.0F;
		}
		// At zero or below, no fill is drawn and the region is not touched.
		if (progress > 0.0F) {
			// Crops the texture to the same fraction it is drawn at, so the bar is cut rather than
			// squashed. A region 200 wide at 0.25 shows 50 texels across a quarter of
			// progressBarWidth.
			screen.targetWhite.setRegionWidth((int) (screen.targetWhiteWidth * progress));
			spriteBatch.setColor(controller.progressColor);
			spriteBatch.draw(
					screen.targetWhite,
					leftColumnX - progressBarWidth / 2.0F,
					progressBarY,
					progressBarWidth * progress,
					controller.progressBarHeight);
			// The batch color is reset to Color.WHITE so that later draws are not tinted by
			// progressColor.
			spriteBatch.setColor(Color.WHITE);
			// Restores the shared region's full width for every later user.
			screen.targetWhite.setRegionWidth(screen.targetWhiteWidth);
		}
		// The mask border is cellSize / 32, truncated to an int and raised to at least 1. cellSize
		// 96 gives 3; cellSize 20 truncates to 0 and becomes 1.
		int maskOffset = (int) (cellSize / 4.0F * 2.0F / 16.0F);
		if (maskOffset < 1) {
			maskOffset = 1;
		}
		// The mask is drawn after the fill and grows by the border on each side, so it frames the
		// bar even when progress is zero.
		spriteBatch.draw(
				screen.targetMask,
				leftColumnX - progressBarWidth / 2.0F - maskOffset,
				progressBarY - maskOffset,
				progressBarWidth + (maskOffset * 2.0F),
				controller.progressBarHeight + (maskOffset * 2.0F));
		// The check mark needs elapsed strictly above the target, so reaching the target exactly
		// does not show it.
		if (gameState.getElapsed() > controller.getTargetScore()) {
			spriteBatch.draw(
					screen.checkedTarget,
					leftColumnX - (height * 0.035F / 2.0F),
					progressBarY - (height * 0.04F),
					height * 0.035F,
					height * 0.035F);
		}
	}

	/**
	 * Draws the bar that shrinks with the progress of timerMinutes.
	 */
	public void drawWarpBar(SpriteBatch spriteBatch) {
		// Nothing is drawn after the game ends, while timerMinutes is inactive, or while its cycle
		// count is 1 or less.
		if (controller.isEnded() || !gameState.timerMinutes.isActive() || gameState.timerMinutes.getCycles() <= 1) {
			return;
		}
		// A quarter of a cell tall, with a minimum of one pixel.
		float barHeight = cellSize / 4.0F;
		if (barHeight < 1.0F) {
			barHeight = 1.0F;
		}
		spriteBatch.draw(
				screen.warpBarBack,
				rightColumnX - warpBarWidth / 2.0F,
				warpBarY,
				warpBarWidth,
				barHeight);
		// The remaining fraction is 1 - progress, used for both the texture crop and the drawn
		// width; progress 0.3 leaves 70% of the bar.
		screen.warpBar.setRegionWidth((int) (screen.warpBarWidth * (1.0F - gameState.timerMinutes.getProgress())));
		spriteBatch.draw(
				screen.warpBar,
				rightColumnX - warpBarWidth / 2.0F,
				warpBarY,
				warpBarWidth * (1.0F - gameState.timerMinutes.getProgress()),
				barHeight);
		// Restores the shared warp bar region for later draws.
		screen.warpBar.setRegionWidth(screen.warpBarWidth);
	}

	/**
	 * Draws the left column of color slots and the fill bar of the current level.
	 */
	public void drawNextCubes(SpriteBatch spriteBatch) {
		// Empty slot images stack upward: slot k sits at topY + k * cellSize, so slot 0 is at topY
		// and slot 3 is three cells above.
		float halfCell = cellSize * 0.5F;
		spriteBatch.draw(
				screen.getCubeSlotImage(3),
				leftX + halfCell,
				topY + (cellSize * 3.0F),
				cellSize,
				cellSize);
		spriteBatch.draw(
				screen.getCubeSlotImage(2),
				leftX + halfCell,
				topY + (cellSize * 2.0F),
				cellSize,
				cellSize);
		spriteBatch.draw(
				screen.getCubeSlotImage(1),
				leftX + halfCell,
				topY + cellSize,
				cellSize,
				cellSize);
		spriteBatch.draw(screen.getCubeSlotImage(0), leftX + halfCell, topY, cellSize, cellSize);

		// Starts from the capped score. After the loop it holds the amount left in the last level
		// reached.
		int totalInk = gameState.getCappedScore();
		int[] queueHeights = new int[4];
		int queueLevel = 0;
		// totalInk keeps what is left over for the last level reached
		int remainingInk = totalInk;
		// Level capacities are (4 - level) * 4, that is 16, 12, 8, then 4. For a score of 20,
		// level 0 takes 16 and leaves 4. Level 1 (capacity 12) then holds those 4 and the loop
		// stops. totalInk ends as 4, queueLevel as 2.
		while (remainingInk > 0) {
			// getSpecialSlot returns a 1-based color size, or 0 when no slot applies. Only positive
			// values mark a slot in queueHeights.
			int colorSize = cubeQueue.getSpecialSlot(remainingInk, (4 - queueLevel) * 4);
			if (colorSize > 0) {
				queueHeights[colorSize - 1]++;
			}
			if (remainingInk > (4 - queueLevel) * 4) {
				totalInk = remainingInk - (4 - queueLevel) * 4;
				remainingInk = totalInk;
			} else {
				remainingInk = 0;
			}
			queueLevel++;
		}

		if (!controller.isEnded()) {
			// Equivalent to: not invincible, or startTimer has a positive cycle count.
			if (!gameState.invincible || (gameState.invincible && gameState.startTimer.getCycles() > 0)) {
				// A slot is drawn filled when at least one level marked that colour size.
				if (queueHeights[3] != 0) {
					spriteBatch.draw(
							screen.getCubeImage(3),
							leftX + halfCell,
							topY + (cellSize * 3.0F),
							cellSize,
							cellSize);
				}
				if (queueHeights[2] != 0) {
					spriteBatch.draw(
							screen.getCubeImage(2),
							leftX + halfCell,
							topY + (cellSize * 2.0F),
							cellSize,
							cellSize);
				}
				if (queueHeights[1] != 0) {
					spriteBatch.draw(
							screen.getCubeImage(1),
							leftX + halfCell,
							topY + cellSize,
							cellSize,
							cellSize);
				}
				if (queueHeights[0] != 0) {
					spriteBatch.draw(
							screen.getCubeImage(0),
							leftX + halfCell,
							topY,
							cellSize,
							cellSize);
				}
			}

			// The fill bar grows by a quarter cell per unit, so 16 units fill the four slot cells.
			// totalInk 4 draws one cell tall, from a quarter of the texture's height.
			if (totalInk > 0) {
				screen.whiteBar.setRegionHeight((int) (screen.whiteBarWidth * (totalInk / 16.0F)));
				spriteBatch.draw(
						screen.whiteBar,
						leftX,
						topY,
						cellSize / 4.0F,
						(cellSize * totalInk) / 4.0F);
				// The region is shared through the screen, so its full width has to be restored after
				// the cropped draw. Later draws would otherwise inherit the crop.
				screen.whiteBar.setRegionHeight(screen.whiteBarWidth);
			}
		}
		// Same border rule as the progress bar mask (cellSize / 32, at least 1). The mask is drawn
		// even after the game ends.
		int barMaskOffset = (int) (cellSize / 4.0F * 2.0F / 16.0F);
		if (barMaskOffset < 1) {
			barMaskOffset = 1;
		}
		spriteBatch.draw(
				screen.whiteBarMask,
				leftX - barMaskOffset,
				topY - barMaskOffset,
				cellSize / 4.0F + (barMaskOffset * 2.0F),
				(cellSize * 4.0F) + (barMaskOffset * 2.0F));
	}

	/**
	 * Draws the right column: the bounce bar and the white and black cube counters.
	 */
	public void drawQueuedCubes(SpriteBatch spriteBatch) {
		if (!controller.isEnded()) {
			// The bar shrinks as bounceTimer advances. Its colour steps by quarters of progress:
			// gold, orange, the accent colour, then red. At progress 0.6 it is accent-coloured and
			// 0.4 of four cells tall.
			if (gameState.bounceTimer.getProgress() > 0.0F) {
				screen.whiteBar.setRegionHeight((int) (screen.whiteBarWidth * (1.0F - gameState.bounceTimer.getProgress())));
				if (gameState.bounceTimer.getProgress() < 0.25D) {
					spriteBatch.setColor(Color.GOLD);
				} else if (gameState.bounceTimer.getProgress() < 0.5D) {
					spriteBatch.setColor(Color.ORANGE);
				} else if (gameState.bounceTimer.getProgress() < 0.75D) {
					spriteBatch.setColor(controller.accentColor);
				} else {
					spriteBatch.setColor(Color.RED);
				}
				spriteBatch.draw(
						screen.whiteBar,
						rightX,
						topY,
						cellSize / 4.0F,
						(cellSize * 4.0F) * (1.0F - gameState.bounceTimer.getProgress()));
				// Resets the tint and the crop so later draws are unaffected.
				spriteBatch.setColor(Color.WHITE);
				screen.whiteBar.setRegionHeight(screen.whiteBarWidth);
			}
			// White cubes stack upward from topY in the right column, one cell each, 1.25 cells
			// left of the bar.
			for (int i = 0; i < screen.gameData.getWhiteCubeCount(); i++) {
				spriteBatch.draw(
						screen.whiteCubeImage,
						rightX - (cellSize * 1.25F),
						topY + (i * cellSize),
						cellSize,
						cellSize);
			}
			// Black cubes continue above the white ones. With 2 white cubes, black cube 0 is at
			// topY + 2 * cellSize.
			for (int i = 0; i < screen.gameData.getBlackCubeCount(); i++) {
				spriteBatch.draw(
						screen.blackCubeImage,
						rightX - (cellSize * 1.25F),
						topY + ((screen.gameData.getWhiteCubeCount() + i) * cellSize),
						cellSize,
						cellSize);
			}
		}
		int maskOffset = (int) (cellSize / 4.0F * 2.0F / 16.0F);
		if (maskOffset < 1) {
			maskOffset = 1;
		}
		spriteBatch.draw(
				screen.whiteBarMask,
				rightX - maskOffset,
				topY - maskOffset,
				cellSize / 4.0F + (maskOffset * 2.0F),
				(cellSize * 4.0F) + (maskOffset * 2.0F));
	}

	/**
	 * Draws the kill gauge, filled up to 32 kills.
	 */
	public void drawSuperBonusBar(SpriteBatch spriteBatch) {
		if (!controller.isEnded()) {
			int kills = gameState.getKills();
			// The gauge holds at most 32 kills; higher counts are drawn as full.
			if (kills > 32) {
				kills = 32;
			}
			if (kills > 0) {
				// Crop and drawn width both use kills / 32; 8 kills shows a quarter of the gauge.
				screen.superBonusWhite.setRegionWidth((int) (screen.superBonusWhiteWidth * kills / 32.0F));
				spriteBatch.draw(
						screen.superBonusWhite,
						gaugeX,
						gaugeY,
						(gaugeWidth / 32.0F) * kills,
						controller.gaugeHeight);
				screen.superBonusWhite.setRegionWidth(screen.superBonusWhiteWidth);
			}
		}
		// The border is cellSize / 4 * 8 / 32, which is cellSize / 16, twice the border of the other
		// masks. It is floored to one pixel.
		int maskOffset = (int) (cellSize / 4.0F * 8.0F / 32.0F);
		if (maskOffset < 1) {
			maskOffset = 1;
		}
		spriteBatch.draw(
				screen.superBonusMask,
				gaugeX - maskOffset,
				gaugeY - maskOffset,
				gaugeWidth + (maskOffset * 2.0F),
				controller.gaugeHeight + (maskOffset * 2.0F));
	}

	/**
	 * Draws the seven tetromino slots with their fly-in animations; finished slots add their score.
	 */
	public void drawTetrominoSlots(SpriteBatch spriteBatch) {
		// Boards larger than 5 rows add half a slot of padding per extra row. slotSize divides
		// the grid height into 7 slots plus that padding.
		float spacingOffset = 0.5F * (rows - 5);
		// Height from the bottom of cube (0, 0) to the top of cube (0, rows - 1), split into 7 +
		// spacingOffset slots. With 7 rows the offset is 1 and the span is divided by 8; with 5
		// rows it is divided by 7.
		float slotSize = (grid.getCube(0, rows - 1).getBounds().y + grid.getCube(0, rows - 1).getBounds().height - grid.getCube(0, 0).getBounds().y) / (7.0F + spacingOffset);
		// Ratio of a grid cube's width to a slot. A flying piece starts at 4 * gridScale and
		// shrinks to scale 1.
		float gridScale = grid.getCube(0, 0).getBounds().width / slotSize;
		// x of the slot column: the top-right cube's x plus cameraOffsetY cube widths.
		float xPos = grid.getCube(rows - 1, rows - 1).getBounds().x + (screen.cameraOffsetY * grid.getCube(0, rows - 1).getBounds().width);
		// Raises the column by half a slot per padding unit, centring the seven slots in the
		// padded height.
		float yPos = grid.getCube(0, 0).getBounds().y + spacingOffset * (slotSize / 2.0F);
		// Each flying square is a quarter of 80% of a grid cell; pattern coordinates step by half
		// of that size.
		float whiteCubeSize = (0.8F * grid.cellHeight) / 4.0F;
		float patternStep = whiteCubeSize / 2.0F;
		// Counts slots already flying to the gauge this frame, so each one aims at the next gauge
		// cell.
		float flyingSlots = 0.0F;
		for (int slotIndex = 0; slotIndex < 7; slotIndex++) {
			// A slot whose timer stopped with a positive cycle count adds that count as score and
			// calls showSlotTimer. Its cycles are then set to 0, so the award happens only once.
			if (!gameState.slotTimers[slotIndex].isActive() && gameState.slotTimers[slotIndex].getCycles() > 0) {
				controller.addScore(gameState.slotTimers[slotIndex].getCycles());
				controller.showSlotTimer(slotIndex);
				gameState.slotTimers[slotIndex].setCycles(0);
			}
			// Slot 0 is drawn at the top of the column and slot 6 at the bottom, at yPos + (6 -
			// slotIndex) * slotSize.
			spriteBatch.draw(
					screen.tetrominosBorders[slotIndex],
					xPos,
					yPos + ((6 - slotIndex) * slotSize),
					slotSize,
					slotSize);
			// Animations run only while the timer is active and its cycle count is not -1.
			// Inactive timers and -1 fall through to the static branch below.
			if (gameState.slotTimers[slotIndex].isActive() && gameState.slotTimers[slotIndex].getCycles() != -1) {
				// Positive cycles fly the piece from (getSlotValue, getSlotFlag), centred, to its
				// slot as progress goes from 0 to 1. Scale eases from 4 * gridScale to 1 and
				// rotation from getSlotLimit to 0. At progress 0.5 both are halfway.
				if (gameState.slotTimers[slotIndex].getCycles() > 0) {
					spriteBatch.draw(
							screen.tetrominos[slotIndex],
							(gameState.getSlotValue(slotIndex) - (slotSize / 2.0F))
									+ (gameState.slotTimers[slotIndex].getProgress() * (xPos - (gameState.getSlotValue(slotIndex) - (slotSize / 2.0F)))),
							(gameState.getSlotFlag(slotIndex) - (slotSize / 2.0F))
									+ (gameState.slotTimers[slotIndex].getProgress()
											* (((6 - slotIndex) * slotSize) + yPos - (gameState.getSlotFlag(slotIndex) - (slotSize / 2.0F)))),
							slotSize / 2.0F,
							slotSize / 2.0F,
							slotSize,
							slotSize,
							(4.0F * gridScale - 1.0F) * (1.0F - gameState.slotTimers[slotIndex].getProgress()) + 1.0F,
							(4.0F * gridScale - 1.0F) * (1.0F - gameState.slotTimers[slotIndex].getProgress()) + 1.0F,
							(1.0F - gameState.slotTimers[slotIndex].getProgress()) * gameState.getSlotLimit(slotIndex));
				} else if (gameState.slotTimers[slotIndex].getCycles() == -2) {
					for (int colorIndex = 0; colorIndex < 4; colorIndex++) {
						float targetX = (gameState.getKills() + flyingSlots) >= 32
								? gaugeX + ((gaugeWidth / 32.0F) * 31.0F)
								: gaugeX + (gaugeWidth / 32.0F) * (gameState.getKills() + flyingSlots);
						spriteBatch.draw(
								screen.white,
								(xPos + (gameState.getPattern(slotIndex, colorIndex) * patternStep))
										- ((xPos + (gameState.getPattern(slotIndex, colorIndex) * patternStep)) - targetX)
												* gameState.slotTimers[slotIndex].getProgress(),
								(gameState.getSize(slotIndex, colorIndex) * patternStep)
										+ yPos
										+ ((6 - slotIndex) * slotSize)
										+ gameState.slotTimers[slotIndex].getProgress()
												* (gaugeY
														- ((gameState.getSize(slotIndex, colorIndex) * patternStep)
																+ yPos
																+ ((6 - slotIndex) * slotSize))),
										whiteCubeSize,
										whiteCubeSize);
					}
					flyingSlots++;
				}
			} else if (gameState.getSlotCount(slotIndex) > 0) {
				spriteBatch.draw(
						screen.tetrominos[slotIndex],
						xPos,
						yPos + ((6 - slotIndex) * slotSize),
						slotSize,
						slotSize);
			}
		}
	}

	/**
	 * Draws the counters, the side cube icons, the highlights and the queue fly-in.
	 */
	public void drawOverlays(SpriteBatch spriteBatch) {
		// Since && binds before ||, this is four cases. Ammo is positive with state 0, at or below
		// -3, or equal to 2; or ammo is zero or more with state at or below -10. At state -10 or
		// lower a zero ammo count is still shown.
		boolean ammoVisible = gameState.getAmmo() > 0 && gameState.getStateCode() == 0
				|| gameState.getAmmo() > 0 && gameState.getStateCode() <= -3
				|| gameState.getAmmo() > 0 && gameState.getStateCode() == 2
				|| gameState.getAmmo() >= 0 && gameState.getStateCode() <= -10;
		if (ammoVisible) {
			// The small font is used while fuseTimer runs or in states -14 and 2. Otherwise the
			// large font is used. format is chosen when fuseTimer has positive cycles,
			// formatInactive otherwise. Target width 0 with halign 1 (centre) centres the text on
			// sideTextX.
			if (gameState.fuseTimer.isActive() || gameState.getStateCode() == -14 || gameState.getStateCode() == 2) {
				if (gameState.fuseTimer.getCycles() > 0) {
					controller.smallFont.draw(spriteBatch, controller.numberFormatter.format(gameState.getAmmo()), controller.sideTextX, controller.gridThirdY, 0.0F, 1, false);
				} else {
					controller.smallFont.draw(spriteBatch, controller.numberFormatter.formatInactive(gameState.getAmmo()), controller.sideTextX, controller.gridThirdY, 0.0F, 1, false);
				}
			} else {
				if (gameState.fuseTimer.getCycles() > 0) {
					controller.largeFont.draw(spriteBatch, controller.numberFormatter.format(gameState.getAmmo()), controller.sideTextX, controller.gridThirdY, 0.0F, 1, false);
				} else {
					controller.largeFont.draw(spriteBatch, controller.numberFormatter.formatInactive(gameState.getAmmo()), controller.sideTextX, controller.gridThirdY, 0.0F, 1, false);
				}
			}
			// The side labels switch to their alternate texts in the tiny font under the same
			// state conditions.
			if (gameState.idleTimer.isActive() || gameState.getStateCode() == -14 || gameState.getStateCode() == 2) {
				controller.tinyFont.draw(spriteBatch, controller.hud.upperSideTextAlt, controller.sideTextX, controller.upperSideTextY);
				controller.tinyFont.draw(spriteBatch, controller.hud.lowerSideTextAlt, controller.sideTextX, controller.lowerSideTextY);
			} else {
				controller.mediumFont.draw(spriteBatch, controller.hud.upperSideText, controller.sideTextX, controller.upperSideTextY);
				controller.mediumFont.draw(spriteBatch, controller.hud.lowerSideText, controller.sideTextX, controller.lowerSideTextY);
			}
		}

		// The multiplier is hidden at 1 or below. Flashing uses one font size down, and single
		// player one size up from multiplayer.
		if (grid.getMultiplier() > 1) {
			if (gameState.flashTimer.isActive()) {
				if (screen.isSinglePlayer) {
					controller.smallFont.draw(spriteBatch, controller.numberFormatter.format(grid.getMultiplier()), controller.hudCenterX, controller.multiplierY, 0.0F, 1, false);
				} else {
					controller.tinyFont.draw(spriteBatch, controller.numberFormatter.format(grid.getMultiplier()), controller.hudCenterX, controller.multiplierY, 0.0F, 1, false);
				}
			} else if (screen.isSinglePlayer) {
				controller.largeFont.draw(spriteBatch, controller.numberFormatter.format(grid.getMultiplier()), controller.hudCenterX, controller.multiplierY, 0.0F, 1, false);
			} else {
				controller.mediumFont.draw(spriteBatch, controller.numberFormatter.format(grid.getMultiplier()), controller.hudCenterX, controller.multiplierY, 0.0F, 1, false);
			}
		}

		// Six flags each draw one cell-sized icon centred on a grid anchor. The three left icons
		// show their second image while bounceTimer runs, the three right icons while hintTimer
		// runs.
		if (gameState.musicEnabled) {
			if (gameState.bounceTimer.isActive()) {
				spriteBatch.draw(
						screen.whiteCubeImage2,
						grid.gridLeftX - grid.halfCell,
						grid.startTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						screen.whiteCubeImage,
						grid.gridLeftX - grid.halfCell,
						grid.startTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.tutorialShown) {
			if (gameState.bounceTimer.isActive()) {
				spriteBatch.draw(
						screen.blackCubeImage2,
						grid.gridLeftX - grid.halfCell,
						grid.startMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						screen.blackCubeImage,
						grid.gridLeftX - grid.halfCell,
						grid.startMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.adsRemoved) {
			if (gameState.bounceTimer.isActive()) {
				spriteBatch.draw(
						screen.slowdownImage2,
						grid.gridLeftX - grid.halfCell,
						grid.startBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						screen.slowdownImage,
						grid.gridLeftX - grid.halfCell,
						grid.startBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.soundEnabled) {
			if (gameState.hintTimer.isActive()) {
				spriteBatch.draw(
						screen.whiteCubeImage2,
						grid.endX - grid.halfCell,
						grid.endTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						screen.whiteCubeImage,
						grid.endX - grid.halfCell,
						grid.endTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.vibrateEnabled) {
			if (gameState.hintTimer.isActive()) {
				spriteBatch.draw(
						screen.blackCubeImage2,
						grid.endX - grid.halfCell,
						grid.endMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						screen.blackCubeImage,
						grid.endX - grid.halfCell,
						grid.endMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.hintShown) {
			if (gameState.hintTimer.isActive()) {
				spriteBatch.draw(
						screen.slowdownImage2,
						grid.endX - grid.halfCell,
						grid.endBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						screen.slowdownImage,
						grid.endX - grid.halfCell,
						grid.endBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		// In state -11 the start-top and end-top icons get highlights, gated on health and ammo
		// being zero or more.
		if (gameState.getHealth() >= 0 && gameState.getStateCode() == -11) {
			spriteBatch.draw(
					screen.highlight,
					grid.gridLeftX - grid.halfCell,
					grid.startTopY - grid.halfCell,
					grid.cellHeight,
					grid.cellHeight);
		}
		if (gameState.getAmmo() >= 0 && gameState.getStateCode() == -11) {
			spriteBatch.draw(
					screen.highlight,
					grid.endX - grid.halfCell,
					grid.endTopY - grid.halfCell,
					grid.cellHeight,
					grid.cellHeight);
		}
		// State -8 moves a highlight from the cursor cube to the white-cube slot at row whiteCount
		// - health, growing from grid cell size to cellSize as the ratio goes from 0 to 1. With 3
		// white cubes and health 1, it ends at topY + 2 * cellSize.
		if (gameState.getStateCode() == -8) {
			spriteBatch.draw(
					screen.highlight,
					grid.getCursorCube().getBounds().x
							+ (grid.getTimeRatio(grid.getInsertDelay()) * ((rightX - (cellSize * 1.25F)) - grid.getCursorCube().getBounds().x)),
					grid.getCursorCube().getBounds().y
							+ (grid.getTimeRatio(grid.getInsertDelay())
									* ((topY + ((screen.gameData.getWhiteCubeCount() - gameState.getHealth()) * cellSize)) - grid.getCursorCube().getBounds().y)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)));
		}
		// State -4 does the same with the alternate highlight, aimed at row whiteCount +
		// blackCount - shield in the black-cube stack.
		if (gameState.getStateCode() == -4) {
			spriteBatch.draw(
					screen.highlightAlt,
					grid.getCursorCube().getBounds().x
							+ (grid.getTimeRatio(grid.getInsertDelay()) * ((rightX - (cellSize * 1.25F)) - grid.getCursorCube().getBounds().x)),
					grid.getCursorCube().getBounds().y
							+ (grid.getTimeRatio(grid.getInsertDelay())
									* ((topY
											+ (((screen.gameData.getWhiteCubeCount() + screen.gameData.getBlackCubeCount()) - gameState.getShield()) * cellSize))
											- grid.getCursorCube().getBounds().y)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)));
		}
		// Cubes are 80% of a grid cell; cellInset centres them inside queue cell (line, 1).
		if (cubeQueue.isPending()) {
			float cubeSize = 0.8F * grid.getCube(0, rows - 1).getBounds().height;
			float cellInset = (cubeQueue.getCube(0, 1).getBounds().width - cubeSize) / 2.0F;
			float queueBaseY = grid.getCube(0, rows - 1).getBounds().y + (2.0F * grid.getCube(0, rows - 1).getBounds().height);
			for (int lineIndex = 0; lineIndex < rows; lineIndex++) {
				// The first incoming value is a 1-based colour, and 0 means nothing is incoming on
				// that line. Each cube flies from x 25 and a colour-stacked y to its queue cell as
				// goalTarget progresses.
				if (cubeQueue.getIncoming(lineIndex)[0] > 0) {
					int selectedColorIndex = cubeQueue.getIncoming(lineIndex)[0] - 1;
					spriteBatch.draw(
							screen.getCubeImage(selectedColorIndex),
							25.0F + (gameState.goalTarget.getProgress() * ((cubeQueue.getCube(lineIndex, 1).getBounds().x + cellInset) - 25.0F)),
							queueBaseY
									+ (selectedColorIndex * cubeSize)
									+ (gameState.goalTarget.getProgress() * (((cubeQueue.getCube(lineIndex, 1).getBounds().y + cellInset) - (queueBaseY + (selectedColorIndex * cubeSize))))),
							cubeSize,
							cubeSize);
				}
			}
			// The sound and finish() run only when progress equals exactly 1.0F.
			if (gameState.goalTarget.getProgress() == 1.0F) {
				screen.playEffectScaled(screen.cubeSpecSound, gameState, 0.5F);
				cubeQueue.finish();
			}
		}
	}

	/**
	 * Draws the bonus countdown and plays the countdown sounds.
	 */
	public void drawBonusIcons(SpriteBatch spriteBatch) {
		if (gameState.cooldownTimer.isActive()) {
			// Seconds are rounded up, so 2.3 seconds left shows frame 3. Only values from 0 to 4
			// have a frame and are drawn.
			int bonusTimeLeft = gameState.cooldownTimer.getRemainingSecondsCeil();
			if (bonusTimeLeft >= 0 && bonusTimeLeft < 5) {
				spriteBatch.draw(
						screen.countdownFrames[bonusTimeLeft],
						rightX - (cellSize * 1.375F),
						cubeQueue.getCube(rows - 1, 0).getBounds().y - (1.4F * grid.getCube(0, 0).getBounds().height),
						grid.getCube(0, 0).getBounds().width / 2.0F,
						grid.getCube(0, 0).getBounds().height / 2.0F,
						grid.getCube(0, 0).getBounds().width,
						grid.getCube(0, 0).getBounds().height,
						0.6F,
						0.6F,
						90.0F);
				// Storing the marked second makes the sound play once per change of second rather
				// than every frame. The final second, 0, plays at 0.8 volume instead of 0.4.
				if (gameState.cooldownTimer.getMarkedSecond() != bonusTimeLeft) {
					gameState.cooldownTimer.setMarkedSecond(bonusTimeLeft);
					if (bonusTimeLeft > 0) {
						screen.playEffectScaled(screen.countdownSound, gameState, 0.4F);
					} else {
						screen.playEffectScaled(screen.countdownSound, gameState, 0.8F);
					}
				}
			}
		}

		// This acts only when the marked second differs from the seconds left. Marked seconds from
		// 0 to 10 refresh the display with true and play the tick; any other value refreshes it
		// with false.
		if (gameState.recoilTimer.isActive() && gameState.recoilTimer.getMarkedSecond() != gameState.recoilTimer.getRemainingSecondsCeil()) {
			if (gameState.recoilTimer.getMarkedSecond() >= 0 && gameState.recoilTimer.getMarkedSecond() <= 10) {
				controller.refreshAndRedraw(true);
				if (gameState.recoilTimer.getMarkedSecond() > 0) {
					screen.playEffectScaled(screen.countdownAllSound, gameState, 0.4F);
				} else if (gameState.recoilTimer.getMarkedSecond() == 0) {
					screen.playEffectScaled(screen.countdownAllSound, gameState, 0.8F);
				}
			} else {
				controller.refreshAndRedraw(false);
			}
		}
	}

	/**
	 * Draws the cleared tiles and the special cubes flying to their HUD targets.
	 */
	public void drawFlyingCubes(SpriteBatch spriteBatch) {
		float specialCubeSize = 0.35F * grid.cellHeight;
		// Counts ink upward from the capped score, so each new ink square aims at the next free
		// position.
		int totalInk = gameState.getCappedScore();
		int flyingBlackIndex = 0;
		// Offset that centres a cellSize square inside a grid cell.
		float specialCubeMargin = (grid.cellHeight - cellSize) / 2.0F;
		float inkSize = cellSize / 4.0F;
		Array<Tile> cubes = grid.getCubes();

		// The first pass draws the group highlights, so that the ink and outlines of the second
		// pass are drawn on top.
		for (int i = 0; i < cubes.size; i++) {
			Tile tile = cubes.get(i);
			if (tile.getState() == 1 && tile.hasColor() && tile.isBlocked() && tile.isColored() && tile.getGroupSize() >= 4) {
				// At getTimeProgress 1 the highlight is 1.4 cells wide, centred on the tile. At 0
				// it reaches (sideTextX, lowerSideTextY) at 0.35 of a cell.
				float highlightX = tile.getBounds().x - ((grid.cellHeight * 0.4F) * grid.getTimeProgress() / 2.0F);
				float highlightY = tile.getBounds().y - ((grid.cellHeight * 0.4F) * grid.getTimeProgress() / 2.0F);
				float highlightSize = grid.cellHeight * 1.4F;
				spriteBatch.draw(
						screen.noneHighlights[tile.getColor().ordinal() - 1],
						highlightX - (1.0F - grid.getTimeProgress()) * (highlightX - controller.sideTextX),
						highlightY + (1.0F - grid.getTimeProgress()) * (controller.lowerSideTextY - highlightY),
						highlightSize - (1.0F - grid.getTimeProgress()) * (highlightSize - specialCubeSize),
						highlightSize - (1.0F - grid.getTimeProgress()) * (highlightSize - specialCubeSize));
			}
		}

		for (int i = 0; i < cubes.size; i++) {
			Tile tile = cubes.get(i);
			if (tile.getState() == 1) {
				if (tile.hasColor() && tile.isBlocked()) {
					float inkStartX = tile.getBounds().x + (tile.getBounds().width / 2.0F) - (inkSize / 2.0F);
					float inkStartY = tile.getBounds().y + (tile.getBounds().height / 2.0F) - (inkSize / 2.0F);
					// Ink beyond the 16 bar positions goes to the gauge cell totalInk - 16 +
					// kills, capped at 31. Below 16 it goes to the left bar at topY + totalInk *
					// inkSize. A score of 14 with three such tiles fills bar positions 14 and 15,
					// then gauge cell kills + 0.
					if (totalInk >= 16) {
						float targetX = (totalInk - 16 + gameState.getKills()) >= 32
								? gaugeX + ((gaugeWidth / 32.0F) * 31.0F)
								: gaugeX + (gaugeWidth / 32.0F) * (totalInk - 16 + gameState.getKills());
						spriteBatch.draw(
								screen.white,
								inkStartX - (inkStartX - targetX) * (1.0F - grid.getTimeProgress()),
								inkStartY + (1.0F - grid.getTimeProgress()) * (gaugeY - inkStartY),
								inkSize,
								inkSize);
					} else {
						spriteBatch.draw(
								screen.white,
								inkStartX - (1.0F - grid.getTimeProgress()) * (inkStartX - leftX),
								inkStartY + (1.0F - grid.getTimeProgress()) * (topY + (totalInk * inkSize) - inkStartY),
								inkSize,
								inkSize);
					}
					totalInk++;
				}
				// Every state-1 tile gets a white square one pixel larger than its bounds on each
				// side.
				spriteBatch.draw(
						screen.white,
						tile.getBounds().x - 1.0F,
						tile.getBounds().y - 1.0F,
						2.0F + tile.getBounds().width,
						2.0F + tile.getBounds().height);
			} else if (tile.hasColor() && !tile.isLit() && tile.isBlocked()) {
				// Explode cubes stay centred in their cell; the other kinds fly toward their HUD
				// targets as getTimeProgress falls from 1 to 0.
				if (tile.getKind() == CubeKind.EXPLODE) {
					float flyingCubeX = tile.getBounds().x + specialCubeMargin;
					float flyingCubeY = tile.getBounds().y + specialCubeMargin;
					spriteBatch.draw(
							screen.explodeWhite,
							flyingCubeX,
							flyingCubeY,
							cellSize,
							cellSize);
				} else if (tile.getKind() == CubeKind.MULTI) {
					float flyingCubeX = tile.getBounds().x;
					float flyingCubeY = tile.getBounds().y;
					spriteBatch.draw(
							screen.multiWhite,
							flyingCubeX - (1.0F - grid.getTimeProgress()) * (flyingCubeX - controller.hudCenterX),
							flyingCubeY + (1.0F - grid.getTimeProgress()) * ((controller.multiplierY - grid.cellHeight) - flyingCubeY),
							cellSize,
							cellSize);
				} else if (tile.getKind() == CubeKind.BLACKCUBE) {
					float flyingCubeX = tile.getBounds().x;
					float flyingCubeY = tile.getBounds().y;
					// Black cubes use their own counter rather than totalInk, aiming at gauge cell
					// kills + index, capped at 31. They shrink from a grid cell to an ink square.
					float targetX = (flyingBlackIndex + gameState.getKills()) >= 32
							? gaugeX + (gaugeWidth / 32.0F) * 31.0F
							: gaugeX + (gaugeWidth / 32.0F) * (flyingBlackIndex + gameState.getKills());
					spriteBatch.draw(
							screen.blackCubeWhite,
							flyingCubeX - (flyingCubeX - targetX) * (1.0F - grid.getTimeProgress()),
							flyingCubeY + (1.0F - grid.getTimeProgress()) * (gaugeY - flyingCubeY),
							grid.cellHeight - (1.0F - grid.getTimeProgress()) * (grid.cellHeight - inkSize),
							grid.cellHeight - (1.0F - grid.getTimeProgress()) * (grid.cellHeight - inkSize));
					flyingBlackIndex++;
				} else if (tile.getKind() == CubeKind.SLOWDOWN) {
					float flyingCubeX = tile.getBounds().x;
					float flyingCubeY = tile.getBounds().y;
					// Slowdown cubes aim at a fixed screen point, 77% of the width and 85% of the
					// height.
					spriteBatch.draw(
							screen.slowdownWhite,
							flyingCubeX - (1.0F - grid.getTimeProgress()) * (flyingCubeX - (width * 0.77F)),
							flyingCubeY + (1.0F - grid.getTimeProgress()) * (0.85F * height - flyingCubeY),
							cellSize - (1.0F - grid.getTimeProgress()) * (cellSize - grid.cellHeight),
							cellSize - (1.0F - grid.getTimeProgress()) * (cellSize - grid.cellHeight));
				}
			}
		}
	}

	/**
	 * Draws the separator line: at y = 0 in phase 2 when fuel is nonzero or in timed or tutorial mode,
	 * otherwise along the top edge.
	 */
	public void drawSeparator(SpriteBatch spriteBatch) {
		// screen.scaleFactor is used as the line thickness, so the top-edge line sits flush with
		// the top of the screen.
		if (gameState.phase == 2 && (gameState.fuel != 0 || screen.timedMode || screen.isTutorial)) {
			spriteBatch.draw(screen.whiteSeparator, 0.0F, 0.0F, width, screen.scaleFactor);
		} else {
			spriteBatch.draw(screen.whiteSeparator, 0.0F, height - screen.scaleFactor, width, screen.scaleFactor);
		}
	}
}
