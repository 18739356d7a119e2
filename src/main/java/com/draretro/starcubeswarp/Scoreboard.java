/*
 * Computes the parameters of one level of a cube game. generate resets defaults, then a layout
 * builder chosen by gridSize fills layout, sequence, step, size, score target, cube counts and
 * timer from world. applyPlacement and randomize only choose gridSize, world and difficulty, so
 * generate must run after them before the getters reflect a new level. The text getters turn step
 * and size, cube counts and difficulty into runs of special characters. getLevelFileName names the
 * level from variant and levelNumber, or from current values when world is negative.
 */
package com.draretro.starcubeswarp;

/**
 * Holds one level's layout, sequence, step, size, targets and timer, plus the display strings
 * built from them. setGridSize, setWorld and setDifficulty only store values; layout and targets
 * change only when generate runs.
 */
public class Scoreboard {

	/**
	 * Each builder replaces this with gridSize squared entries (25, 36, 49 or 64); it is null
	 * until a builder first runs.
	 */
	private int[] layout;
	/**
	 * getProgressText and getStepFraction read step as the filled count and size as the total, so
	 * step 2 and size 3 give "2/3".
	 */
	private int size, step;
	private int[] sequence;
	/**
	 * Set only by generate, and only for grid sizes 5 to 8; it stays 1 until then.
	 */
	private float speedFactor = 1;
	private int bonus;
	private long targetScore;
	private int whiteCubeCount;
	private int timer;
	private int blackCubeCount;
	private int gridSize = 5;
	private int bestScore;
	/**
	 * Worlds 1 to 6 and 11 to 16 are the ones the grid 5 and grid 6 builders handle; a negative
	 * world is a packed code that generate reads digit by digit.
	 */
	private int world = 1;
	/**
	 * Selects the file name prefix in getLevelFileName; the grid 5 and grid 6 builders set it to 1
	 * to 4.
	 */
	private int variant;
	private int levelNumber;
	/**
	 * applyPlacement sets this to 0 for playerOne; getCpuSpeed handles 0 to 8.
	 */
	private int difficulty = 1;

	/**
	 * initDefaults does not touch variant and levelNumber, so they are set here once and otherwise
	 * change only in the builders or in generate.
	 */
	public Scoreboard() {
		initDefaults();
		variant = 1;
		levelNumber = 1;
	}

	/**
	 * Fields that a builder leaves unset fall back to these values instead of keeping the previous
	 * level's; variant, levelNumber, layout and speedFactor are not reset here.
	 */
	private void initDefaults() {
		size = 3;
		step = 1;
		sequence = new int[] { 1, 2, 3, 4 };
		bonus = 100;
		targetScore = 10000L;
		whiteCubeCount = 2;
		timer = 20;
		blackCubeCount = 0;
		bestScore = 0;
	}

	/**
	 * Gives current copies of one character followed by total - current copies of another, so (1,
	 * 3) yields three characters. If current exceeds total, the second loop does not run and only
	 * current characters come out.
	 */
	private String buildTokens(int current, int total) {
		String value = "";
		for (int i = 0; i < current; i++) {
			value = value + '\u0133';
		}
		for (int i = 0; i < total - current; i++) {
			value = value + '\u0134';
		}
		return value;
	}

	/**
	 * Unlike buildTokens, both counts are independent, so the result is always filled + empty
	 * characters long.
	 */
	private String buildAltTokens(int filled, int empty) {
		String value = "";
		for (int i = 0; i < filled; i++) {
			value = value + '\u0135';
		}
		for (int i = 0; i < empty; i++) {
			value = value + '\u0132';
		}
		return value;
	}

	private String formatDimension(int side) {
		return side + "x" + side;
	}

	/**
	 * Appends base consecutive character codes starting at 301, so 3 gives codes 301, 302 and 303;
	 * a base of 0 or less yields an empty string.
	 */
	private String buildGlyphRun(int base) {
		String value = "";
		for (int i = 0; i < base; i++) {
			value = value + (char) (301 + i);
		}
		return value;
	}

	/**
	 * For a level of 0 to 5 the result is always five characters long: level copies of the first
	 * character, then 5 - level of the second.
	 */
	private String buildPips(int level) {
		String value = "";
		for (int i = 0; i < level; i++) {
			value = value + '\u0137';
		}
		for (int i = 0; i < 5 - level; i++) {
			value = value + '\u0136';
		}
		return value;
	}

	/**
	 * Step 2 and size 3 give two characters of the first kind and one of the second.
	 */
	public String getProgressText() {
		return buildTokens(step, size);
	}

	public String getStepFraction() {
		return step + "/" + size;
	}

	/**
	 * White cube count comes first, then black, so 2 white and 1 black give three characters.
	 */
	public String getSequenceText() {
		return buildAltTokens(whiteCubeCount, blackCubeCount);
	}

	public String getDifficultyPips() {
		// A difficulty above 5 is drawn like 0, as five of the second character, so the run never
		// exceeds five.
		return difficulty > 5 ? buildPips(0) : buildPips(difficulty);
	}

	public String getDifficultyLabel() {
		return difficulty > 5 ? "0" : String.valueOf(difficulty);
	}

	/**
	 * The key is scenery * 10 + level, so scenery 2 with level 4 hits case 24 and returns 40000. A
	 * pair outside the listed cases returns 0, and every branch overwrites the initial 10000.
	 */
	public long scoreFor(int scenery, int level) {
		int score = 10000;
		switch (scenery * 10 + level) {
		case 11:
			score = 5000;
			break;
		case 12:
			score = 10000;
			break;
		case 13:
			score = 15000;
			break;
		case 14:
			score = 25000;
			break;
		case 15:
			score = 35000;
			break;
		case 16:
			score = 50000;
			break;
		case 21:
			score = 10000;
			break;
		case 22:
			score = 15000;
			break;
		case 23:
			score = 25000;
			break;
		case 24:
			score = 40000;
			break;
		case 25:
			score = 70000;
			break;
		case 26:
			score = 100000;
			break;
		case 31:
			score = 10000;
			break;
		case 32:
			score = 15000;
			break;
		case 33:
			score = 25000;
			break;
		case 34:
			score = 40000;
			break;
		case 35:
			score = 70000;
			break;
		case 36:
			score = 100000;
			break;
		case 41:
			score = 50000;
			break;
		case 42:
			score = 100000;
			break;
		case 43:
			score = 150000;
			break;
		case 44:
			score = 300000;
			break;
		case 45:
			score = 500000;
			break;
		case 46:
			score = 1000000;
			break;
		default:
			score = 0;
			break;
		}
		return score;
	}

	/**
	 * Order matters: defaults first, then the grid size's builder, then the negative-world branch,
	 * which replaces the sequence, step and size the builder chose. A grid size outside 5 to 8
	 * keeps the previous layout and speedFactor.
	 */
	public void generate() {
		initDefaults();
		// For grid 5 and 6, the builder also overwrites the target score, cube counts and timer
		// that initDefaults just reset; for grid 7 and 8, only sequence and size.
		switch (this.gridSize) {
		case 5:
			speedFactor = 1f;
			layout = buildLayoutOne();
			break;
		case 6:
			speedFactor = 1.2f;
			layout = buildLayoutTwo();
			break;
		case 7:
			speedFactor = 1.42f;
			layout = buildLayoutThree();
			break;
		case 8:
			speedFactor = 1.58f;
			layout = buildLayoutFour();
			break;
		}
		// A negative world encodes sequence length, step and size as its digits
		if (this.world < 0) {
			variant = (int) (Math.random() * 4) + 1;
			// Example: world -423 gives a sequence of 423 / 100 = 4 items, step (423 % 100) / 10 =
			// 2, and size 423 % 10 = 3.
			resizeSequence(-world / 100);
			setStep((-world % 100) / 10);
			setSize(-world % 10);
		}
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Scenery 1 to 4 maps to grid 5 or 6 and to world level, or 10 + level for scenery 3 and 4.
	 * For scenery 1, difficulty is (level - 1) / 2 + 1, so levels 1-2 give 1, 3-4 give 2 and 5-6
	 * give 3; the other sceneries add 2 or 3 instead of 1. playerOne forces difficulty 0 after the
	 * switch. An unknown scenery changes nothing else.
	 */
	public void applyPlacement(int scenery, int level, boolean playerOne) {
		switch (scenery) {
		case 1:
			if (!playerOne) {
				setDifficulty((level - 1) / 2 + 1);
			}
			setGridSize(5);
			setWorld(level);
			break;
		case 2:
			if (!playerOne) {
				setDifficulty((level - 1) / 2 + 2);
			}
			setGridSize(6);
			setWorld(level);
			break;
		case 3:
			if (!playerOne) {
				setDifficulty((level - 1) / 2 + 3);
			}
			setGridSize(5);
			setWorld(10 + level);
			break;
		case 4:
			if (!playerOne) {
				setDifficulty((level - 1) / 2 + 3);
			}
			setGridSize(6);
			setWorld(10 + level);
			break;
		default:
			break;
		}
		if (playerOne) {
			setDifficulty(0);
		}
	}

	/**
	 * The pairs equal the (step, size) that buildLayoutOne sets for world slot, or that
	 * buildLayoutTwo sets in modes 2 and 4. For example, slot 3 gives buildTokens(1, 4) in mode 1
	 * and buildTokens(2, 2) in mode 2. A slot outside 1 to 6 gives an empty string.
	 */
	public String buildLabel(int mode, int slot) {
		String value = "";
		switch (slot) {
		case 1:
			value = (mode == 2 || mode == 4) ? buildTokens(1, 3) : buildTokens(
					1, 2);
			break;
		case 2:
			value = (mode == 2 || mode == 4) ? buildTokens(1, 4) : buildTokens(
					1, 3);
			break;
		case 3:
			value = (mode == 2 || mode == 4) ? buildTokens(2, 2) : buildTokens(
					1, 4);
			break;
		case 4:
			value = (mode == 2 || mode == 4) ? buildTokens(2, 3) : buildTokens(
					2, 2);
			break;
		case 5:
			value = (mode == 2 || mode == 4) ? buildTokens(2, 4) : buildTokens(
					2, 3);
			break;
		case 6:
			value = (mode == 2 || mode == 4) ? buildTokens(2, 5) : buildTokens(
					2, 4);
			break;
		default:
			break;
		}
		return value;
	}

	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * 25 = 5 * 5 cells, matching the "5x5" label of grid size 5. Worlds 11 to 16 reuse the sizes of
	 * world minus 10 but get variant 3, a four-item sequence and the scenery 3 scores. levelNumber
	 * is world % 10, so world 14 gives 4.
	 */
	public int[] buildLayoutOne() {
		sequence = new int[] { 1, 2, 3 };
		step = 1;
		variant = 1;
		levelNumber = world % 10;
		if (world > 10) {
			variant = 3;
			sequence = new int[] { 1, 2, 3, 4 };
		}
		// A new all-zero array on each call, so no cell starts preset.
		layout = new int[25];
		// Worlds 1 to 3 keep step 1 and grow size from 2 to 4; worlds 4 to 6 repeat sizes 2 to 4
		// with step 2. Any other world keeps step 1 and whatever size was already stored.
		switch (world) {
		case 1:
		case 11:
			size = 2;
			break;
		case 2:
		case 12:
			size = 3;
			break;
		case 3:
		case 13:
			size = 4;
			break;
		case 4:
		case 14:
			step = 2;
			size = 2;
			break;
		case 5:
		case 15:
			step = 2;
			size = 3;
			break;
		case 6:
		case 16:
			step = 2;
			size = 4;
			break;
		default:
			layout = new int[25];
			break;
		}
		// Worlds 1 to 6 take scenery 1 scores and 11 to 16 take scenery 3, so world 14 gets
		// scoreFor(3, 4) = 40000 with timer 45. The timer drops by 10 every two worlds. Any other
		// world keeps the earlier target, counts and timer.
		switch (world) {
		case 1:
			targetScore = scoreFor(1, 1);
			whiteCubeCount = 1;
			timer = 60;
			blackCubeCount = 0;
			break;
		case 2:
			targetScore = scoreFor(1, 2);
			whiteCubeCount = 0;
			timer = 60;
			blackCubeCount = 1;
			break;
		case 3:
			targetScore = scoreFor(1, 3);
			whiteCubeCount = 2;
			timer = 50;
			blackCubeCount = 0;
			break;
		case 4:
			targetScore = scoreFor(1, 4);
			whiteCubeCount = 1;
			timer = 50;
			blackCubeCount = 1;
			break;
		case 5:
			targetScore = scoreFor(1, 5);
			whiteCubeCount = 3;
			timer = 40;
			blackCubeCount = 0;
			break;
		case 6:
			targetScore = scoreFor(1, 6);
			whiteCubeCount = 2;
			timer = 40;
			blackCubeCount = 1;
			break;
		case 11:
			targetScore = scoreFor(3, 1);
			whiteCubeCount = 1;
			timer = 55;
			blackCubeCount = 0;
			break;
		case 12:
			targetScore = scoreFor(3, 2);
			whiteCubeCount = 0;
			timer = 55;
			blackCubeCount = 1;
			break;
		case 13:
			targetScore = scoreFor(3, 3);
			whiteCubeCount = 2;
			timer = 45;
			blackCubeCount = 0;
			break;
		case 14:
			targetScore = scoreFor(3, 4);
			whiteCubeCount = 1;
			timer = 45;
			blackCubeCount = 1;
			break;
		case 15:
			targetScore = scoreFor(3, 5);
			whiteCubeCount = 3;
			timer = 35;
			blackCubeCount = 0;
			break;
		case 16:
			targetScore = scoreFor(3, 6);
			whiteCubeCount = 2;
			timer = 35;
			blackCubeCount = 1;
			break;
		default:
			break;
		}
		return layout;
	}

	/**
	 * Modes 1 and 3 give the (white, black) counts that buildLayoutOne sets for worlds 1 to 6;
	 * modes 2 and 4 give those of buildLayoutTwo. Any slot other than 1 to 5 falls through to the
	 * last pair, and any other mode yields an empty string.
	 */
	public String buildTokenKey(int mode, int slot) {
		String value = "";
		switch (mode) {
		case 1:
		case 3:
			value = slot == 1 ? buildAltTokens(1, 0) : slot == 2 ? buildAltTokens(
					0, 1) : slot == 3 ? buildAltTokens(2, 0) : slot == 4 ? buildAltTokens(
					1, 1) : slot == 5 ? buildAltTokens(3, 0) : buildAltTokens(
					2, 1);
			break;
		case 2:
		case 4:
			value = slot == 1 ? buildAltTokens(2, 0) : slot == 2 ? buildAltTokens(
					1, 1) : slot == 3 ? buildAltTokens(3, 0) : slot == 4 ? buildAltTokens(
					2, 1) : slot == 5 ? buildAltTokens(4, 0) : buildAltTokens(
					3, 1);
			break;
		default:
			break;
		}
		return value;
	}

	public void setWorld(int world) {
		this.world = world;
	}

	/**
	 * The grid 6 counterpart of buildLayoutOne, with 36 = 6 * 6 cells. It has one more sequence
	 * item (four, or five above world 10), variant 2 or 4, and size runs one higher, so world 6
	 * reaches size 5.
	 */
	public int[] buildLayoutTwo() {
		sequence = new int[] { 1, 2, 3, 4 };
		step = 1;
		variant = 2;
		levelNumber = world % 10;
		if (world > 10) {
			variant = 4;
			sequence = new int[] { 1, 2, 3, 4, 5 };
		}
		layout = new int[36];
		switch (world) {
		case 1:
		case 11:
			size = 3;
			break;
		case 2:
		case 12:
			size = 4;
			break;
		case 3:
		case 13:
			step = 2;
			size = 2;
			break;
		case 4:
		case 14:
			step = 2;
			size = 3;
			break;
		case 5:
		case 15:
			step = 2;
			size = 4;
			break;
		case 6:
		case 16:
			step = 2;
			size = 5;
			break;
		default:
			layout = new int[36];
			break;
		}
		// Worlds 1 to 6 use scenery 2 scores and 11 to 16 use scenery 4. Each world has one more
		// white cube and a timer 5 lower than on grid 5, so world 15 gets 4 white cubes, timer 30
		// and scoreFor(4, 5) = 70000.
		switch (world) {
		case 1:
			targetScore = scoreFor(2, 1);
			whiteCubeCount = 2;
			timer = 55;
			blackCubeCount = 0;
			break;
		case 2:
			targetScore = scoreFor(2, 2);
			whiteCubeCount = 1;
			timer = 55;
			blackCubeCount = 1;
			break;
		case 3:
			targetScore = scoreFor(2, 3);
			whiteCubeCount = 3;
			timer = 45;
			blackCubeCount = 0;
			break;
		case 4:
			targetScore = scoreFor(2, 4);
			whiteCubeCount = 2;
			timer = 45;
			blackCubeCount = 1;
			break;
		case 5:
			targetScore = scoreFor(2, 5);
			whiteCubeCount = 4;
			timer = 35;
			blackCubeCount = 0;
			break;
		case 6:
			targetScore = scoreFor(2, 6);
			whiteCubeCount = 3;
			timer = 35;
			blackCubeCount = 1;
			break;
		case 11:
			targetScore = scoreFor(4, 1);
			whiteCubeCount = 2;
			timer = 50;
			blackCubeCount = 0;
			break;
		case 12:
			targetScore = scoreFor(4, 2);
			whiteCubeCount = 1;
			timer = 50;
			blackCubeCount = 1;
			break;
		case 13:
			targetScore = scoreFor(4, 3);
			whiteCubeCount = 3;
			timer = 40;
			blackCubeCount = 0;
			break;
		case 14:
			targetScore = scoreFor(4, 4);
			whiteCubeCount = 2;
			timer = 40;
			blackCubeCount = 1;
			break;
		case 15:
			targetScore = scoreFor(4, 5);
			whiteCubeCount = 4;
			timer = 30;
			blackCubeCount = 0;
			break;
		case 16:
			targetScore = scoreFor(4, 6);
			whiteCubeCount = 3;
			timer = 30;
			blackCubeCount = 1;
			break;
		default:
			break;
		}
		return layout;
	}

	public void setGridSize(int gridSize) {
		this.gridSize = gridSize;
	}

	/**
	 * Sets only layout (49 = 7 * 7 cells), sequence and size; step, variant, levelNumber, target,
	 * cube counts and timer keep their earlier values. Worlds 3 to 7 widen the sequence to five or
	 * six items. World 1 keeps both sequence and size, and world 10 keeps size.
	 */
	public int[] buildLayoutThree() {
		layout = new int[49];
		switch (world) {
		case 1:
			break;
		case 2:
			size = 2;
			break;
		case 3:
			sequence = new int[] { 1, 2, 3, 4, 5 };
			size = 2;
			break;
		case 4:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 2;
			break;
		case 5:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 3;
			break;
		case 6:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 4;
			break;
		case 7:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 5;
			break;
		case 10:
			sequence = new int[] { 1, 2, 3 };
			break;
		default:
			layout = new int[49];
			break;
		}
		return layout;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Works like buildLayoutThree with 64 = 8 * 8 cells; in addition, world 10 sets size 2, and
	 * world 8 is the only case that presets cells.
	 */
	public int[] buildLayoutFour() {
		layout = new int[64];
		switch (world) {
		case 1:
			break;
		case 2:
			size = 2;
			break;
		case 3:
			sequence = new int[] { 1, 2, 3, 4, 5 };
			size = 2;
			break;
		case 4:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 2;
			break;
		case 5:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 3;
			break;
		case 6:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 4;
			break;
		case 7:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 5;
			break;
		case 8:
			sequence = new int[] { 1, 2, 3, 4, 5, 6 };
			size = 1;
			// Taken in groups of eight, each group alternates two values over seven cells and ends
			// in 0; the pairs run 1/2, 3/4, 5/6, 7/8 and then repeat once.
			layout = new int[] { 1, 2, 1, 2, 1, 2, 1, 0, 3, 4, 3, 4, 3, 4, 3, 0,
					5, 6, 5, 6, 5, 6, 5, 0, 7, 8, 7, 8, 7, 8, 7, 0, 1, 2, 1, 2,
					1, 2, 1, 0, 3, 4, 3, 4, 3, 4, 3, 0, 5, 6, 5, 6, 5, 6, 5, 0,
					7, 8, 7, 8, 7, 8, 7, 0 };
			break;
		case 10:
			sequence = new int[] { 1, 2, 3 };
			size = 2;
			break;
		default:
			layout = new int[64];
			break;
		}
		return layout;
	}

	/**
	 * Domain 1 returns primary and any other domain returns secondary. Difficulties 1 to 5 give
	 * secondary equal to the difficulty and primary 0. Difficulty 0 draws both from 4 or 5, and 8
	 * draws primary from 3 to 5. Difficulties 6, 7 and any unlisted value return 0. Each call logs
	 * the value it returns.
	 */
	public int getCpuSpeed(int domain) {
		int primary = 0;
		int secondary = 0;
		switch (difficulty) {
		case 0:
			primary = (int) (Math.random() * 2) + 4;
			secondary = (int) (Math.random() * 2) + 4;
			break;
		case 1:
			secondary = 1;
			break;
		case 2:
			secondary = 2;
			break;
		case 3:
			secondary = 3;
			break;
		case 4:
			secondary = 4;
			break;
		case 5:
			secondary = 5;
			break;
		case 6:
			secondary = 0;
			break;
		case 7:
			secondary = 0;
			break;
		case 8:
			primary = (int) (Math.random() * 3) + 3;
			break;
		}
		if (domain == 1) {
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "getCpuSpeed id" + domain + " "
					+ primary);
			return primary;
		} else {
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "getCpuSpeed id" + domain + " "
					+ secondary);
			return secondary;
		}
	}

	/**
	 * Returns the stored array itself, so a caller's changes to it show up in later getters.
	 */
	public int[] getSequence() {
		return sequence;
	}

	public int getSize() {
		return size;
	}

	/**
	 * Fills 1 to extent in order, so 4 gives {1, 2, 3, 4}; 0 gives an empty array, and a negative
	 * extent throws NegativeArraySizeException.
	 */
	public void resizeSequence(int extent) {
		sequence = new int[extent];
		for (int i = 0; i < extent; i++) {
			sequence[i] = i + 1;
		}
	}

	public int getStep() {
		return step;
	}

	/**
	 * Uses applyPlacement's scenery numbers: 1 and 3 map to grid 5, 2 and 4 to grid 6, and
	 * anything else gives an empty string.
	 */
	public String getTitle(int systemid) {
		String rowCol = "";
		switch (systemid) {
		case 1:
			rowCol = formatDimension(5);
			break;
		case 2:
			rowCol = formatDimension(6);
			break;
		case 3:
			rowCol = formatDimension(5);
			break;
		case 4:
			rowCol = formatDimension(6);
			break;
		default:
			break;
		}
		return rowCol;
	}

	public int getWorld() {
		return world;
	}

	/**
	 * The run lengths equal the sequence lengths the builders give each scenery: 3 for grid 5 up
	 * to world 10, 4 for grid 6 up to world 10 or for grid 5 above it, and 5 for grid 6 above
	 * world 10.
	 */
	public String getSubtitle(int systemid) {
		String subtitle = "";
		switch (systemid) {
		case 1:
			subtitle = buildGlyphRun(3);
			break;
		case 2:
			subtitle = buildGlyphRun(4);
			break;
		case 3:
			subtitle = buildGlyphRun(4);
			break;
		case 4:
			subtitle = buildGlyphRun(5);
			break;
		default:
			break;
		}
		return subtitle;
	}

	public int getGridSize() {
		return gridSize;
	}

	/**
	 * Systemid 2 gives "6x6", then a newline, then a four-character run.
	 */
	public String getFullLabel(int systemId) {
		return getTitle(systemId) + "\n" + getSubtitle(systemId);
	}

	public int getDifficulty() {
		return difficulty;
	}

	public float getSpeedFactor() {
		return speedFactor;
	}

	public int getSequenceLength() {
		return sequence.length;
	}

	public int getBonus() {
		return bonus;
	}

	public long getTargetScore() {
		return targetScore;
	}

	public int getWhiteCubeCount() {
		return whiteCubeCount;
	}

	public int getTimer() {
		return timer;
	}

	public int getBlackCubeCount() {
		return blackCubeCount;
	}

	/**
	 * Null until generate runs with a grid size of 5 to 8, or until a builder is called directly.
	 */
	public int[] getLayout() {
		return layout;
	}

	public int getVariant() {
		return variant;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	/**
	 * Picks one of 24 grid size and world pairs, the same ones applyPlacement produces. generate
	 * must still run to apply them.
	 */
	public void randomize() {
		// Both draws are uniform: choice 0 to 3 picks the grid and the world offset, and number 0
		// to 5 picks the level, so choice 2 with number 3 gives grid 5 and world 14.
		int choice = (int) (Math.random() * 4);
		int number = (int) (Math.random() * 6);
		switch (choice) {
		case 0:
			gridSize = 5;
			world = number + 1;
			break;
		case 1:
			gridSize = 6;
			world = number + 1;
			break;
		case 2:
			gridSize = 5;
			world = 11 + number;
			break;
		case 3:
			gridSize = 6;
			world = 11 + number;
			break;
		}
	}

	/**
	 * For a negative world the name comes from current state: grid size 5, four items,
	 * difficulty 2, step 2 and size 3 give "Level_Special_5x5_c4_d2_f2.3". A variant outside 1 to
	 * 4 gives an empty name.
	 */
	public String getLevelFileName() {
		String fileName = "";
		if (world < 0) {
			fileName = "Level_Special_" + getDimensionLabel() + "_c"
					+ getSequenceLength() + "_d" + difficulty + "_f" + step
					+ "." + size;
		} else {
			// Variant comes from the last grid 5 or 6 builder: 1 or 2 up to world 10, 3 or 4 above
			// it. Grid 6 at world 13 gives variant 4 and levelNumber 3, so the name is
			// "Level_6_2_3".
			switch (variant) {
			case 1:
				fileName = "Level_5_1_" + levelNumber;
				break;
			case 2:
				fileName = "Level_6_1_" + levelNumber;
				break;
			case 3:
				fileName = "Level_5_2_" + levelNumber;
				break;
			case 4:
				fileName = "Level_6_2_" + levelNumber;
				break;
			default:
				break;
			}
		}
		return fileName;
	}

	/**
	 * Reads gridSize directly, not the layout length, so it reflects a setGridSize that generate
	 * has not yet applied.
	 */
	public String getDimensionLabel() {
		return formatDimension(gridSize);
	}

	public String getGlyphRun() {
		return buildGlyphRun(getSequenceLength());
	}

	/**
	 * After generate at grid 5 and world 2, this reads "5x5" and a three-character run.
	 */
	public String getDisplayText() {
		return getDimensionLabel() + "\n" + getGlyphRun();
	}
}
