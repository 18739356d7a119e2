package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.utils.Array;

/**
 * The puzzle generator's state as PuzzleGenerator.saveState writes it: the generated grids (byte[]
 * each), the cell count bounds, the grid size and the cube values.
 */
public class PuzzleState {
	/**
	 * A raw Array whose elements are byte[] grids; readers must cast each element.
	 */
	public Array grids;
	public int minCells;
	public int maxCells;
	public int gridSize;
	public int[] values;
}
