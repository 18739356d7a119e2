/*
 * Fills a shared static list, grids, with byte arrays of gridSize cells, each holding a random
 * number of randomly placed entries drawn from values. configure must run first: it creates grids,
 * stores the cell bounds and values, and seeds random from the clock, after which setSeed can make
 * later draws repeatable. generate and initTemplates append to grids. saveState and restoreState
 * copy grids and settings to and from a PuzzleState without sharing arrays, but the random draw
 * state is not part of what they copy.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.IntArray;
import com.draretro.starcubeswarp.util.PuzzleState;
import com.draretro.starcubeswarp.util.SoundPlayer;

public class PuzzleGenerator {

	private static int minCells;
	private static int maxCells;
	private static int gridSize;
	private static int[] values;
	private static SoundPlayer random;
	public static Array grids;

	public static void generateDefault() {
		generate(1000);
	}

	/**
	 * Appends count new grids after any already in grids; earlier grids are kept.
	 */
	public static void generate(int count) {
		int min = minCells;
		int max = maxCells;
		// After this step min is never below max, so each grid's fill count runs from max up to
		// min; e.g. minCells 2 and maxCells 5 make both 5, giving exactly 5 cells.
		if (max > min) {
			min = max;
		}
		// New grids start at this offset, which is why they are addressed as i + first.
		int first = grids.size;
		IntArray indexes = new IntArray();
		// Clamps both counts so no more cells are filled than the grid holds.
		if (min > gridSize) {
			min = gridSize;
		}
		if (max > gridSize) {
			max = gridSize;
		}
		for (int i = 0; i < count; i++) {
			indexes.clear();
			for (int j = 0; j < gridSize; j++) {
				indexes.add(j);
			}
			// clear grid
			grids.add(new byte[gridSize]);
			for (int x = 0; x < gridSize; x++) {
				((byte[]) grids.get(i + first))[x] = 0;
			}
			int cells;
			// A range above 1 means the counts differ: with min 5 and max 2 the range is 4,
			// pickCount(4) adds 0 to 3, and 2 to 5 cells are filled.
			if (min - (max) + 1 > 1) {
				cells = pickCount(min - (max) + 1) + (max);
			} else {
				cells = max;
			}
			int value;
			int index;
			for (int j = 0; j < cells; j++) {
				// Each cell draws its value separately, so one grid can repeat a value.
				value = random.nextInt(values.length);
				// Removing the chosen position means no cell is written twice, and because both
				// counts were clamped to gridSize, indexes is never emptied before the loop ends.
				index = indexes.removeIndex(random.nextInt(indexes.size));
				((byte[]) grids.get(i + first))[index] = (byte) values[value];
			}
		}
	}

	public static void configure(int minCells, int maxCells, int gridSize, int[] values) {
		// Replaces the list, so any grids added before this call are dropped.
		PuzzleGenerator.grids = new Array();
		PuzzleGenerator.minCells = minCells;
		PuzzleGenerator.maxCells = maxCells;
		PuzzleGenerator.gridSize = gridSize;
		// Copied so later changes to the caller's array do not change the generator.
		PuzzleGenerator.values = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			PuzzleGenerator.values[i] = values[i];
		}
		PuzzleGenerator.random = new SoundPlayer(TimeUtils.nanoTime());
	}

	public static void setSeed(long seed) {
		PuzzleGenerator.random.setSeed(seed);
	}

	public static void saveState(PuzzleState state) {
		state.grids = new Array();
		for (int i = 0; i < grids.size; i++) {
			// Each grid is cloned so later edits to the live grids leave the saved state
			// unchanged.
			state.grids.add(((byte[]) grids.get(i)).clone());
		}
		state.minCells = minCells;
		state.maxCells = maxCells;
		state.gridSize = gridSize;
		state.values = values.clone();
	}

	// weighted random count below range, small counts being more likely
	private static int pickCount(int range) {
		// chance is drawn even on the default branch, which still advances random; e.g. range 4
		// with chance 65 passes 60 but not 82 and returns 2.
		int chance = random.nextInt(100);
		switch (range) {
		default:
			return random.nextInt(range);
		case 2:
			return chance >= 60 ? 1 : 0;
		case 3:
			return chance >= 75 ? 2 : (chance >= 43 ? 1 : 0);
		case 4:
			return chance >= 82 ? 3 : (chance >= 60 ? 2 : (chance >= 30 ? 1 : 0));
		case 5:
			return chance >= 86 ? 4 : (chance >= 70 ? 3 : (chance >= 50 ? 2 : (chance >= 25 ? 1 : 0)));
		case 6:
			return chance >= 90 ? 5 : (chance >= 78 ? 4 : (chance >= 63 ? 3 : (chance >= 46 ? 2 : (chance >= 23 ? 1 : 0))));
		}
	}

	/**
	 * Appends 39 fixed five-cell grids after whatever grids holds, so configure must have created
	 * grids first.
	 */
	public static void initTemplates() {
		grids.add(new byte[] { 0, 0, 3, 1, 0 });
		grids.add(new byte[] { 0, 0, 3, 0, 0 });
		grids.add(new byte[] { 0, 1, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 2, 0 });
		grids.add(new byte[] { 1, 0, 0, 3, 0 });
		grids.add(new byte[] { 0, 0, 0, 3, 2 });
		grids.add(new byte[] { 0, 1, 0, 2, 0 });
		grids.add(new byte[] { 0, 0, 0, 2, 0 });
		grids.add(new byte[] { 0, 0, 1, 3, 0 });
		grids.add(new byte[] { 0, 2, 0, 0, 2 });
		grids.add(new byte[] { 1, 0, 0, 0, 1 });
		grids.add(new byte[] { 0, 0, 3, 0, 2 });
		grids.add(new byte[] { 0, 1, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 1, 0 });
		grids.add(new byte[] { 0, 0, 0, 3, 0 });
		grids.add(new byte[] { 2, 2, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 2, 0 });
		grids.add(new byte[] { 3, 0, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 2, 2 });
		grids.add(new byte[] { 0, 0, 3, 0, 0 });
		grids.add(new byte[] { 0, 3, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 1, 0 });
		grids.add(new byte[] { 0, 0, 1, 0, 0 });
		grids.add(new byte[] { 0, 2, 0, 0, 3 });
		grids.add(new byte[] { 2, 0, 0, 0, 1 });
		grids.add(new byte[] { 0, 0, 3, 0, 2 });
		grids.add(new byte[] { 2, 0, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 0, 1 });
		grids.add(new byte[] { 0, 0, 0, 0, 2 });
		grids.add(new byte[] { 0, 3, 0, 0, 0 });
		grids.add(new byte[] { 0, 2, 0, 0, 0 });
		grids.add(new byte[] { 3, 0, 0, 0, 0 });
		grids.add(new byte[] { 3, 0, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 2, 0 });
		grids.add(new byte[] { 0, 1, 0, 0, 0 });
		grids.add(new byte[] { 1, 0, 0, 0, 0 });
		grids.add(new byte[] { 0, 0, 0, 0, 1 });
		grids.add(new byte[] { 0, 0, 0, 2, 0 });
		grids.add(new byte[] { 3, 0, 0, 0, 0 });
	}

	public static void restoreState(PuzzleState state) {
		PuzzleGenerator.grids = new Array();
		// Clones keep the restored grids independent of the state object.
		for (int i = 0; i < state.grids.size; i++) {
			grids.add(((byte[]) state.grids.get(i)).clone());
		}
		PuzzleGenerator.minCells = state.minCells;
		PuzzleGenerator.maxCells = state.maxCells;
		PuzzleGenerator.gridSize = state.gridSize;
		// random is left as it is, so draws after a restore continue from the current seed.
		PuzzleGenerator.values = state.values.clone();
	}
}
