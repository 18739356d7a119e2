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

	private final GameplayController game;
	private final ArcadeScreen assets;
	private final GameState gameState;
	private final ArcadeGrid grid;
	private final CubeQueue cubeQueue;
	private final int width;
	private final int height;
	private final int rows;

	private float barY;
	private float barWidth;
	private float startX;
	private float cellSize;
	private float leftX;
	private float rightX;
	private float topY;
	private float slotWidth;
	private float leftColumnX;
	private float rightColumnX;
	private float topRowY;
	private float middleRowY;
	private float lowerRowY;
	private float bottomRowY;
	private float bottomY;
	private float margin;

	public BoardRenderer(
			GameplayController controller,
			ArcadeScreen screen,
			GameState gameState,
			ArcadeGrid grid,
			CubeQueue cubeQueue,
			int width,
			int height) {
		this.game = controller;
		this.assets = screen;
		this.gameState = gameState;
		this.grid = grid;
		this.cubeQueue = cubeQueue;
		this.width = width;
		this.height = height;
		this.rows = screen.gridSize;
		barY              = controller.gaugeY;
		barWidth          = controller.gaugeWidth;
		startX            = width / 2.0F - barWidth / 2.0F;
		cellSize          = controller.cellSize;
		leftX             = grid.getCube(0, rows - 1).getBounds().x
		        - screen.cameraOffsetX * grid.cellHeight
		        + cellSize * 0.5F;
		rightX            = grid.getCube(rows - 1, rows - 1).getBounds().x
		        + (screen.cameraOffsetY + 1.0F) * grid.cellHeight
		        - cellSize * 0.75F;
		topY              = grid.getCube(0, rows - 1).getBounds().y + grid.cellHeight * 2.0F;
		slotWidth         = controller.barWidth;
		leftColumnX       = controller.leftSideX;
		rightColumnX      = controller.rightSideX;
		topRowY           = controller.topBarY;
		middleRowY        = controller.statusY;
		lowerRowY         = controller.bottomY;
		bottomRowY        = controller.topY;
		bottomY           = controller.midY;
		margin            = height * 0.1F;
	}

	/**
	 * Draws the falling blocks; finished ones are removed and handed to pointLabelPool.
	 */
	public void drawEffects(float scaledDelta, SpriteBatch spriteBatch) {
		// This loop walks backwards so that removing index i does not shift the entries still to
		// be visited.
		for (int i = game.resourceMap.size - 1; i >= 0; i--) {
			FallingBlock fallingBlock = (FallingBlock) game.resourceMap.get(i);
			if (fallingBlock.drawAndFall(scaledDelta, spriteBatch)) {
				// The block is removed before it is handed to pointLabelPool, so it is never drawn
				// from pointLabels again after it finishes.
				game.resourceMap.removeIndex(i);
				game.countdownTimer.free(fallingBlock);
			}
		}
	}

	/**
	 * Draws the two labels of the top row.
	 */
	public void drawTopIndicators(SpriteBatch spriteBatch) {
		game.mediumFont.draw(spriteBatch, game.hud.topLeftText, leftColumnX, topRowY);
		game.mediumFont.draw(spriteBatch, game.hud.topRightText, rightColumnX, topRowY);
	}

	/**
	 * Draws the score, in its alternate form while scoreFlashTimer is active.
	 */
	public void drawMusicButton(SpriteBatch spriteBatch) {
		if (game.speedTimer.isActive()) {
			game.tinyFont.draw(spriteBatch, game.hud.middleLeftTextAlt, leftColumnX, middleRowY);
		} else {
			game.mediumFont.draw(spriteBatch, game.hud.middleLeftText, leftColumnX, middleRowY);
		}
	}

	/**
	 * Draws the time.
	 */
	public void drawPauseButton(SpriteBatch spriteBatch) {
		// The alternate form shows only while timerMinutes holds 2 (warp), is active, and the
		// round clock (recoilTimer) is paused.
		if (gameState.timerMinutes.getCycles() == 2 && gameState.timerMinutes.isActive()
				&& gameState.recoilTimer.isPaused()) {
			game.smallFont.draw(spriteBatch, game.hud.bottomRightTextAlt, rightColumnX, bottomRowY);
		} else {
			game.largeFont.draw(spriteBatch, game.hud.bottomRightText, rightColumnX, bottomRowY);
		}
	}

	/**
	 * Draws the three arrow buttons, the one chosen by buttonPressTimer in its pressed form.
	 */
	public void drawArrows(SpriteBatch spriteBatch) {
		if (game.warpTimer.isActive() && game.warpTimer.getCycles() == 1) {
			spriteBatch.draw(
					assets.buttonDownArcade,
					game.buttonLeftX,
					game.dropZoneMin,
					game.halfButtonSize,
					game.halfButtonSize,
					game.buttonSize,
					game.buttonSize,
					1.0F,
					1.0F,
					-90.0F);
		} else {
			spriteBatch.draw(
					assets.buttonArcade,
					game.buttonLeftX,
					game.dropZoneMin,
					game.halfButtonSize,
					game.halfButtonSize,
					game.buttonSize,
					game.buttonSize,
					1.0F,
					1.0F,
					-90.0F);
		}
		if (game.warpTimer.isActive() && game.warpTimer.getCycles() == 2) {
			spriteBatch.draw(
					assets.buttonDownArcade,
					game.touchRightMin,
					game.dropZoneMin,
					game.halfButtonSize,
					game.halfButtonSize,
					game.buttonSize,
					game.buttonSize,
					1.0F,
					1.0F,
					0.0F);
		} else {
			spriteBatch.draw(
					assets.buttonArcade,
					game.touchRightMin,
					game.dropZoneMin,
					game.halfButtonSize,
					game.halfButtonSize,
					game.buttonSize,
					game.buttonSize,
					1.0F,
					1.0F,
					0.0F);
		}
		if (game.warpTimer.isActive() && game.warpTimer.getCycles() == 3) {
			spriteBatch.draw(
					assets.buttonDownArcade,
					game.touchCenterMin,
					game.dropZoneMin,
					game.halfButtonSize,
					game.halfButtonSize,
					game.buttonSize,
					game.buttonSize,
					1.0F,
					1.0F,
					90.0F);
		} else {
			spriteBatch.draw(
					assets.buttonArcade,
					game.touchCenterMin,
					game.dropZoneMin,
					game.halfButtonSize,
					game.halfButtonSize,
					game.buttonSize,
					game.buttonSize,
					1.0F,
					1.0F,
					90.0F);
		}
	}

	/**
	 * Draws the progress bar for reaching the target score.
	 */
	public void drawProgressBar(SpriteBatch spriteBatch) {
		// The double division avoids integer truncation. An elapsed value above the target clamps
		// to 1 on the next line, so the bar never overfills.
		float progress = (float) ((double) gameState.getElapsed() / game.getTargetScore());
		if (gameState.getElapsed() > game.getTargetScore()) {
			progress = 1.0F;
		}
		if (progress > 0.0F) {
			// The region is cropped to the progress fraction before the draw and reset afterwards.
			// Both the region and the batch color are shared state.
			assets.targetWhite.setRegionWidth((int) (assets.targetWhiteWidth * progress));
			spriteBatch.setColor(game.currentColor);
			spriteBatch.draw(
					assets.targetWhite,
					leftColumnX - slotWidth / 2.0F,
					lowerRowY,
					slotWidth * progress,
					game.barHeight);
			// The batch color is reset to Color.WHITE so that later draws are not tinted by
			// progressColor.
			spriteBatch.setColor(Color.WHITE);
			assets.targetWhite.setRegionWidth(assets.targetWhiteWidth);
		}
		// The mask border is an eighth of a quarter cell, which is cellSize / 32. It is floored to
		// one pixel so the outline still shows on small screens. For example, cellSize 48 gives 1
		// and cellSize 96 gives 3.
		int maskOffset = (int) (cellSize / 4.0F * 2.0F / 16.0F);
		if (maskOffset < 1) {
			maskOffset = 1;
		}
		spriteBatch.draw(
				assets.targetMask,
				leftColumnX - slotWidth / 2.0F - maskOffset,
				lowerRowY - maskOffset,
				slotWidth + (maskOffset * 2.0F),
				game.barHeight + (maskOffset * 2.0F));
		if (gameState.getElapsed() > game.getTargetScore()) {
			spriteBatch.draw(
					assets.checkedTarget,
					leftColumnX - (height * 0.035F / 2.0F),
					lowerRowY - (height * 0.04F),
					height * 0.035F,
					height * 0.035F);
		}
	}

	/**
	 * Draws the bar that shrinks with the progress of timerMinutes.
	 */
	public void drawShieldBar(SpriteBatch spriteBatch) {
		// Nothing is drawn once the game has ended, or while timerMinutes is inactive or holds 1
		// or less.
		if (game.isEnded() || !gameState.timerMinutes.isActive() || gameState.timerMinutes.getCycles() <= 1) {
			return;
		}
		// The bar is a quarter cell tall, with at least one pixel, so that it stays visible.
		float barHeight = cellSize / 4.0F;
		if (barHeight < 1.0F) {
			barHeight = 1.0F;
		}
		spriteBatch.draw(
				assets.warpBarBack,
				rightColumnX - margin / 2.0F,
				bottomY,
				margin,
				barHeight);
		// The back plate is drawn at full width, and the front bar is cropped to the remaining
		// fraction 1 - progress. The region width is restored at the end because the region is
		// shared.
		assets.warpBar.setRegionWidth((int) (assets.warpBarWidth * (1.0F - gameState.timerMinutes.getProgress())));
		spriteBatch.draw(
				assets.warpBar,
				rightColumnX - margin / 2.0F,
				bottomY,
				margin * (1.0F - gameState.timerMinutes.getProgress()),
				barHeight);
		assets.warpBar.setRegionWidth(assets.warpBarWidth);
	}

	/**
	 * Draws the left column of color slots and the fill bar of the current level.
	 */
	public void drawNextCubes(SpriteBatch spriteBatch) {
		float halfCell = cellSize * 0.5F;
		spriteBatch.draw(
				assets.getCubeSlotImage(3),
				leftX + halfCell,
				topY + (cellSize * 3.0F),
				cellSize,
				cellSize);
		spriteBatch.draw(
				assets.getCubeSlotImage(2),
				leftX + halfCell,
				topY + (cellSize * 2.0F),
				cellSize,
				cellSize);
		spriteBatch.draw(
				assets.getCubeSlotImage(1),
				leftX + halfCell,
				topY + cellSize,
				cellSize,
				cellSize);
		spriteBatch.draw(assets.getCubeSlotImage(0), leftX + halfCell, topY, cellSize, cellSize);

		int totalInk = gameState.getCappedScore();
		int[] queueHeights = new int[4];
		int queueLevel = 0;
		// totalInk keeps what is left over for the last level reached
		int remainingInk = totalInk;
		// Each pass removes one level's capacity from remainingInk: (4 - level) * 4, which gives
		// 16, 12, 8 and then 4. For example, a capped score of 20 counts 16 at level 0 and leaves
		// 4 for level 1. totalInk then holds 4, the amount left over for the last level reached.
		while (remainingInk > 0) {
			// getQueueColor returns a 1-based color size, or 0 when no slot applies. Only positive
			// values mark a slot in queueHeights.
			int colorSize = cubeQueue.getSpecialSlot(remainingInk, (4 - queueLevel) * 4);
			if (colorSize > 0) {
				queueHeights[colorSize - 1]++;
			}
			// Only an amount greater than this level's capacity spills into the next level. An
			// amount equal to the capacity ends the loop, so totalInk keeps the full count for
			// that level.
			if (remainingInk > (4 - queueLevel) * 4) {
				totalInk = remainingInk - (4 - queueLevel) * 4;
				remainingInk = totalInk;
			} else {
				remainingInk = 0;
			}
			queueLevel++;
		}

		if (!game.isEnded()) {
			// The queued cube icons hide while invincible, unless startTimer still has a count.
			if (!gameState.invincible || (gameState.invincible && gameState.startTimer.getCycles() > 0)) {
				if (queueHeights[3] != 0) {
					spriteBatch.draw(
							assets.getCubeImage(3),
							leftX + halfCell,
							topY + (cellSize * 3.0F),
							cellSize,
							cellSize);
				}
				if (queueHeights[2] != 0) {
					spriteBatch.draw(
							assets.getCubeImage(2),
							leftX + halfCell,
							topY + (cellSize * 2.0F),
							cellSize,
							cellSize);
				}
				if (queueHeights[1] != 0) {
					spriteBatch.draw(
							assets.getCubeImage(1),
							leftX + halfCell,
							topY + cellSize,
							cellSize,
							cellSize);
				}
				if (queueHeights[0] != 0) {
					spriteBatch.draw(
							assets.getCubeImage(0),
							leftX + halfCell,
							topY,
							cellSize,
							cellSize);
				}
			}

			// The fill bar grows by a quarter cell per unit. totalInk / 16 crops the region by the
			// same fraction, so the texture shrinks along with the height.
			if (totalInk > 0) {
				assets.whiteBar.setRegionHeight((int) (assets.whiteBarWidth * (totalInk / 16.0F)));
				spriteBatch.draw(
						assets.whiteBar,
						leftX,
						topY,
						cellSize / 4.0F,
						(cellSize * totalInk) / 4.0F);
				// The region is shared through the screen, so its full width has to be restored after
				// the cropped draw. Later draws would otherwise inherit the crop.
				assets.whiteBar.setRegionHeight(assets.whiteBarWidth);
			}
		}
		// This uses the same floor of at least one pixel as the other mask borders. The mask is
		// drawn even after the game ends, so the frame stays on screen.
		int barMaskOffset = (int) (cellSize / 4.0F * 2.0F / 16.0F);
		if (barMaskOffset < 1) {
			barMaskOffset = 1;
		}
		spriteBatch.draw(
				assets.whiteBarMask,
				leftX - barMaskOffset,
				topY - barMaskOffset,
				cellSize / 4.0F + (barMaskOffset * 2.0F),
				(cellSize * 4.0F) + (barMaskOffset * 2.0F));
	}

	/**
	 * Draws the right column: the bounce bar and the white and black cube counters.
	 */
	public void drawQueuedCubes(SpriteBatch spriteBatch) {
		if (!game.isEnded()) {
			if (gameState.bounceTimer.getProgress() > 0.0F) {
				// The bounce bar shrinks as the timer progresses. Its tint steps through four
				// colors at the 0.25, 0.5 and 0.75 progress marks.
				assets.whiteBar.setRegionHeight((int) (assets.whiteBarWidth * (1.0F - gameState.bounceTimer.getProgress())));
				if (gameState.bounceTimer.getProgress() < 0.25D) {
					spriteBatch.setColor(Color.GOLD);
				} else if (gameState.bounceTimer.getProgress() < 0.5D) {
					spriteBatch.setColor(Color.ORANGE);
				} else if (gameState.bounceTimer.getProgress() < 0.75D) {
					spriteBatch.setColor(game.accentColor);
				} else {
					spriteBatch.setColor(Color.RED);
				}
				spriteBatch.draw(
						assets.whiteBar,
						rightX,
						topY,
						cellSize / 4.0F,
						(cellSize * 4.0F) * (1.0F - gameState.bounceTimer.getProgress()));
				spriteBatch.setColor(Color.WHITE);
				assets.whiteBar.setRegionHeight(assets.whiteBarWidth);
			}
			for (int i = 0; i < assets.gameData.getWhiteCubeCount(); i++) {
				spriteBatch.draw(
						assets.whiteCubeImage,
						rightX - (cellSize * 1.25F),
						topY + (i * cellSize),
						cellSize,
						cellSize);
			}
			// Black cubes stack directly above the white ones, starting at the index after the
			// white count.
			for (int i = 0; i < assets.gameData.getBlackCubeCount(); i++) {
				spriteBatch.draw(
						assets.blackCubeImage,
						rightX - (cellSize * 1.25F),
						topY + ((assets.gameData.getWhiteCubeCount() + i) * cellSize),
						cellSize,
						cellSize);
			}
		}
		int maskOffset = (int) (cellSize / 4.0F * 2.0F / 16.0F);
		if (maskOffset < 1) {
			maskOffset = 1;
		}
		spriteBatch.draw(
				assets.whiteBarMask,
				rightX - maskOffset,
				topY - maskOffset,
				cellSize / 4.0F + (maskOffset * 2.0F),
				(cellSize * 4.0F) + (maskOffset * 2.0F));
	}

	/**
	 * Draws the kill gauge, filled up to 32 kills.
	 */
	public void drawTimerBar(SpriteBatch spriteBatch) {
		if (!game.isEnded()) {
			int kills = gameState.getKills();
			// The gauge saturates at 32 kills. The region crop and the drawn width use the same 32
			// steps, so they stay in proportion.
			if (kills > 32) {
				kills = 32;
			}
			if (kills > 0) {
				assets.superBonusWhite.setRegionWidth((int) (assets.superBonusWhiteWidth * kills / 32.0F));
				spriteBatch.draw(
						assets.superBonusWhite,
						startX,
						barY,
						(barWidth / 32.0F) * kills,
						game.gaugeHalfHeight);
				assets.superBonusWhite.setRegionWidth(assets.superBonusWhiteWidth);
			}
		}
		// The border is cellSize / 4 * 8 / 32, which is cellSize / 16, twice the border of the other
		// masks. It is floored to one pixel.
		int maskOffset = (int) (cellSize / 4.0F * 8.0F / 32.0F);
		if (maskOffset < 1) {
			maskOffset = 1;
		}
		spriteBatch.draw(
				assets.superBonusMask,
				startX - maskOffset,
				barY - maskOffset,
				barWidth + (maskOffset * 2.0F),
				game.gaugeHalfHeight + (maskOffset * 2.0F));
	}

	/**
	 * Draws the seven tetromino slots with their fly-in animations; finished slots add their score.
	 */
	public void drawGrid(SpriteBatch spriteBatch) {
		// Boards larger than 5 rows add half a slot of padding per extra row. slotSize divides
		// the grid height into 7 slots plus that padding.
		float spacingOffset = 0.5F * (rows - 5);
		float slotSize = (grid.getCube(0, rows - 1).getBounds().y + grid.getCube(0, rows - 1).getBounds().height - grid.getCube(0, 0).getBounds().y) / (7.0F + spacingOffset);
		float gridScale = grid.getCube(0, 0).getBounds().width / slotSize;
		float xPos = grid.getCube(rows - 1, rows - 1).getBounds().x + (assets.cameraOffsetY * grid.getCube(0, rows - 1).getBounds().width);
		float yPos = grid.getCube(0, 0).getBounds().y + spacingOffset * (slotSize / 2.0F);
		float whiteCubeSize = (0.8F * grid.cellHeight) / 4.0F;
		float patternStep = whiteCubeSize / 2.0F;
		float flyingSlots = 0.0F;
		for (int slotIndex = 0; slotIndex < 7; slotIndex++) {
			// A slot whose timer has stopped with a positive value has finished flying. Its score
			// is added once, and setting the value to 0 stops it being counted again on the next
			// frame.
			if (!gameState.slotTimers[slotIndex].isActive() && gameState.slotTimers[slotIndex].getCycles() > 0) {
				game.addScore(gameState.slotTimers[slotIndex].getCycles());
				game.showSlotTimer(slotIndex);
				gameState.slotTimers[slotIndex].setCycles(0);
			}
			spriteBatch.draw(
					assets.tetrominosBorders[slotIndex],
					xPos,
					yPos + ((6 - slotIndex) * slotSize),
					slotSize,
					slotSize);
			// A value of -1 marks a slot that is not animating, even while its timer is active.
			if (gameState.slotTimers[slotIndex].isActive() && gameState.slotTimers[slotIndex].getCycles() != -1) {
				if (gameState.slotTimers[slotIndex].getCycles() > 0) {
					spriteBatch.draw(
							assets.tetrominos[slotIndex],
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
								? startX + ((barWidth / 32.0F) * 31.0F)
								: startX + (barWidth / 32.0F) * (gameState.getKills() + flyingSlots);
						spriteBatch.draw(
								assets.white,
								(xPos + (gameState.getPattern(slotIndex, colorIndex) * patternStep))
										- ((xPos + (gameState.getPattern(slotIndex, colorIndex) * patternStep)) - targetX)
												* gameState.slotTimers[slotIndex].getProgress(),
								(gameState.getSize(slotIndex, colorIndex) * patternStep)
										+ yPos
										+ ((6 - slotIndex) * slotSize)
										+ gameState.slotTimers[slotIndex].getProgress()
												* (barY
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
						assets.tetrominos[slotIndex],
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
		// The ammo counter shows only for these ammo and coin combinations. The last one also
		// allows zero ammo.
		boolean ammoVisible = gameState.getAmmo() > 0 && gameState.getStateCode() == 0
				|| gameState.getAmmo() > 0 && gameState.getStateCode() <= -3
				|| gameState.getAmmo() > 0 && gameState.getStateCode() == 2
				|| gameState.getAmmo() >= 0 && gameState.getStateCode() <= -10;
		if (ammoVisible) {
			if (gameState.fuseTimer.isActive() || gameState.getStateCode() == -14 || gameState.getStateCode() == 2) {
				if (gameState.fuseTimer.getCycles() > 0) {
					game.smallFont.draw(spriteBatch, game.numberFormatter.format(gameState.getAmmo()), game.gridRightX, game.gridX1, 0.0F, 1, false);
				} else {
					game.smallFont.draw(spriteBatch, game.numberFormatter.formatInactive(gameState.getAmmo()), game.gridRightX, game.gridX1, 0.0F, 1, false);
				}
			} else {
				if (gameState.fuseTimer.getCycles() > 0) {
					game.largeFont.draw(spriteBatch, game.numberFormatter.format(gameState.getAmmo()), game.gridRightX, game.gridX1, 0.0F, 1, false);
				} else {
					game.largeFont.draw(spriteBatch, game.numberFormatter.formatInactive(gameState.getAmmo()), game.gridRightX, game.gridX1, 0.0F, 1, false);
				}
			}
			if (gameState.idleTimer.isActive() || gameState.getStateCode() == -14 || gameState.getStateCode() == 2) {
				game.tinyFont.draw(spriteBatch, game.hud.upperSideTextAlt, game.gridRightX, game.gridTopY);
				game.tinyFont.draw(spriteBatch, game.hud.lowerSideTextAlt, game.gridRightX, game.gridBottomY);
			} else {
				game.mediumFont.draw(spriteBatch, game.hud.upperSideText, game.gridRightX, game.gridTopY);
				game.mediumFont.draw(spriteBatch, game.hud.lowerSideText, game.gridRightX, game.gridBottomY);
			}
		}

		// The multiplier is shown only when it is above 1. It uses a smaller font while flashTimer
		// is active, and a smaller size again when not in single-player.
		if (grid.getMultiplier() > 1) {
			if (gameState.flashTimer.isActive()) {
				if (assets.isSinglePlayer) {
					game.smallFont.draw(spriteBatch, game.numberFormatter.format(grid.getMultiplier()), game.hudCenterX, game.bottomLineY, 0.0F, 1, false);
				} else {
					game.tinyFont.draw(spriteBatch, game.numberFormatter.format(grid.getMultiplier()), game.hudCenterX, game.bottomLineY, 0.0F, 1, false);
				}
			} else if (assets.isSinglePlayer) {
				game.largeFont.draw(spriteBatch, game.numberFormatter.format(grid.getMultiplier()), game.hudCenterX, game.bottomLineY, 0.0F, 1, false);
			} else {
				game.mediumFont.draw(spriteBatch, game.numberFormatter.format(grid.getMultiplier()), game.hudCenterX, game.bottomLineY, 0.0F, 1, false);
			}
		}

		if (gameState.musicEnabled) {
			if (gameState.bounceTimer.isActive()) {
				spriteBatch.draw(
						assets.whiteCubeImage2,
						grid.gridLeftX - grid.halfCell,
						grid.startTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						assets.whiteCubeImage,
						grid.gridLeftX - grid.halfCell,
						grid.startTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.tutorialShown) {
			if (gameState.bounceTimer.isActive()) {
				spriteBatch.draw(
						assets.blackCubeImage2,
						grid.gridLeftX - grid.halfCell,
						grid.startMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						assets.blackCubeImage,
						grid.gridLeftX - grid.halfCell,
						grid.startMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.adsRemoved) {
			if (gameState.bounceTimer.isActive()) {
				spriteBatch.draw(
						assets.slowdownImage2,
						grid.gridLeftX - grid.halfCell,
						grid.startBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						assets.slowdownImage,
						grid.gridLeftX - grid.halfCell,
						grid.startBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.soundEnabled) {
			if (gameState.hintTimer.isActive()) {
				spriteBatch.draw(
						assets.whiteCubeImage2,
						grid.endX - grid.halfCell,
						grid.endTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						assets.whiteCubeImage,
						grid.endX - grid.halfCell,
						grid.endTopY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.vibrateEnabled) {
			if (gameState.hintTimer.isActive()) {
				spriteBatch.draw(
						assets.blackCubeImage2,
						grid.endX - grid.halfCell,
						grid.endMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						assets.blackCubeImage,
						grid.endX - grid.halfCell,
						grid.endMidY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.hintShown) {
			if (gameState.hintTimer.isActive()) {
				spriteBatch.draw(
						assets.slowdownImage2,
						grid.endX - grid.halfCell,
						grid.endBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			} else {
				spriteBatch.draw(
						assets.slowdownImage,
						grid.endX - grid.halfCell,
						grid.endBottomY - grid.halfCell,
						grid.cellHeight,
						grid.cellHeight);
			}
		}
		if (gameState.getHealth() >= 0 && gameState.getStateCode() == -11) {
			spriteBatch.draw(
					assets.highlight,
					grid.gridLeftX - grid.halfCell,
					grid.startTopY - grid.halfCell,
					grid.cellHeight,
					grid.cellHeight);
		}
		if (gameState.getAmmo() >= 0 && gameState.getStateCode() == -11) {
			spriteBatch.draw(
					assets.highlight,
					grid.endX - grid.halfCell,
					grid.endTopY - grid.halfCell,
					grid.cellHeight,
					grid.cellHeight);
		}
		// The highlight flies from the cursor cube to the white-counter slot, indexed by
		// whiteCount - health. It scales from grid.cellHeight up to cellSize.
		if (gameState.getStateCode() == -8) {
			spriteBatch.draw(
					assets.highlight,
					grid.getCursorCube().getBounds().x
							+ (grid.getTimeRatio(grid.getInsertDelay()) * ((rightX - (cellSize * 1.25F)) - grid.getCursorCube().getBounds().x)),
					grid.getCursorCube().getBounds().y
							+ (grid.getTimeRatio(grid.getInsertDelay())
									* ((topY + ((assets.gameData.getWhiteCubeCount() - gameState.getHealth()) * cellSize)) - grid.getCursorCube().getBounds().y)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)));
		}
		// This does the same for the black counter. The slot index is white + black - shield.
		if (gameState.getStateCode() == -4) {
			spriteBatch.draw(
					assets.highlightAlt,
					grid.getCursorCube().getBounds().x
							+ (grid.getTimeRatio(grid.getInsertDelay()) * ((rightX - (cellSize * 1.25F)) - grid.getCursorCube().getBounds().x)),
					grid.getCursorCube().getBounds().y
							+ (grid.getTimeRatio(grid.getInsertDelay())
									* ((topY
											+ (((assets.gameData.getWhiteCubeCount() + assets.gameData.getBlackCubeCount()) - gameState.getShield()) * cellSize))
											- grid.getCursorCube().getBounds().y)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)),
					cellSize - ((1.0F - grid.getTimeRatio(grid.getInsertDelay())) * (cellSize - grid.cellHeight)));
		}
		// Queued cubes fly from x = 25 and a base just above the grid into their queue cells. The
		// queue is finished once, when progress reaches exactly 1, and the sound plays at that
		// same moment.
		if (cubeQueue.isPending()) {
			float cubeSize = 0.8F * grid.getCube(0, rows - 1).getBounds().height;
			float cellInset = (cubeQueue.getCube(0, 1).getBounds().width - cubeSize) / 2.0F;
			float queueBaseY = grid.getCube(0, rows - 1).getBounds().y + (2.0F * grid.getCube(0, rows - 1).getBounds().height);
			for (int lineIndex = 0; lineIndex < rows; lineIndex++) {
				if (cubeQueue.getIncoming(lineIndex)[0] > 0) {
					int selectedColorIndex = cubeQueue.getIncoming(lineIndex)[0] - 1;
					spriteBatch.draw(
							assets.getCubeImage(selectedColorIndex),
							25.0F + (gameState.goalTarget.getProgress() * ((cubeQueue.getCube(lineIndex, 1).getBounds().x + cellInset) - 25.0F)),
							queueBaseY
									+ (selectedColorIndex * cubeSize)
									+ (gameState.goalTarget.getProgress() * (((cubeQueue.getCube(lineIndex, 1).getBounds().y + cellInset) - (queueBaseY + (selectedColorIndex * cubeSize))))),
							cubeSize,
							cubeSize);
				}
			}
			if (gameState.goalTarget.getProgress() == 1.0F) {
				assets.playEffectScaled(assets.cubeSpecSound, gameState, 0.5F);
				cubeQueue.finish();
			}
		}
	}

	/**
	 * Draws the bonus countdown and plays the countdown sounds.
	 */
	public void drawBonusIcons(SpriteBatch spriteBatch) {
		if (gameState.cooldownTimer.isActive()) {
			int bonusTimeLeft = gameState.cooldownTimer.getRemainingSecondsCeil();
			// countdownFrames has five entries, one for each of seconds 0 to 4. The bounds check
			// keeps the index in range.
			if (bonusTimeLeft >= 0 && bonusTimeLeft < 5) {
				spriteBatch.draw(
						assets.countdownFrames[bonusTimeLeft],
						rightX - (cellSize * 1.375F),
						cubeQueue.getCube(rows - 1, 0).getBounds().y - (1.4F * grid.getCube(0, 0).getBounds().height),
						grid.getCube(0, 0).getBounds().width / 2.0F,
						grid.getCube(0, 0).getBounds().height / 2.0F,
						grid.getCube(0, 0).getBounds().width,
						grid.getCube(0, 0).getBounds().height,
						0.6F,
						0.6F,
						90.0F);
				// Marking the second first means the sound plays once per second rather than once
				// per frame. The final second, 0, plays louder.
				if (gameState.cooldownTimer.getMarkedSecond() != bonusTimeLeft) {
					gameState.cooldownTimer.setMarkedSecond(bonusTimeLeft);
					if (bonusTimeLeft > 0) {
						assets.playEffectScaled(assets.countdownSound, gameState, 0.4F);
					} else {
						assets.playEffectScaled(assets.countdownSound, gameState, 0.8F);
					}
				}
			}
		}

		// This acts only when the marked second differs from the seconds left. Marked seconds from
		// 0 to 10 refresh the display with true and play the tick; any other value refreshes it
		// with false.
		if (gameState.recoilTimer.isActive() && gameState.recoilTimer.getMarkedSecond() != gameState.recoilTimer.getRemainingSecondsCeil()) {
			if (gameState.recoilTimer.getMarkedSecond() >= 0 && gameState.recoilTimer.getMarkedSecond() <= 10) {
				game.refreshAndRedraw(true);
				if (gameState.recoilTimer.getMarkedSecond() > 0) {
					assets.playEffectScaled(assets.countdownAllSound, gameState, 0.4F);
				} else if (gameState.recoilTimer.getMarkedSecond() == 0) {
					assets.playEffectScaled(assets.countdownAllSound, gameState, 0.8F);
				}
			} else {
				game.refreshAndRedraw(false);
			}
		}
	}

	/**
	 * Draws the cleared tiles and the special cubes flying to their HUD targets.
	 */
	public void drawFlyingCubes(SpriteBatch spriteBatch) {
		float specialCubeSize = 0.35F * grid.cellHeight;
		// totalInk counts up from the capped score for each cleared colored tile. Ink from tile 16
		// onwards goes to the kill gauge instead of the fill bar.
		int totalInk = gameState.getCappedScore();
		int flyingBlackIndex = 0;
		float specialCubeMargin = (grid.cellHeight - cellSize) / 2.0F;
		float inkSize = cellSize / 4.0F;
		Array<Tile> cubes = grid.getCubes();

		for (int i = 0; i < cubes.size; i++) {
			Tile tile = cubes.get(i);
			// The first pass draws the wide-span highlights, and the second pass draws the ink
			// over them.
			if (tile.getState() == 1 && tile.hasColor() && tile.isBlocked() && tile.isColored() && tile.getGroupSize() >= 4) {
				float highlightX = tile.getBounds().x - ((grid.cellHeight * 0.4F) * grid.getTimeProgress() / 2.0F);
				float highlightY = tile.getBounds().y - ((grid.cellHeight * 0.4F) * grid.getTimeProgress() / 2.0F);
				float highlightSize = grid.cellHeight * 1.4F;
				spriteBatch.draw(
						assets.noneHighlights[tile.getColor().ordinal() - 1],
						highlightX - (1.0F - grid.getTimeProgress()) * (highlightX - game.gridRightX),
						highlightY + (1.0F - grid.getTimeProgress()) * (game.gridBottomY - highlightY),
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
					// Ink beyond 16 continues on the kill gauge after the current kills, clamped
					// to the last of the 32 steps.
					if (totalInk >= 16) {
						float targetX = (totalInk - 16 + gameState.getKills()) >= 32
								? startX + ((barWidth / 32.0F) * 31.0F)
								: startX + (barWidth / 32.0F) * (totalInk - 16 + gameState.getKills());
						spriteBatch.draw(
								assets.white,
								inkStartX - (inkStartX - targetX) * (1.0F - grid.getTimeProgress()),
								inkStartY + (1.0F - grid.getTimeProgress()) * (barY - inkStartY),
								inkSize,
								inkSize);
					} else {
						spriteBatch.draw(
								assets.white,
								inkStartX - (1.0F - grid.getTimeProgress()) * (inkStartX - leftX),
								inkStartY + (1.0F - grid.getTimeProgress()) * (topY + (totalInk * inkSize) - inkStartY),
								inkSize,
								inkSize);
					}
					totalInk++;
				}
				spriteBatch.draw(
						assets.white,
						tile.getBounds().x - 1.0F,
						tile.getBounds().y - 1.0F,
						2.0F + tile.getBounds().width,
						2.0F + tile.getBounds().height);
			} else if (tile.hasColor() && !tile.isLit() && tile.isBlocked()) {
				if (tile.getKind() == CubeKind.EXPLODE) {
					float flyingCubeX = tile.getBounds().x + specialCubeMargin;
					float flyingCubeY = tile.getBounds().y + specialCubeMargin;
					spriteBatch.draw(
							assets.explodeWhite,
							flyingCubeX,
							flyingCubeY,
							cellSize,
							cellSize);
				} else if (tile.getKind() == CubeKind.MULTI) {
					float flyingCubeX = tile.getBounds().x;
					float flyingCubeY = tile.getBounds().y;
					spriteBatch.draw(
							assets.multiWhite,
							flyingCubeX - (1.0F - grid.getTimeProgress()) * (flyingCubeX - game.hudCenterX),
							flyingCubeY + (1.0F - grid.getTimeProgress()) * ((game.bottomLineY - grid.cellHeight) - flyingCubeY),
							cellSize,
							cellSize);
				} else if (tile.getKind() == CubeKind.BLACKCUBE) {
					float flyingCubeX = tile.getBounds().x;
					float flyingCubeY = tile.getBounds().y;
					// Each black cube in this frame takes the next gauge step after the current
					// kills, clamped to step 31.
					float targetX = (flyingBlackIndex + gameState.getKills()) >= 32
							? startX + (barWidth / 32.0F) * 31.0F
							: startX + (barWidth / 32.0F) * (flyingBlackIndex + gameState.getKills());
					spriteBatch.draw(
							assets.blackCubeWhite,
							flyingCubeX - (flyingCubeX - targetX) * (1.0F - grid.getTimeProgress()),
							flyingCubeY + (1.0F - grid.getTimeProgress()) * (barY - flyingCubeY),
							grid.cellHeight - (1.0F - grid.getTimeProgress()) * (grid.cellHeight - inkSize),
							grid.cellHeight - (1.0F - grid.getTimeProgress()) * (grid.cellHeight - inkSize));
					flyingBlackIndex++;
				} else if (tile.getKind() == CubeKind.SLOWDOWN) {
					float flyingCubeX = tile.getBounds().x;
					float flyingCubeY = tile.getBounds().y;
					spriteBatch.draw(
							assets.slowdownWhite,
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
	public void drawBottomBar(SpriteBatch spriteBatch) {
		// The separator goes to the bottom edge only in phase 2 with nonzero fuel, or in timed or
		// tutorial mode.
		if (gameState.phase == 2 && (gameState.fuel != 0 || assets.timedMode || assets.isTutorial)) {
			spriteBatch.draw(assets.whiteSeparator, 0.0F, 0.0F, width, assets.scaleFactor);
		} else {
			spriteBatch.draw(assets.whiteSeparator, 0.0F, height - assets.scaleFactor, width, assets.scaleFactor);
		}
	}
}
