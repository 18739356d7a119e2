package com.draretro.starcubeswarp.util;

/**
 * The paused game kept in the preferences: the puzzle state plus game type and level (the grid
 * size is the puzzle's own).
 */
public class GameSaveData extends PuzzleState {
	/**
	 * Unset fields stay 0; nothing here checks their range.
	 */
	public int gameType;
	public int level;
}
