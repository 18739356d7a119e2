package com.draretro.starcubeswarp;

import com.draretro.starcubeswarp.util.ChannelOrder;
import com.draretro.starcubeswarp.util.CubeColor;
import com.draretro.starcubeswarp.util.CubeKind;
import com.draretro.starcubeswarp.util.LevelData;

/**
 * The tray of next cubes above the board: row 0 is dropped into the board next, row 1 follows.
 * Rows come from PuzzleGenerator.grids; collected ink (the capped score) turns one cube of a new
 * row into a special cube, which flies in from the special icons before the rows move on.
 */
public class CubeQueue extends CubeGrid {
	public float gap;

	private final GameplayController controller;
	private final GameState gameState;
	/** Index of the next grid to take from PuzzleGenerator.grids. */
	private int nextGrid;
	private boolean pending;
	/** Per column of the incoming row: {special slot 1..4 or 0, colour ordinal}. */
	private final int[][] incoming;
	private boolean resetPending;

	public CubeQueue(GameplayController controller, GameState gameState, int[] cells, int columns, int rows,
			float spacingX, float spacingY, float spacingZ, boolean rotate) {
		super(cells, columns, rows, spacingX, spacingY, spacingZ, rotate);
		this.controller = controller;
		this.gameState = gameState;
		this.incoming = new int[columns][2];
	}

	/**
	 * Kind ordinals are used as they are, like ArcadeGrid's table for the special kinds.
	 */
	@Override
	public int stepBackCol(int index) {
		return index;
	}

	private byte[] takeGrid() {
		// Once the index passes the end of the list, generateDefault is called before the read
		// below.
		if (nextGrid >= PuzzleGenerator.grids.size) {
			PuzzleGenerator.generateDefault();
		}
		return (byte[]) PuzzleGenerator.grids.get(nextGrid++);
	}

	private void place(Tile cube, int color, int kind, float offsetY) {
		cube.init(CubeColor.values()[color], CubeKind.values()[kind], offsetY);
		// Colour 0 is an empty cube and gets no texture.
		if (color > 0) {
			cube.refreshTexture(color, kind);
		}
	}

	/**
	 * Fills both rows for a new game.
	 */
	public void fillQueue() {
		nextGrid = 0;
		pending = false;
		for (int row = 0; row < rowCount; row++) {
			byte[] grid = takeGrid();
			for (int x = 0; x < columnCount; x++) {
				place(getCube(x, row), grid[x], 0, 0f);
			}
		}
	}

	/**
	 * The special slot (1..4) that the ink amount reaches when a level holds capacity ink: each
	 * quarter of the capacity is one slot. 0 when not even the first is reached.
	 */
	public int getSpecialSlot(int amount, int capacity) {
		// The capacity must be at least 4, or the divisor is 0. Example with capacity 16: amount 9
		// gives 9 / 4 = 2, and 20 gives 5, which is capped at 4.
		int slot = amount / (capacity / 4);
		return slot > 4 ? 4 : slot;
	}

	/**
	 * Takes the next row from the generator as the incoming one; with enough ink one of its cubes
	 * becomes the special cube of the slot reached. Returns true, as a row is on its way.
	 */
	public boolean prepareNext() {
		byte[] grid = takeGrid();
		// With 16 as the capacity, each 4 of ink reaches one more slot.
		int special = getSpecialSlot(gameState.getCappedScore(), 16);
		int filled = 0;
		for (int x = 0; x < columnCount; x++) {
			incoming[x][0] = 0;
			incoming[x][1] = grid[x];
			if (grid[x] > 0) {
				filled++;
			}
		}
		if (special > 0 && filled > 0) {
			// One filled column is chosen evenly. Empty columns never hold a special cube.
			int pick = controller.random.nextInt(filled);
			for (int x = 0; x < columnCount; x++) {
				// Because of &&, pick only counts down on coloured columns. Example: pick 1 marks
				// the second coloured column.
				if (incoming[x][1] > 0 && pick-- == 0) {
					incoming[x][0] = special;
				}
			}
		}
		pending = true;
		return true;
	}

	public boolean isPending() {
		return pending;
	}

	public int[] getIncoming(int column) {
		return incoming[column];
	}

	/**
	 * Ends the fly-in: row 1 moves down onto row 0 and the incoming row takes row 1.
	 */
	public void finish() {
		if (!pending) {
			// Without a pending row this does nothing, so refresh may be called at any time.
			return;
		}
		pending = false;
		for (int x = 0; x < columnCount; x++) {
			Tile upper = getCube(x, 1);
			if (upper.hasColor()) {
				// A coloured upper cube slides down; an empty one leaves row 0 empty.
				moveCube(upper, getCube(x, 0), 0, 1, true);
			} else {
				getCube(x, 0).reset();
			}
			// Slot 1..4 is mapped through ChannelOrder.order to a kind ordinal; 0 stays a plain
			// cube.
			int kind = incoming[x][0] > 0 ? ChannelOrder.order[incoming[x][0] - 1] : 0;
			place(upper, incoming[x][1], kind, 1f + gap);
		}
	}

	/**
	 * Brings the tray up to date before a drop: a fly-in still under way is finished at once.
	 */
	public void refresh() {
		finish();
	}

	/**
	 * Busy while its cubes still slide or a row is flying in.
	 */
	public boolean isBusy() {
		return isMoving() || pending;
	}

	/**
	 * The ink has been spent on the queue.
	 */
	public void resetQueue() {
		resetPending = true;
	}

	public boolean isResetPending() {
		return resetPending;
	}

	public void setResetPending(boolean value) {
		resetPending = value;
	}

	/**
	 * The renderer clears a refill flag along with the reset one; nothing reads it, so the tray
	 * keeps no refill state.
	 */
	public void setRefillPending(boolean value) {
	}

	public void saveTo(LevelData data) {
		data.ropeIds = saveState();
		data.spikeIds = saveCubes();
		// Layout: nextGrid, pending and resetPending, then a special slot and a colour for each
		// column. Five columns give 13 ints; loadFrom reads the same order.
		data.coinIds = new int[3 + columnCount * 2];
		data.coinIds[0] = nextGrid;
		data.coinIds[1] = pending ? 1 : 0;
		data.coinIds[2] = resetPending ? 1 : 0;
		for (int x = 0; x < columnCount; x++) {
			data.coinIds[3 + x * 2] = incoming[x][0];
			data.coinIds[4 + x * 2] = incoming[x][1];
		}
	}

	public void loadFrom(LevelData data) {
		loadState(data.ropeIds);
		loadCubes(data.spikeIds);
		// The column count must match the saved one, or the reads run off or stop short.
		nextGrid = data.coinIds[0];
		pending = data.coinIds[1] != 0;
		resetPending = data.coinIds[2] != 0;
		for (int x = 0; x < columnCount; x++) {
			incoming[x][0] = data.coinIds[3 + x * 2];
			incoming[x][1] = data.coinIds[4 + x * 2];
		}
	}
}
