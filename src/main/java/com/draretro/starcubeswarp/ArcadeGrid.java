/*
 * Runs the arcade board on top of CubeGrid. It labels same-colour connected regions by flood fill,
 * marks and clears regions of four or more, fires the effects of special cubes, and sorts
 * four-cube regions into shape ids that feed the game state's slots. Cube flags carry the shared
 * state between methods: hovered queues a cube for the next activation pass, blocked and
 * highlighted stop a cube being triggered twice, lit means removed, and delay holds -1 for marked
 * cubes, -2 for fired specials or a positive charge time. tick drives clearing as a timer phase
 * machine (4, then 1 and 10 repeating while specials fire). computeGroups must run before
 * decayCubes, scanAndActivate or buildShapes, because they read the group ids and sizes it writes.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.draretro.starcubeswarp.util.CubeColor;
import com.draretro.starcubeswarp.util.CubeKind;
import com.draretro.starcubeswarp.util.CubeSet;
import com.draretro.starcubeswarp.util.LevelData;

public class ArcadeGrid extends CubeGrid {
	public float startX;
	public float endTopY;
	public float endMidY;
	public float quarterCell;
	public float cellHeight;
	public float endBottomY;
	public float halfCell;
	public float endX;
	public float startTopY;
	public float startMidY;
	public float startBottomY;
	public float gridLeftX;

	/**
	 * Snapshot of hovered cubes, taken at the start of each activation pass in
	 * processPendingCubes.
	 */
	private Array pendingCubes = new Array();
	/**
	 * Set passed into collectConnected; foundGroup receives the same object back, so after a fill
	 * both fields refer to one set of region members.
	 */
	CubeSet scratchGroup;
	CubeSet foundGroup;
	/**
	 * One counter per activation pass: processPendingCubes appends a 0, triggerCube raises the
	 * last entry through incrementLastMove, and tick's phase 4 cuts the list back to a single 0.
	 */
	IntArray moveCounts = new IntArray();
	/**
	 * Colour ordinals of the regions scanAndActivate cleared, oldest first; hasNewPeak compares
	 * its size against peakCount.
	 */
	private IntArray colorHistory = new IntArray();
	/**
	 * Parallel to cubeCounts: entry n holds {centre x, centre y, colour ordinal} of the n-th
	 * region reported by the last scanAndActivate, and cubeCounts entry n holds that region's
	 * size.
	 */
	private Array markedCells = new Array();
	/**
	 * Seven-int entries built by buildShapes: shape id, variant, label x, label y, region centre
	 * x, region centre y, and angle in degrees.
	 */
	private Array shapes = new Array();
	private IntArray cubeCounts = new IntArray();
	private final GameplayController controller;
	private final GameState gameState;

	private final CountdownTimer timer;

	private final CountdownTimer spinTimer;
	/**
	 * Lookup for stepBack, indexed 0 to 16; index 1 is left at 0.
	 */
	private int[] cubeSlots = new int[17];
	/**
	 * Sized by the number of CubeKind values and set only at indices 1 to 4, which the constructor
	 * writes, so CubeKind needs at least five values; every other index reads 0.
	 */
	private int[] typeRows = new int[CubeKind.values().length];
	private int[] typeCols = new int[CubeKind.values().length];
	/**
	 * Cell chosen by findEmptyCell and read by getCursorCube, placeGrayCube, placeWhiteCube and
	 * startInsert.
	 */
	private int cursorColumn;
	private int cursorRow;

	/**
	 * Starts at 135; only prepareNext, setInsertDelay and loadFullState change it.
	 */
	private int insertDelay;
	public boolean blackCubeActive;
	public boolean slowDownActive;
	public boolean multiActive;
	public boolean explosionActive;
	public boolean multiPending;
	public boolean blackCubePending;
	public boolean slowDownPending;
	protected boolean delayFlag;
	/**
	 * tickDelay raises delayCounter only when delayLimit is positive; isDelayExpired compares the
	 * two.
	 */
	private int delayCounter;
	private int delayLimit;
	protected boolean explodedThisTurn;
	protected boolean specialTriggered;
	/**
	 * Starts at 1 and goes up by one for each MULTI cube fired; apart from that, only
	 * loadFullState sets it.
	 */
	private int multiplier;
	private int startingCount;
	private int groupCount;
	/**
	 * Cube count per colour, indexed by colour ordinal minus 1 and rebuilt by computeGroups.
	 */
	private int[] colorGroupSizes;
	/**
	 * Durations handed to setTimerState: stepDelay is waited before phase 1 and lockDelay before
	 * phase 10.
	 */
	private int stepDelay;
	private int lockDelay;
	/**
	 * tick flips the sign each time the spin timer is not active; at 0 the flip leaves it 0 until
	 * setSpinDirection gives it a sign.
	 */
	private int spinDirection;
	private int peakCount;

	/**
	 * Takes the phase and spin timers from gameState, so both must already exist and are shared
	 * with it; every counter, flag and delay starts at its idle value, with multiplier 1.
	 */
	public ArcadeGrid(GameplayController gameController, GameState gameState, int[] cellStates, int columns, int rows,
			float spacingX, float spacingY, float spacingZ, boolean smallGrid) {
		super(cellStates, columns, rows, spacingX, spacingY, spacingZ, smallGrid);
		Gdx.app.log(getClass().getSimpleName(), "##Arcade2Grid");
		this.colorGroupSizes = new int[8];
		this.stepDelay = 200;
		this.lockDelay = 500;
		this.spinDirection = 0;
		this.peakCount = 0;
		this.controller = gameController;
		this.gameState = gameState;
		this.timer = gameState.phaseTimer;
		this.spinTimer = gameState.spinTimer;
		this.cubeSlots[0] = 7;
		this.cubeSlots[2] = 1;
		this.cubeSlots[3] = 2;
		this.cubeSlots[4] = 3;
		this.cubeSlots[5] = 4;
		this.cubeSlots[6] = 5;
		this.cubeSlots[7] = 6;
		this.cubeSlots[8] = 7;
		this.cubeSlots[9] = 8;
		this.cubeSlots[10] = 9;
		this.cubeSlots[11] = 10;
		this.cubeSlots[12] = 11;
		this.cubeSlots[13] = 12;
		this.cubeSlots[14] = 13;
		this.cubeSlots[15] = 14;
		this.cubeSlots[16] = 15;
		this.typeRows[1] = 1;
		this.typeRows[2] = 2;
		this.typeRows[3] = 3;
		this.typeRows[4] = 4;
		this.typeCols[1] = 1;
		this.typeCols[2] = 2;
		this.typeCols[3] = 3;
		this.typeCols[4] = 4;
		this.cursorColumn = 0;
		this.cursorRow = 0;
		this.insertDelay = 135;
		this.blackCubeActive = false;
		this.slowDownActive = false;
		this.multiActive = false;
		this.explosionActive = false;
		this.multiPending = false;
		this.blackCubePending = false;
		this.slowDownPending = false;
		this.delayFlag = false;
		this.delayCounter = 0;
		this.delayLimit = 0;
		this.explodedThisTurn = false;
		this.specialTriggered = false;
		this.multiplier = 1;
		this.startingCount = 0;
		this.groupCount = 0;
	}

	/**
	 * Labels regions the same way computeGroups does, but writes only group ids, not sizes, and
	 * stops at the first flood-filled region of four or more; cubes after that point keep id 0. A
	 * coloured cube whose isColored is false gets its own id without a fill. testRotations uses
	 * this to test a rotated board.
	 */
	private boolean findMatch() {
		boolean result = false;
		Tile cube;
		int i = 0;
		int regionId = 0;
		for (i = 0; i < this.cubes.size; i++) {
			// Region id 0 means unlabelled, so all ids are cleared first.
			cube = (Tile)this.cubes.get(i);
			cube.setGroupId(0);
		}
		for (i = 0; i < this.cubes.size; i++) {
			cube = (Tile)this.cubes.get(i);
			if (cube.getGroupId() == 0 && cube.hasColor()) {
				regionId++;
				cube.setGroupId(regionId);
				if (cube.isColored()) {
					this.scratchGroup = new CubeSet();
					this.foundGroup = collectConnected(cube.getColumn(), cube.getRow(), cube.getColor(), this.scratchGroup);
					int regionSize = 0;
					for (Tile c : this.foundGroup) {
						c.setGroupId(regionId);
						regionSize++;
					}
					if (regionSize >= 4) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Turns delay -1 marks back to 0; -2 marks and positive charge delays are left alone.
	 */
	private void clearMarked() {
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.getDelay() == -1) {
				cube.setDelay(0);
			}
		}
	}

	/**
	 * Clears the blocked flag that triggerCube sets, so every cube can be triggered again in the
	 * next pass.
	 */
	private void resetRemovalFlags() {
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			cube.setBlocked(false);
		}
	}

	/**
	 * Clears hovered on every cube, dropping anything queued by markForFall.
	 */
	private void resetSelection() {
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			cube.setHovered(false);
		}
	}

	/**
	 * Recursive four-neighbour flood fill. It adds the cube at (col, row) when its colour is
	 * targetColor, recurses into each unvisited neighbour of that colour, and returns visited
	 * itself. A cube is added before its neighbours are tried and only unvisited neighbours are
	 * entered, so each cube is entered once and the loops over returned sets add nothing new;
	 * recursion depth grows with region size. If the start cube has no colour or another colour,
	 * visited comes back unchanged. Example: three RED cubes in a row, started from the left one,
	 * give a set of three.
	 */
	private CubeSet collectConnected(int col, int row, CubeColor targetColor, CubeSet visited) {
		Tile current = getCube(col, row);
		if (current.hasColor() && current.getColor() == targetColor) {
			// WHITE and GRAY cubes are taken on their own: they join the set but their neighbours
			// are not explored, so started from an empty set such a fill has one member.
			if (current.hasColor()
					&& (current.getColor() == CubeColor.WHITE || current.getColor() == CubeColor.GRAY)
					&& !visited.contains(current)) {
				visited.add(current);
			} else {
				if (current.hasColor() && current.getColor() == targetColor && !visited.contains(current)) {
					visited.add(current);
				}
				if (current.hasLeftNeighbor() && current.getLeft().hasColor()
						&& !visited.contains(current.getLeft())
						&& current.getLeft().getColor() == targetColor) {
					for (Tile neighbor : collectConnected(current.getLeft().getColumn(), current.getLeft().getRow(),
							targetColor, visited)) {
						if (!visited.contains(neighbor)) {
							visited.add(neighbor);
						}
					}
				}
				if (current.hasRightNeighbor() && current.getRight().hasColor()
						&& !visited.contains(current.getRight())
						&& current.getRight().getColor() == targetColor) {
					for (Tile neighbor : collectConnected(current.getRight().getColumn(), current.getRight().getRow(),
							targetColor, visited)) {
						if (!visited.contains(neighbor)) {
							visited.add(neighbor);
						}
					}
				}
				if (current.hasUpNeighbor() && current.getUp().hasColor()
						&& !visited.contains(current.getUp())
						&& current.getUp().getColor() == targetColor) {
					for (Tile neighbor : collectConnected(current.getUp().getColumn(), current.getUp().getRow(),
							targetColor, visited)) {
						if (!visited.contains(neighbor)) {
							visited.add(neighbor);
						}
					}
				}
				if (current.hasDownNeighbor() && current.getDown().hasColor()
						&& !visited.contains(current.getDown())
						&& current.getDown().getColor() == targetColor) {
					for (Tile neighbor : collectConnected(current.getDown().getColumn(), current.getDown().getRow(),
							targetColor, visited)) {
						if (!visited.contains(neighbor)) {
							visited.add(neighbor);
						}
					}
				}
			}
		}
		return visited;
	}

	/**
	 * With chainReaction set, the whole same-colour region of tile is cleared. Plain cubes (kind
	 * NONE) are removed at once, while special cubes are only triggered and queued with
	 * markForFall, so their effect fires in the next processPendingCubes pass. Without
	 * chainReaction, tile itself is removed and its kind's effect fires: EXPLODE sweeps its row
	 * and column, MULTI raises the multiplier, BLACKCUBE adds power and SLOWDOWN adds a key. Each
	 * fired special gets delay -2, which tick's phase 1 clears through resetPendingCubes(-2).
	 */
	private void activateCube(Tile tile, boolean chainReaction) {
		Tile neighbor;
		int i;
		if (chainReaction) {
			this.scratchGroup = new CubeSet();
			this.foundGroup = collectConnected(tile.getColumn(), tile.getRow(), tile.getColor(), this.scratchGroup);
			// A tile without colour yields an empty set, so the method returns with nothing
			// changed.
			if (this.foundGroup.size() >= 1) {
				Array deferredCubes = new Array();
				for (Tile cube : this.foundGroup) {
					cube.setState(1);
					if (!cube.isLit()) {
						if (cube.getKind() == CubeKind.NONE) {
							markRemoved(cube);
                            triggerCube(cube);
						} else {
							deferredCubes.add(cube);
                            triggerCube(cube);
						}
					}
				}
				// Deferred cubes are queued only after the whole region has been handled.
				for (Tile cube : (Iterable<Tile>)deferredCubes) {
					if (!cube.isLit()) {
						markForFall(cube);
					}
				}
			} else {
				return;
			}
		} else {
			markRemoved(tile);
			triggerCube(tile);
			if (tile.getKind() == CubeKind.EXPLODE) {
				tile.setDelay(-2);
				this.specialTriggered = true;
				this.explodedThisTurn = true;
				this.explosionActive = true;
				IntArray explodedCols = new IntArray();
				// Row sweep: coloured special cubes in other columns that are not yet removed are
				// triggered and queued rather than removed, so their own effect fires next pass.
				// Every other coloured cube, the exploding tile included, is removed. Example: an
				// EXPLODE at column 2 with a MULTI at column 5 of the same row queues the MULTI,
				// and the next cycle-10 pass raises the multiplier.
				Array rowCubes = getRow(tile.getRow());
				for (int j = 0; j < rowCubes.size; j++) {
					neighbor = (Tile) rowCubes.get(j);
					neighbor.setState(1);
					if (neighbor.hasColor()) {
						if (neighbor.hasKind() && !neighbor.isLit() && tile.getColumn() != neighbor.getColumn()) {
							explodedCols.add(neighbor.getColumn());
                            triggerCube(neighbor);
						} else {
							markRemoved(neighbor);
                            triggerCube(neighbor);
						}
					}
				}
				if (explodedCols.size > 0) {
					for (i = 0; i < explodedCols.size; i++) {
						markForFall(getCube(explodedCols.get(i), tile.getRow()));
					}
				}
				IntArray explodedRows = new IntArray();
				// The column sweep works the same way, sparing special cubes in other rows.
				Array columnCubes = getColumn(tile.getColumn());
				for (int j = 0; j < columnCubes.size; j++) {
					neighbor = (Tile) columnCubes.get(j);
					neighbor.setState(1);
					if (neighbor.hasColor()) {
						if (neighbor.hasKind() && !neighbor.isLit() && tile.getRow() != neighbor.getRow()) {
							explodedRows.add(neighbor.getRow());
                            triggerCube(neighbor);
						} else {
							markRemoved(neighbor);
                            triggerCube(neighbor);
						}
					}
				}
				if (explodedRows.size > 0) {
					for (i = 0; i < explodedRows.size; i++) {
						markForFall(getCube(tile.getColumn(), explodedRows.get(i)));
					}
				}
			} else if (tile.getKind() == CubeKind.MULTI) {
				tile.setDelay(-2);
				this.specialTriggered = true;
				this.multiplier += 1;
				this.multiActive = true;
			} else if (tile.getKind() == CubeKind.BLACKCUBE) {
				tile.setDelay(-2);
				this.specialTriggered = true;
				this.gameState.setPower(this.gameState.getPower() + 1);

				this.blackCubeActive = true;
			} else if (tile.getKind() == CubeKind.SLOWDOWN) {
				tile.setDelay(-2);
				this.specialTriggered = true;
				this.gameState.setKeys(this.gameState.getKeys() + 1);

				this.slowDownActive = true;
			}
		}
	}

	/**
	 * Calls reset on every removed (lit) cube; tick runs this once a pass fires no special effect.
	 */
	private void advanceCubes() {
		for (int i = 0; i < this.cubes.size; i++) {
			if (((Tile) this.cubes.get(i)).isLit()) {
				((Tile) this.cubes.get(i)).reset();
			}
		}
	}

	/**
	 * Starts one activation pass. It clears the per-pass flags, opens a new move counter, clears
	 * blocked flags, then fires every hovered cube with chainReaction off and unhovers it. The
	 * hovered cubes are copied into pendingCubes first because activateCube can hover more cubes
	 * during the loop; those wait for the next pass unless they were already in the snapshot.
	 */
	private void processPendingCubes() {
		this.explodedThisTurn = false;
		this.specialTriggered = false;
		this.moveCounts.add(0);
		resetRemovalFlags();
		this.pendingCubes.clear();
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.isHovered()) {
				this.pendingCubes.add(cube);
			}
		}
		for (int i = 0; i < this.pendingCubes.size; i++) {
			Tile pendingCube = (Tile)this.pendingCubes.get(i);
			if (pendingCube.isHovered()) {
				activateCube(pendingCube, false);
				pendingCube.setHovered(false);
			}
		}
	}

	/**
	 * The hovered flag is the queue: processPendingCubes fires hovered cubes, and isFalling
	 * reports whether any remain.
	 */
	private void markForFall(Tile cube) {
		cube.setHovered(true);
	}

	// Fisher-Yates shuffle using an XOR swap
	private void shuffleArray(int[] arr) {
		// The swap runs only when j differs from i, because an XOR swap of a slot with itself sets
		// it to 0.
		for (int i = arr.length - 1; i > 0; i--) {
			int j = this.controller.random.nextInt(i + 1);
			if (j != i) {
				arr[j] ^= arr[i];
				arr[i] ^= arr[j];
				arr[j] ^= arr[i];
			}
		}
	}

	/**
	 * Rotates colour, kind and both group sizes by a quarter turn through copies, then re-inits
	 * each cube at offset 0. The index mapping assumes a square grid: on a non-square grid the
	 * loops run past the arrays.
	 */
	private void rotateGrid(boolean clockwise) {
		int i, j;
		int[][] origColors = new int[this.columnCount][this.rowCount];
		int[][] origTypes = new int[this.columnCount][this.rowCount];
		int[][] origPreviousSizes = new int[this.columnCount][this.rowCount];
		int[][] origGroupSizes = new int[this.columnCount][this.rowCount];
		for (i = 0; i < this.columnCount; i++) {
			for (j = 0; j < this.rowCount; j++) {
				origColors[i][j] = getCube(i, j).getColor().ordinal();
				origTypes[i][j] = getCube(i, j).getKind().ordinal();
				origPreviousSizes[i][j] = getCube(i, j).getPreviousGroupSize();
				origGroupSizes[i][j] = getCube(i, j).getGroupSize();
			}
		}
		int[][] rotatedColors = new int[this.columnCount][this.rowCount];
		int[][] rotatedTypes = new int[this.columnCount][this.rowCount];
		int[][] rotatedPreviousSizes = new int[this.columnCount][this.rowCount];
		int[][] rotatedGroupSizes = new int[this.columnCount][this.rowCount];
		for (i = 0; i < this.rowCount; i++) {
			for (j = 0; j < this.columnCount; j++) {
				if (clockwise) {
					// Clockwise sends source (i, j) to (j, rowCount - 1 - i), so on a 3 by 3 grid
					// (0, 0) goes to (0, 2); counter-clockwise sends it to (columnCount - 1 - j,
					// i), so (0, 0) goes to (2, 0).
					rotatedColors[j][(this.rowCount - 1) - i] = origColors[i][j];
					rotatedTypes[j][(this.rowCount - 1) - i] = origTypes[i][j];
					rotatedPreviousSizes[j][(this.rowCount - 1) - i] = origPreviousSizes[i][j];
					rotatedGroupSizes[j][(this.rowCount - 1) - i] = origGroupSizes[i][j];
				} else {
					rotatedColors[(this.columnCount - 1) - j][i] = origColors[i][j];
					rotatedTypes[(this.columnCount - 1) - j][i] = origTypes[i][j];
					rotatedPreviousSizes[(this.columnCount - 1) - j][i] = origPreviousSizes[i][j];
					rotatedGroupSizes[(this.columnCount - 1) - j][i] = origGroupSizes[i][j];
				}
			}
		}
		for (i = 0; i < this.columnCount; i++) {
			for (j = 0; j < this.rowCount; j++) {
				// Group ids are not carried across, so afterwards they no longer match the moved
				// cubes until regions are labelled again.
				getCube(i, j).init(CubeColor.values()[rotatedColors[i][j]], CubeKind.values()[rotatedTypes[i][j]], 0.0f);
				getCube(i, j).setPreviousGroupSize(rotatedPreviousSizes[i][j]);
				getCube(i, j).setGroupSize(rotatedGroupSizes[i][j]);
			}
		}
	}

	/**
	 * Collects one shape entry per region of exactly four cubes that carry delay -1, optionally
	 * only regions with no GRAY or WHITE neighbour, and returns the entry count. Each while pass
	 * takes the first eligible cube in storage order, claims its region, then gathers only cubes
	 * of that region. Setting lastProcessedRegion makes the next pass look for a higher id, and a
	 * pass that finds nothing ends the loop. This relies on region ids rising in storage order, as
	 * computeGroups assigns them; a region whose id is lower than one already handled would be
	 * skipped.
	 */
	private int buildShapes(boolean checkIsolated) {
		float maxY = 0.0f;
		float minY = 0.0f;
		float maxX = 0.0f;
		float minX = 0.0f;
		int maxRow = 0;
		int minRow = 0;
		int maxCol = 0;
		int minCol = 0;
		// colRanges holds one (start row, run length) pair per column of the region, left to
		// right. For a region three columns wide, the start rows sit at indices 0, 2 and 4 and the
		// lengths at 1, 3 and 5.
		IntArray colRanges = new IntArray();
		boolean noMatch = false;
		this.shapes.clear();
		int currentRegion = 0;
		int lastProcessedRegion = 0;
		while (!noMatch) {
			noMatch = true;
			colRanges.clear();
			for (int i = 0; i < this.cubes.size; i++) {
				Tile cube = (Tile)this.cubes.get(i);
				if (cube.getDelay() == -1 && ((cube.getGroupId() == currentRegion) || noMatch)
						&& cube.getGroupId() > lastProcessedRegion && cube.getGroupSize() == 4
						&& (!checkIsolated || isIsolatedGroup(cube.getGroupId()))) {
					if (noMatch) {
						currentRegion = cube.getGroupId();
						maxCol = cube.getColumn();
						minCol = cube.getColumn();
						maxRow = cube.getRow();
						minRow = cube.getRow();
						maxX = cube.getCenterX();
						minX = cube.getCenterX();
						maxY = cube.getCenterY();
						minY = cube.getCenterY();
						colRanges.add(cube.getRow());
						colRanges.add(1);
						noMatch = false;
					} else {
						if (minCol > cube.getColumn()) {
							minCol = cube.getColumn();
						}
						if (maxCol < cube.getColumn()) {
							maxCol = cube.getColumn();
							colRanges.add(cube.getRow());
							colRanges.add(1);
						} else if (getCube(maxCol, cube.getRow() - 1).getGroupId() == currentRegion) {
							colRanges.set(colRanges.size - 1, colRanges.get(colRanges.size - 1) + 1);
						}
						if (minRow > cube.getRow()) {
							minRow = cube.getRow();
						}
						if (maxRow < cube.getRow()) {
							maxRow = cube.getRow();
						}
						if (cube.getCenterX() < minX) {
							minX = cube.getCenterX();
						}
						if (cube.getCenterX() > maxX) {
							maxX = cube.getCenterX();
						}
						if (cube.getCenterY() < minY) {
							minY = cube.getCenterY();
						}
						if (cube.getCenterY() > maxY) {
							maxY = cube.getCenterY();
						}
					}
				}
			}
			if (!noMatch) {
				int regionWidth = (maxCol - minCol) + 1;
				int regionHeight = (maxRow - minRow) + 1;
				// Region centre is the midpoint of the outermost cube centres, truncated to int:
				// centres at x 100 and 164 give 132.
				int regionCenterX = (int)(((maxX - minX) / 2.0f) + minX);
				int regionCenterY = (int)(((maxY - minY) / 2.0f) + minY);
				// Worked cases: a single column gives id 2, variant 2, angle 90; a single row
				// gives id 2, variant 1, angle 0; and a 2 by 2 block gives id 1, variant 1, angle
				// 0.
				if (regionWidth == 1) {
					// Label y sits three quarters of the way down the anchor cube's bounds,
					// measured from their y and height.
					this.shapes.add(new int[] {2, 2, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 90});
					lastProcessedRegion = currentRegion;
				} else if (regionHeight == 1) {
					this.shapes.add(new int[] {2, 1, (int)(getCube(minCol, minRow).getCenterX() + ((getCube(maxCol, minRow).getCenterX() - getCube(minCol, minRow).getCenterX()) / 2.0f)), (int)(getCube(minCol, minRow).getBounds().y + ((getCube(minCol, minRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
					lastProcessedRegion = currentRegion;
				} else if (regionWidth == regionHeight) {
					this.shapes.add(new int[] {1, 1, (int)(getCube(minCol, minRow).getCenterX() + ((getCube(maxCol, minRow).getCenterX() - getCube(minCol, minRow).getCenterX()) / 2.0f)), (int)(getCube(minCol, minRow).getBounds().y + ((getCube(minCol, minRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
					lastProcessedRegion = currentRegion;
				} else if (regionWidth == 3) {
					if (colRanges.get(1) == 2) {
						if (colRanges.get(2) == minRow) {
							this.shapes.add(new int[] {4, 3, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
							lastProcessedRegion = currentRegion;
						} else {
							this.shapes.add(new int[] {5, 1, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 180});
							lastProcessedRegion = currentRegion;
						}
					} else if (colRanges.get(5) == 2) {
						if (colRanges.get(2) == minRow) {
							this.shapes.add(new int[] {5, 3, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
							lastProcessedRegion = currentRegion;
						} else {
							this.shapes.add(new int[] {4, 1, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 180});
							lastProcessedRegion = currentRegion;
						}
					} else if (colRanges.get(0) == minRow && colRanges.get(4) == minRow) {
						this.shapes.add(new int[] {3, 3, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
						lastProcessedRegion = currentRegion;
					} else if (colRanges.get(0) == minRow && colRanges.get(4) != minRow) {
						this.shapes.add(new int[] {6, 1, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
						lastProcessedRegion = currentRegion;
					} else if (colRanges.get(0) != minRow && colRanges.get(4) == minRow) {
						this.shapes.add(new int[] {7, 1, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 0});
						lastProcessedRegion = currentRegion;
					} else {
						this.shapes.add(new int[] {3, 1, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 180});
						lastProcessedRegion = currentRegion;
					}
				} else if (colRanges.get(1) == 3) {
					if (colRanges.get(2) == minRow) {
						this.shapes.add(new int[] {5, 4, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 270});
						lastProcessedRegion = currentRegion;
					} else if (colRanges.get(2) == minRow + 1) {
						this.shapes.add(new int[] {3, 4, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 270});
						lastProcessedRegion = currentRegion;
					} else {
						this.shapes.add(new int[] {4, 4, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 270});
						lastProcessedRegion = currentRegion;
					}
				} else if (colRanges.get(3) == 3) {
					if (colRanges.get(0) == minRow) {
						this.shapes.add(new int[] {4, 2, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 90});
						lastProcessedRegion = currentRegion;
					} else if (colRanges.get(0) == minRow + 1) {
						this.shapes.add(new int[] {3, 2, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 90});
						lastProcessedRegion = currentRegion;
					} else {
						this.shapes.add(new int[] {5, 2, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 90});
						lastProcessedRegion = currentRegion;
					}
				} else if (colRanges.get(0) == minRow) {
					this.shapes.add(new int[] {7, 2, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 90});
					lastProcessedRegion = currentRegion;
				} else {
					this.shapes.add(new int[] {6, 2, (int)getCube(maxCol, maxRow).getCenterX(), (int)(getCube(maxCol, maxRow).getBounds().y + ((getCube(maxCol, maxRow).getBounds().height * 3.0f) / 4.0f)), regionCenterX, regionCenterY, 90});
					lastProcessedRegion = currentRegion;
				}
			}
		}
		return this.shapes.size;
	}

	/**
	 * Rewrites every negative delay, -1 and -2 alike, to -1 when allFalling is set and to 0
	 * otherwise; non-negative delays are untouched.
	 */
	private void updateFallState(boolean allFalling) {
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.getDelay() < 0) {
				if (allFalling) {
					cube.setDelay(-1);
				} else {
					cube.setDelay(0);
				}
			}
		}
	}

	/**
	 * True unless some cube of the group has a GRAY or WHITE cube directly left, right, above or
	 * below; the scan stops at the first such neighbour. An id that no cube carries gives true.
	 */
	private boolean isIsolatedGroup(int groupId) {
		boolean allIsolated = true;
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.getGroupId() == groupId) {
				if (cube.hasRightNeighbor()
						&& (cube.getRight().getColor() == CubeColor.GRAY || cube.getRight().getColor() == CubeColor.WHITE)) {
					allIsolated = false;
					break;
				} else if (cube.hasLeftNeighbor()
						&& (cube.getLeft().getColor() == CubeColor.GRAY || cube.getLeft().getColor() == CubeColor.WHITE)) {
					allIsolated = false;
					break;
				} else if (cube.hasUpNeighbor()
						&& (cube.getUp().getColor() == CubeColor.GRAY || cube.getUp().getColor() == CubeColor.WHITE)) {
					allIsolated = false;
					break;
				} else if (cube.hasDownNeighbor()
						&& (cube.getDown().getColor() == CubeColor.GRAY || cube.getDown().getColor() == CubeColor.WHITE)) {
					allIsolated = false;
					break;
				}
			}
		}
		return allIsolated;
	}

	/**
	 * A delay of 0 clears every negative delay; any other value clears only the cubes whose delay
	 * equals it, as tick does with -2.
	 */
	private void resetPendingCubes(int delay) {
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.getDelay() < 0) {
				if (delay == 0) {
					cube.setDelay(0);
				} else if (cube.getDelay() == delay) {
					cube.setDelay(0);
				}
			}
		}
	}

	public int getMultiplier() {
		return multiplier;
	}

	/**
	 * True while delayCounter has not passed delayLimit. With a limit of 0, tickDelay never
	 * counts, so after resetDelay this stays true.
	 */
	public boolean isDelayExpired() {
		return this.delayCounter <= this.delayLimit;
	}

	public void resetDelay() {
		this.delayCounter = 0;
	}

	public void tickDelay() {
		if (this.delayLimit > 0) {
			this.delayCounter += 1;
		}
	}

	/**
	 * Layout: indices 0–3 hold base state (only the first four values are kept, and loadFullState
	 * reads back just four). 4–6 hold cursor and insert delay, 7–14 and 20–21 hold booleans as 0/1,
	 * 15–19 hold spin and delays, 22–25 hold counters, and 26–33 hold the eight colour group sizes.
	 * loadFullState must read the same indices.
	 */
	public int[] saveFullState() {
		int[] data = new int[34];
		int[] baseState = saveState();
		for (int i = 0; i < baseState.length; i += 1) {
			data[i] = baseState[i];
		}
		data[4] = this.cursorColumn;
		data[5] = this.cursorRow;
		data[6] = this.insertDelay;
		int blackCubeBit = 0;
		if (this.blackCubeActive) {
			blackCubeBit = 1;
		} else {
			blackCubeBit = 0;
		}
		data[7] = blackCubeBit;

		int slowDownBit = 0;
		if (this.slowDownActive) {
			slowDownBit = 1;
		} else {
			slowDownBit = 0;
		}
		data[8] = slowDownBit;

		int multiBit = 0;
		if (this.multiActive) {
			multiBit = 1;
		} else {
			multiBit = 0;
		}
		data[9] = multiBit;

		int explosionBit = 0;
		if (this.explosionActive) {
			explosionBit = 1;
		} else {
			explosionBit = 0;
		}
		data[10] = explosionBit;

		int multiPendingBit = 0;
		if (this.multiPending) {
			multiPendingBit = 1;
		} else {
			multiPendingBit = 0;
		}
		data[11] = multiPendingBit;

		int blackCubePendingBit = 0;
		if (this.blackCubePending) {
			blackCubePendingBit = 1;
		} else {
			blackCubePendingBit = 0;
		}
		data[12] = blackCubePendingBit;

		int slowDownPendingBit = 0;
		if (this.slowDownPending) {
			slowDownPendingBit = 1;
		} else {
			slowDownPendingBit = 0;
		}
		data[13] = slowDownPendingBit;

		int delayBit = 0;
		if (this.delayFlag) {
			delayBit = 1;
		} else {
			delayBit = 0;
		}
		data[14] = delayBit;

		data[15] = this.spinDirection;
		data[16] = this.stepDelay;
		data[17] = this.lockDelay;
		data[18] = this.delayCounter;
		data[19] = this.delayLimit;

		int explodedBit = 0;
		if (this.explodedThisTurn) {
			explodedBit = 1;
		} else {
			explodedBit = 0;
		}
		data[20] = explodedBit;

		int specialBit = 0;
		if (this.specialTriggered) {
			specialBit = 1;
		} else {
			specialBit = 0;
		}
		data[21] = specialBit;

		data[22] = this.multiplier;
		data[23] = this.startingCount;
		data[24] = this.groupCount;
		data[25] = this.peakCount;
		// colorGroupSizes holds eight entries, matching the eight slots read back by
		// loadFullState.
		for (int i = 0; i < 8; i++) {
			data[i + 26] = this.colorGroupSizes[i];
		}
		return data;
	}

	public int getInsertDelay() {
		return this.insertDelay;
	}

	@Override
	public int stepBack(int key) {
		return this.cubeSlots[key];
	}

	/**
	 * Reports regions in storage order. A cube counts when its id is above the last reported id,
	 * it is not GRAY, and its region has four or more cubes or grew since the previous
	 * computeGroups. Each report adds its centre and colour to markedCells, its size to
	 * cubeCounts, and one to the returned count. With doActivate, a report of four or more also
	 * logs the colour, clears the region with activateCube, and clears every unremoved GRAY or
	 * WHITE cube touching it. Example: a region grown from 2 to 3 cubes is counted but not
	 * cleared.
	 */
	public int scanAndActivate(boolean doActivate) {
		this.markedCells.clear();
		this.cubeCounts.clear();
		int count = 0;
		int lastGroupId = 0;
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.getGroupId() > lastGroupId && cube.getColor() != CubeColor.GRAY) {
				if (cube.getGroupSize() >= 4 || cube.getGroupSize() > cube.getPreviousGroupSize()) {
					lastGroupId = cube.getGroupId();
					this.markedCells.add(new int[]{(int)cube.getCenterX(), (int)cube.getCenterY(), cube.getColor().ordinal()});
					this.cubeCounts.add(cube.getGroupSize());
					count++;
					if (doActivate && cube.getGroupSize() >= 4) {
						this.colorHistory.add(cube.getColor().ordinal());
						activateCube(cube, true);
						// This walk runs after the region has been cleared, picking neighbours
						// from the whole region; each GRAY or WHITE neighbour is filled from an
						// empty set and so is cleared alone.
						for (Tile c : (Iterable<Tile>) this.cubes) {
							if (c.getGroupId() == lastGroupId) {
								if (c.hasRightNeighbor()
										&& !c.getRight().isLit()
										&& (c.getRight().getColor() == CubeColor.GRAY
												|| c.getRight().getColor() == CubeColor.WHITE)) {
									activateCube(c.getRight(), true);
								}
								if (c.hasLeftNeighbor()
										&& !c.getLeft().isLit()
										&& (c.getLeft().getColor() == CubeColor.GRAY
												|| c.getLeft().getColor() == CubeColor.WHITE)) {
									activateCube(c.getLeft(), true);
								}
								if (c.hasUpNeighbor()
										&& !c.getUp().isLit()
										&& (c.getUp().getColor() == CubeColor.GRAY
												|| c.getUp().getColor() == CubeColor.WHITE)) {
									activateCube(c.getUp(), true);
								}
								if (c.hasDownNeighbor()
										&& !c.getDown().isLit()
										&& (c.getDown().getColor() == CubeColor.GRAY
												|| c.getDown().getColor() == CubeColor.WHITE)) {
									activateCube(c.getDown(), true);
								}
							}
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * The phase is stored as the timer's cycle count, which tick reads to choose its next step;
	 * within this class only phases 1 and 10 are started.
	 */
	public void setTimerState(int phase, int duration) {
		this.timer.startWithCycles(duration, phase);
	}

	/**
	 * Lit marks a cube as removed; cubes without colour are left as they are.
	 */
	public void markRemoved(Tile cube) {
		if (cube.hasColor()) {
			cube.setLit(true);
		}
	}

	/**
	 * Fills LevelData in the same order readState reads it: full state, cubes, move counters, then
	 * colour history.
	 */
	public void writeState(LevelData data) {
		int i = 0;
		data.portalIds = saveFullState();
		data.switchIds = saveCubes();
		data.doorIds = new int[this.moveCounts.size];
		for (i = 0; i < this.moveCounts.size; i++) {
			data.doorIds[i] = this.moveCounts.get(i);
		}
		data.blockIds = new int[this.colorHistory.size];
		for (i = 0; i < this.colorHistory.size; i++) {
			data.blockIds[i] = this.colorHistory.get(i);
		}
	}

	/**
	 * Rotation, when requested, runs after the cubes are laid out and moved and before
	 * applyBaseStates.
	 */
	public void prepareLevel(boolean clockwise, boolean doRotation) {
		layoutCubes();
		translateAll(0.0f, false);
		moveAll(true);
		setWrapped(true);
		if (doRotation) {
			rotateGrid(clockwise);
		}
		applyBaseStates();
	}

	/**
	 * Expects the 34-entry layout of saveFullState, and a shorter array throws. Only the first
	 * four values go to loadState, and any non-zero flag entry reads as true.
	 */
	public void loadFullState(int[] data) {
		boolean special = true;
		int[] baseData = new int[4];
		for (int i = 0; i < baseData.length; i++) {
			baseData[i] = data[i];
		}
		loadState(baseData);
		this.cursorColumn = data[4];
		this.cursorRow = data[5];
		this.insertDelay = data[6];
		boolean blackCube = false;
		if (data[7] != 0) {
			blackCube = true;
		}
		this.blackCubeActive = blackCube;
		boolean slowDown = false;
		if (data[8] != 0) {
			slowDown = true;
		}
		this.slowDownActive = slowDown;
		boolean multi = false;
		if (data[9] != 0) {
			multi = true;
		}
		this.multiActive = multi;
		boolean explosion = false;
		if (data[10] != 0) {
			explosion = true;
		}
		this.explosionActive = explosion;
		boolean multiWaiting = false;
		if (data[11] != 0) {
			multiWaiting = true;
		}
		this.multiPending = multiWaiting;
		boolean blackCubeWaiting = false;
		if (data[12] != 0) {
			blackCubeWaiting = true;
		}
		this.blackCubePending = blackCubeWaiting;
		boolean slowDownWaiting = false;
		if (data[13] != 0) {
			slowDownWaiting = true;
		}
		this.slowDownPending = slowDownWaiting;
		boolean delay = false;
		if (data[14] != 0) {
			delay = true;
		}
		this.delayFlag = delay;
		this.spinDirection = data[15];
		this.stepDelay = data[16];
		this.lockDelay = data[17];
		this.delayCounter = data[18];
		this.delayLimit = data[19];
		boolean exploded = false;
		if (data[20] != 0) {
			exploded = true;
		}
		this.explodedThisTurn = exploded;
		if (data[21] == 0) {
			special = false;
		}
		this.specialTriggered = special;
		this.multiplier = data[22];
		this.startingCount = data[23];
		this.groupCount = data[24];
		this.peakCount = data[25];
		for (int i = 0; i < 8; i++) {
			this.colorGroupSizes[i] = data[i + 26];
		}
	}

	@Override
	public int stepBackRow(int index) {
		return this.typeRows[index];
	}

	/**
	 * Lowers the insert delay by 8 while it is at least 48, so it never goes below 40.
	 */
	public void prepareNext() {
		if (this.insertDelay >= 48) {
			this.insertDelay -= 8;
		}
	}

	/**
	 * colorIndex is a colour ordinal from 1 to 8; 0 or anything above 8 throws.
	 */
	public void addToColorGroup(int colorIndex, int amount) {
		this.colorGroupSizes[colorIndex - 1] += amount;
	}

	/**
	 * Fires a coloured cube once: blocked and highlighted both stop a second trigger, blocked is
	 * cleared at the start of each pass, and the current pass's move counter goes up by one. The
	 * texture's last argument is 0 for cubes without a kind and -1 for special ones.
	 */
	public void triggerCube(Tile cube) {
		if (cube.hasColor() && !cube.isBlocked() && !cube.isHighlighted()) {
			cube.setBlocked(true);
			if (!cube.hasKind()) {
				cube.refreshTexture(cube.getColor().ordinal(), cube.getKind().ordinal(), 0);
			} else {
				cube.refreshTexture(cube.getColor().ordinal(), cube.getKind().ordinal(), -1);
			}
			cube.setHighlighted(true);
			incrementLastMove();
		}
	}

	/**
	 * All four LevelData arrays must be present; the loaded counters and history replace what was
	 * held before.
	 */
	public void readState(LevelData data) {
		int i = 0;
		loadFullState(data.portalIds);
		loadCubes(data.switchIds);
		this.moveCounts.clear();
		for (i = 0; i < data.doorIds.length; i++) {
			this.moveCounts.add(data.doorIds[i]);
		}
		this.colorHistory.clear();
		for (i = 0; i < data.blockIds.length; i++) {
			this.colorHistory.add(data.blockIds[i]);
		}
	}

	/**
	 * Sets state 1 on every cube when enabled and 0 otherwise; tick's phases 1, 4 and 5 call it
	 * with false.
	 */
	public void setCubesFlag(boolean enable) {
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (enable) {
				cube.setState(1);
			} else {
				cube.setState(0);
			}
		}
	}

	@Override
	public int stepBackCol(int index) {
		return this.typeCols[index];
	}

	/**
	 * Walks columns and rows in independently shuffled orders and takes the first cell without
	 * colour as the cursor. When every cell has colour, it returns false and leaves the cursor
	 * where it was.
	 */
	public boolean findEmptyCell() {
		boolean found = false;
		int i;
		int j;
		int[] columnOrder = new int[this.columnCount];
		int[] rowOrder = new int[this.rowCount];
		for (i = 0; i < this.columnCount; i++) {
			columnOrder[i] = i;
		}
		for (i = 0; i < this.rowCount; i++) {
			rowOrder[i] = i;
		}
		shuffleArray(columnOrder);
		shuffleArray(rowOrder);
		for (i = 0; i < this.columnCount; i++) {
			for (j = 0; j < this.rowCount; j++) {
				if (!getCube(columnOrder[i], rowOrder[j]).hasColor()) {
					this.cursorColumn = columnOrder[i];
					this.cursorRow = rowOrder[j];
					found = true;
					return found;
				}
			}
		}
		return found;
	}

	public Tile getCursorCube() {
		// Cubes are stored column by column, so the index is row + column * rowCount.
		return (Tile)this.cubes.get(this.cursorRow + (this.cursorColumn * this.rowCount));
	}

	public void setInsertDelay(int delay) {
		this.insertDelay = delay;
	}

	/**
	 * Tries both quarter turns on copies of colour, kind, both sizes and group id, and returns a
	 * bit mask. Bit 1 is set when the clockwise turn gives a flood-filled region of four or more
	 * after propagate, bit 2 when the counter-clockwise turn does, so 3 means both. Each turn is
	 * built from the saved original, not from the previous turn. The original values are written
	 * back before returning, which also undoes the ids findMatch rewrote.
	 */
	public int testRotations() {
		int i;
		int[][] origColors = new int[this.columnCount][this.rowCount];
		int[][] origTypes = new int[this.columnCount][this.rowCount];
		int[][] origPreviousSizes = new int[this.columnCount][this.rowCount];
		int[][] origGroupSizes = new int[this.columnCount][this.rowCount];
		int[][] origGroupIds = new int[this.columnCount][this.rowCount];
		for (i = 0; i < this.columnCount; i++) {
			for (int j = 0; j < this.rowCount; j++) {
				origColors[i][j] = getCube(i, j).getColor().ordinal();
				origTypes[i][j] = getCube(i, j).getKind().ordinal();
				origPreviousSizes[i][j] = getCube(i, j).getPreviousGroupSize();
				origGroupSizes[i][j] = getCube(i, j).getGroupSize();
				origGroupIds[i][j] = getCube(i, j).getGroupId();
			}
		}
		int[][] rotatedColors = new int[this.columnCount][this.rowCount];
		int[][] rotatedTypes = new int[this.columnCount][this.rowCount];
		int[][] rotatedPreviousSizes = new int[this.columnCount][this.rowCount];
		int[][] rotatedGroupSizes = new int[this.columnCount][this.rowCount];
		int[][] rotatedGroupIds = new int[this.columnCount][this.rowCount];
		for (i = 0; i < this.rowCount; i++) {
			for (int j = 0; j < this.columnCount; j++) {
				rotatedColors[j][(this.rowCount - 1) - i] = origColors[i][j];
				rotatedTypes[j][(this.rowCount - 1) - i] = origTypes[i][j];
				rotatedPreviousSizes[j][(this.rowCount - 1) - i] = origPreviousSizes[i][j];
				rotatedGroupSizes[j][(this.rowCount - 1) - i] = origGroupSizes[i][j];
				rotatedGroupIds[j][(this.rowCount - 1) - i] = origGroupIds[i][j];
			}
		}
		for (i = 0; i < this.columnCount; i++) {
			for (int j = 0; j < this.rowCount; j++) {
				getCube(i, j).init(CubeColor.values()[rotatedColors[i][j]], CubeKind.values()[rotatedTypes[i][j]], 0.0f);
				getCube(i, j).setPreviousGroupSize(rotatedPreviousSizes[i][j]);
				getCube(i, j).setGroupSize(rotatedGroupSizes[i][j]);
				getCube(i, j).setGroupId(rotatedGroupIds[i][j]);
			}
		}
		propagate(true, false, this.cubes, false);
		int count = 0;
		if (findMatch()) {
			count = 1;
		}
		for (i = 0; i < this.rowCount; i++) {
			for (int j = 0; j < this.columnCount; j++) {
				rotatedColors[(this.columnCount - 1) - j][i] = origColors[i][j];
				rotatedTypes[(this.columnCount - 1) - j][i] = origTypes[i][j];
				rotatedPreviousSizes[(this.columnCount - 1) - j][i] = origPreviousSizes[i][j];
				rotatedGroupSizes[(this.columnCount - 1) - j][i] = origGroupSizes[i][j];
				rotatedGroupIds[(this.columnCount - 1) - j][i] = origGroupIds[i][j];
			}
		}
		for (i = 0; i < this.columnCount; i++) {
			for (int j = 0; j < this.rowCount; j++) {
				getCube(i, j).init(CubeColor.values()[rotatedColors[i][j]], CubeKind.values()[rotatedTypes[i][j]], 0.0f);
				getCube(i, j).setPreviousGroupSize(rotatedPreviousSizes[i][j]);
				getCube(i, j).setGroupSize(rotatedGroupSizes[i][j]);
				getCube(i, j).setGroupId(rotatedGroupIds[i][j]);
			}
		}
		propagate(true, false, this.cubes, false);
		if (findMatch()) {
			count += 2;
		}
		for (i = 0; i < this.columnCount; i++) {
			for (int j = 0; j < this.rowCount; j++) {
				getCube(i, j).init(CubeColor.values()[origColors[i][j]], CubeKind.values()[origTypes[i][j]], 0.0f);
				getCube(i, j).setPreviousGroupSize(origPreviousSizes[i][j]);
				getCube(i, j).setGroupSize(origGroupSizes[i][j]);
				getCube(i, j).setGroupId(origGroupIds[i][j]);
			}
		}
		return count;
	}

	/**
	 * index must be below the count the last scanAndActivate returned; the stored array itself is
	 * returned.
	 */
	public int[] getMarkedCell(int index) {
		return (int[])this.markedCells.get(index);
	}

	/**
	 * Size of the region at the same index as getMarkedCell.
	 */
	public int getCubeCount(int index) {
		return this.cubeCounts.get(index);
	}

	/**
	 * Relabels all regions, assigns region ids in scan order, and keeps each cube's old group size
	 * as its previous group size and its region size as its group size. It also counts cubes per
	 * colour, indexed by colour ordinal minus 1, so a colour with ordinal 0 must never have
	 * hasColor true.
	 */
	public void computeGroups() {
		this.startingCount = countColored();

		for (int i = 0; i < this.colorGroupSizes.length; i++) {
			this.colorGroupSizes[i] = 0;
		}
		for (int i = 0; i < this.cubes.size; i++) {
			((Tile) this.cubes.get(i)).setGroupId(0);
		}
		int regionId = 0;
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile) this.cubes.get(i);
			if (cube.getGroupId() == 0 && cube.hasColor()) {
				regionId++;
				cube.setGroupId(regionId);
				if (cube.isColored()) {
					this.scratchGroup = new CubeSet();
					this.foundGroup = collectConnected(cube.getColumn(), cube.getRow(), cube.getColor(), this.scratchGroup);
					int regionSize = 0;
					for (Tile member : this.foundGroup) {
						member.setGroupId(regionId);
						regionSize++;
					}
					for (Tile member : this.foundGroup) {
						// Keeping the previous size lets later checks spot groups that grew
						// (groupSize > previousGroupSize).
						member.setPreviousGroupSize(member.getGroupSize());
						member.setGroupSize(regionSize);
						// Every member adds one to the count of the start cube's colour, so a RED
						// region of five adds 5 to the RED entry.
						this.colorGroupSizes[cube.getColor().ordinal() - 1]++;
					}
					continue;
				}
				// A coloured cube that isColored rejects is not filled and forms a region of one.
				cube.setPreviousGroupSize(cube.getGroupSize());
				cube.setGroupSize(1);
				this.colorGroupSizes[cube.getColor().ordinal() - 1]++;
			}
		}
		this.groupCount = regionId;
	}

	public float getTimeRatio(int maxTime) {
		// Remaining milliseconds over maxTime, clamped to [0, 1]; a maxTime of 0 gives an infinite
		// or NaN ratio, and NaN is passed through unclamped.
		float ratio = ((float) this.timer.getRemainingMillis()) / maxTime;
		// Example: 3000 ms left with maxTime 4000 gives 0.75, and 5000 ms left gives 1.
		if (ratio >= 1.0f) {
			return 1.0f;
		}
		if (ratio <= 0.0f) {
			return 0.0f;
		}
		return ratio;
	}

	/**
	 * Zeroes peakCount along with the history, so hasNewPeak starts over.
	 */
	public void resetColorHistory() {
		this.colorHistory.clear();
		this.peakCount = 0;
	}

	public IntArray getColorHistory() {
		return this.colorHistory;
	}

	public void setSpinDirection(int direction) {
		this.spinDirection = direction;
	}

	public void setStepDelay(int delay) {
		this.stepDelay = delay;
	}

	/**
	 * True once for each growth of the history past the last recorded size, which it then stores.
	 * A size of 3 with peak 1 returns true and sets the peak to 3; a second call returns false.
	 */
	public boolean hasNewPeak() {
		if (this.colorHistory.size <= this.peakCount) {
			return false;
		}
		this.peakCount = this.colorHistory.size;
		return true;
	}

	/**
	 * Number of cubes triggered in the latest pass, or 0 before any pass.
	 */
	public int getLastMove() {
        if (this.moveCounts.size > 0) {
            return this.moveCounts.get(this.moveCounts.size - 1);
        }
		return 0;
	}

	public void setLockDelay(int delay) {
		this.lockDelay = delay;
	}

	public void startSpinTimer(int duration) {
		this.spinTimer.startWithDuration(duration);
	}

	/**
	 * Does nothing while no pass has opened a counter.
	 */
	public void incrementLastMove() {
		int index = this.moveCounts.size - 1;
		if (index >= 0) {
			this.moveCounts.set(index, this.moveCounts.get(index) + 1);
		}
	}

	public void setSpinDuration(int duration) {
		this.spinTimer.setDuration(duration);
	}

	public void addGroupCount(int amount) {
		this.groupCount += amount;
	}

	/**
	 * Reads and clears in one call; tick sets the flag at the end of phase 1 and clears it in
	 * phase 4.
	 */
	public boolean consumeDelayFlag() {
		boolean hadFlag = false;
		if (this.delayFlag) {
			this.delayFlag = false;
			hadFlag = true;
		}
		return hadFlag;
	}

	/**
	 * For each 4-cube shape, maps its shape id (1–7) through effectMap to a slot and adds to that
	 * slot's count. The slot value, flag and limit are set and points applied only while that
	 * slot's timer is not active. Shape ids outside 1–7 would index outside the map.
	 */
	public boolean applyShapes() {
		int cellIndex;
		int effectType = 0;
		int[] effectMap = new int[7];
		// effectMap[2] stays 0, so shape id 3 goes to slot 0 and id 1 goes to slot 3. Example: a 2
		// by 2 block gives id 1, hence slot 3, and sets that slot's value, flag and limit to its
		// centre x, centre y and angle 0.
		effectMap[0] = 3;
		effectMap[1] = 6;
		effectMap[3] = 1;
		effectMap[4] = 5;
		effectMap[5] = 4;
		effectMap[6] = 2;
		boolean anyAdded = false;
		// Isolation is not checked here, so shapes touching GRAY or WHITE cubes count too.
		int shapeCount = buildShapes(false);
		if (shapeCount > 0) {
			for (int i = 0; i < shapeCount; i++) {
				effectType = ((int[])this.shapes.get(i))[0];
				cellIndex = effectMap[effectType - 1];
				this.gameState.addSlotCount(cellIndex, 1);
				if (!this.gameState.slotTimers[cellIndex].isActive()) {
					this.gameState.setSlotValue(cellIndex, ((int[])this.shapes.get(i))[4]);
					this.gameState.setSlotFlag(cellIndex, ((int[])this.shapes.get(i))[5]);
					this.gameState.setSlotLimit(cellIndex, ((int[])this.shapes.get(i))[6]);
					this.controller.applyCellPoints(cellIndex);
					anyAdded = true;
				}
			}
		}
		return anyAdded;
	}

	/**
	 * Counts cubes, not regions, whose region has more than one cube and is larger than their
	 * previous size, GRAY excepted. Regions of four or more get delay -1 for clearing; smaller
	 * ones get the game state's charge time. Example: a region grown from two cubes to three,
	 * whose members all had smaller previous sizes, adds 3.
	 */
	public int decayCubes() {
		int count = 0;
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.getGroupSize() > 1 && cube.getGroupSize() > cube.getPreviousGroupSize() && cube.getColor() != CubeColor.GRAY) {
				if (cube.getGroupSize() >= 4) {
					cube.setDelay(-1);
				} else {
					cube.setDelay(this.gameState.chargeTime);
				}
				count++;
			}
		}
		return count;
	}

	/**
	 * Clamps the same way as getTimeRatio but divides by the timer's own duration: 250 ms left of
	 * 1000 gives 0.25.
	 */
	public float getTimeProgress() {
		float progress = ((float) this.timer.getRemainingMillis()) / this.timer.getDuration();
		if (progress >= 1.0f) {
			return 1.0f;
		}
		if (progress <= 0.0f) {
			return 0.0f;
		}
		return progress;
	}

	/**
	 * Clears -1 marks and cube states and sets the timer to phase 0, which tick treats as idle.
	 */
	public void resetBoard() {
		clearMarked();
		setCubesFlag(false);
		this.timer.setCycles(0);
		this.timer.clearTimes();
	}

	public void reverseSpin() {
		setSpinDirection(getSpinDirection() * -1);
	}

	public int getSpinDirection() {
		return this.spinDirection;
	}

	/**
	 * Advances the phase machine once per call and returns true while a phase is running. When the
	 * phase timer has run out, it acts on the phase. Phase 1 unmarks fired specials and waits
	 * lockDelay for phase 10. Phase 10 runs an activation pass and returns to 1 while explosions
	 * or specials fire; otherwise it resets removed cubes and goes idle. Phase 4 clears per-pass
	 * state, clears the scanned regions, then waits stepDelay for phase 1. Phases 5, 100 and -1
	 * end the sequence.
	 */
	public boolean tick() {
		boolean animating = false;
		// Whenever the spin timer is not active (run out or never started), the spin direction
		// flips and that timer restarts.
		if (!this.spinTimer.isActive()) {
			reverseSpin();
			this.spinTimer.start();
		}
		if (this.timer.getCycles() != 0) {
			if (!this.timer.isActive()) {
				if (this.timer.getCycles() == 1) {
					setCubesFlag(false);
					resetPendingCubes(-2);
					this.delayFlag = true;
					setTimerState(10, this.lockDelay);
				} else if (this.timer.getCycles() == 10) {
					// Example: a cleared region held a MULTI, so phase 4 queued it. This pass
					// fires it, specialTriggered sends phase 1 with no wait, and the following
					// pass, with nothing queued, goes idle.
					processPendingCubes();
					if (this.explodedThisTurn || this.specialTriggered) {
						if (this.explodedThisTurn) {
							setTimerState(1, this.stepDelay);
						} else {
							setTimerState(1, 0);
						}
					} else {
						advanceCubes();
						this.timer.setCycles(0);
						return false;
					}
				} else if (this.timer.getCycles() == 4) {
					clearMarked();
					setCubesFlag(false);
					setTimerState(1, this.stepDelay);
					this.delayFlag = false;
					this.moveCounts.clear();
					this.moveCounts.add(0);
					resetRemovalFlags();
					resetSelection();
					this.explosionActive = false;
					scanAndActivate(true);
				} else if (this.timer.getCycles() == 5) {
					clearMarked();
					setCubesFlag(false);
					this.timer.setCycles(0);
					return false;
				} else if (this.timer.getCycles() == 100) {
					this.timer.setCycles(0);
					return false;
				} else if (this.timer.getCycles() == -1) {
					updateFallState(false);
					this.timer.setCycles(0);
					return false;
				}
			} else if (this.timer.getCycles() == -1) {
				// A running phase -1 does not count as animating.
				return false;
			}
			// Any other phase value, or a phase still counting down, reports animating without
			// changing anything.
			animating = true;
		}
		return animating;
	}

	/**
	 * Clears only the active effect flags; explosionActive and the pending flags stay as they are.
	 */
	public void clearEffects() {
		this.blackCubeActive = false;
		this.slowDownActive = false;
		this.multiActive = false;
	}

	/**
	 * A special cube that is triggered (blocked) but not yet removed is one activateCube has
	 * queued; the pending flag for each such kind is set.
	 */
	public void refreshPendingEffects() {
		this.multiPending = false;
		this.blackCubePending = false;
		this.slowDownPending = false;
		for (int i = 0; i < this.cubes.size; i++) {
			Tile cube = (Tile)this.cubes.get(i);
			if (cube.hasColor() && !cube.isLit() && cube.isBlocked()) {
				if (cube.getKind() == CubeKind.MULTI) {
					this.multiPending = true;
				} else if (cube.getKind() == CubeKind.BLACKCUBE) {
					this.blackCubePending = true;
				} else if (cube.getKind() == CubeKind.SLOWDOWN) {
					this.slowDownPending = true;
				}
			}
		}
	}

	/**
	 * Needs a cursor from findEmptyCell; the cube gets delay -1 and regions are relabelled
	 * straight away.
	 */
	public void placeGrayCube() {
		int ordinal = CubeColor.valueOf("GRAY").ordinal();
		getCursorCube().init(CubeColor.values()[ordinal], CubeKind.values()[0], 0.0f);
		getCursorCube().refreshTexture(ordinal, 0);
		getCursorCube().setDelay(-1);
		computeGroups();
	}

	/**
	 * Works like placeGrayCube but without relabelling, so group ids and sizes still describe the
	 * board from before this cube.
	 */
	public void placeWhiteCube() {
		int ordinal = CubeColor.valueOf("WHITE").ordinal();
		getCursorCube().init(CubeColor.values()[ordinal], CubeKind.values()[0], 0.0f);
		getCursorCube().refreshTexture(ordinal, 0);
		getCursorCube().setDelay(-1);
	}

	public int getGroupCount() {
		return this.groupCount;
	}

	/**
	 * Looks only at the first six colour counts, ordinals 1 to 6, which count cubes across the
	 * whole board, connected or not: four scattered cubes of one of those colours give true.
	 */
	public boolean hasFullColorGroup() {
		boolean found = false;
		for (int i = 0; i < this.colorGroupSizes.length - 2; i++) {
			if (this.colorGroupSizes[i] >= 4) {
				found = true;
				break;
			}
		}
		return found;
	}

	public int getStartingCount() {
		return this.startingCount;
	}

	/**
	 * A working grid takes the board out of play, so no move is taken until it settles and play
	 * resumes.
	 */
	@Override
	public void setWorking(boolean working) {
		if (working) {
			this.gameState.stopPlay();
		}
	}

	/**
	 * Idle while no cube is still sliding to its place.
	 */
	public boolean isIdle() {
		return !isMoving();
	}

	/**
	 * True while a cube is still marked to fall (see markForFall).
	 */
	public boolean isFalling() {
		for (int i = 0; i < this.cubes.size; i++) {
			if (((Tile) this.cubes.get(i)).isHovered()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Marks the cursor cell as the one being filled next.
	 */
	public void startInsert() {
		getCursorCube().setState(1);
	}

	/**
	 * stepDelay here is the same value tick waits before phase 1.
	 */
	public void setLimits(int delayLimit, int stepDelay) {
		this.delayLimit = delayLimit;
		this.stepDelay = stepDelay;
	}
}
