/*
 * Holds one cube of a CubeGrid board: its color, kind, level, grid position, per-cube flags and
 * animation offsets, plus the ModelInstance that draws it. init and reset prepare a tile for
 * reuse, and serialize and deserialize turn its game state into a 13-int array and back.
 * refreshTexture and updateSprites set material attributes from sprite and texture arrays, using
 * indexes computed by the board. decayOffsets moves the offsets toward zero, renderAt sets the
 * base transform and applyOffsets adds the offsets scaled by the board's cube size. Neighbor
 * lookups go back through the board by column and row.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.Model;
import com.draretro.starcubeswarp.util.CubeColor;
import com.draretro.starcubeswarp.util.CubeKind;

public class Tile {
	public com.badlogic.gdx.graphics.g3d.ModelInstance modelInstance;
	private final CubeGrid board;

	/**
	 * Set only by setFrontSprites and setBackSprites; refreshTexture reads these flags to decide
	 * which sprite arrays it may index.
	 */
	private boolean hasFrontSprites = false;
	private boolean hasBackSprites = false;
	private ColorAttribute[] frontSprites;
	private ColorAttribute[] backSprites;

	private int groupId;
	boolean revealed;

	private int groupSize;
	private int previousGroupSize;

	/**
	 * Stored scaled by 1000 when positive; tickDelay counts it down, and a negative value is never
	 * counted down.
	 */
	private int delay;
	private boolean hovered;
	private int state;
	private boolean lit;
	private boolean blocked;
	private boolean highlighted;
	/**
	 * Copied from board.cubeSize at construction; applyOffsets multiplies each offset by it.
	 */
	private final float scale;

	/**
	 * Set through setRow and setColumn; edge checks and neighbor lookups use them, with row 0 at
	 * the bottom.
	 */
	int row;
	int column;
	CubeColor color;
	CubeKind kind;
	com.badlogic.gdx.math.Rectangle bounds;

	/**
	 * Grid size given at construction; only the right and up edge checks read these.
	 */
	private final int columnCount;
	private final int rowCount;
	private com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute[] textures;

	/**
	 * Set to 1 by init; the refresh overloads without a level argument reuse the stored value.
	 */
	private int level;

	/**
	 * Offsets in cube-size units, moved toward zero by decayOffsets.
	 */
	float offsetX;
	float offsetY;
	float offsetZ;

	/**
	 * Only counters and flags are set here; color and kind stay null until init, and
	 * modelInstance, sprites and textures until their setters, so init must run before packKind,
	 * isColored or refreshTexture.
	 */
	public Tile(CubeGrid board, int columns, int rows) {
		this.board = board;
		this.columnCount = columns;
		this.rowCount = rows;
		this.scale = this.board.cubeSize;
		bounds = new com.badlogic.gdx.math.Rectangle();

		this.groupSize = 1;
		this.previousGroupSize = 1;
		this.delay = 0;
		this.hovered = false;
		this.state = 0;
		this.lit = false;
		this.blocked = false;
		this.highlighted = false;
	}

	public boolean isRevealed() {
		return revealed;
	}

	public int getGroupSize() {
		return groupSize;
	}

	public int getPreviousGroupSize() {
		return previousGroupSize;
	}

	public int getDelay() {
		return delay;
	}

	public boolean isHovered() {
		return hovered;
	}

	public int getState() {
		return state;
	}

	public boolean isLit() {
		return lit;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public int getLevel() {
		return level;
	}

	// color in the units digit, kind in the tens
	public byte packKind() {
		// For example color ordinal 3 and kind ordinal 2 pack to 23; deserialize reverses this
		// with % 10 and / 10, which round-trips only while the color ordinal is below 10.
		return (byte) (color.ordinal() + (kind.ordinal() * 10));
	}

	/**
	 * The order here must match the indexes read by deserialize. offsetY is kept to five decimals
	 * as an int, so 0.123456 becomes 12345 and reads back as 0.12345; offsetX, offsetZ, row and
	 * column are not included.
	 */
	public int[] serialize() {
		return new int[] { 
				groupId, 
				revealed?1:0, 
				groupSize, 
				previousGroupSize, 
				delay, 
				hovered?1:0,
				state,
				level,
				lit?1:0,
				blocked?1:0,
				highlighted?1:0, 
				packKind(), 
				(int)(offsetY * 100000)};

	}

	public CubeColor getColor() {
		return color;
	}

	public void init(CubeColor color, CubeKind kind, float startingOffsetY) {
		// The x and z offsets become 0, and only the vertical start offset is set.
		init(color, kind, 0, startingOffsetY, 0);
	}

	/**
	 * Clears every per-cube flag, sets both group sizes to 1 and the level to 1, so a reused tile
	 * carries no state from its previous cube.
	 */
	public void init(CubeColor color, CubeKind kind, float ox, float oy, float oz) {
		this.color = color;
		this.kind = kind;
		this.offsetX = ox;
		this.offsetY = oy;
		this.offsetZ = oz;
		this.setGroupId(0);
		this.setPreviousGroupSize(1);
		this.setGroupSize(1);
		this.setDelay(0);
		setHovered(false);
		setState(0);
		setLit(false);
		setBlocked(false);
		setHighlighted(false);
		setRevealed(false);
		this.level = 1;
	}


	public void setFrontSprites(ColorAttribute[] frontSprites) {
		hasFrontSprites = true;
		this.frontSprites = frontSprites;
	}

	public void setRevealed(boolean revealed) {
		this.revealed = revealed;
	}

	public void initModelInstance(Model model) {
		modelInstance = new com.badlogic.gdx.graphics.g3d.ModelInstance(model);
	}


	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * setFromEulerAngles replaces the whole transform, so any offset applied before this call is
	 * lost; applyOffsets has to come after it.
	 */
	public void renderAt(float angle, boolean withOffset) {
		modelInstance.transform.setFromEulerAngles(0f, 0f, angle);
		if (withOffset)
			modelInstance.transform.setTranslation(board.getSpacingX(), board.getSpacingY(), board.getSpacingZ());
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void refreshTexture(int colorId, int kindId) {
		refreshTexture(colorId, kindId, this.level);
	}

	public void refreshTexture(int colorId, int kindId, int level) {
		refreshTexture(colorId, kindId, level, false);
	}

	public void refreshTexture(int colorId, int kindId, int level, boolean cachedOnly) {
		// cachedOnly skips the work only when color, kind and level all match the tile's current
		// values; any difference forces a full refresh.
		if (cachedOnly) {
			if (colorId != getColor().ordinal())
				cachedOnly = false;
			if (kindId != getKind().ordinal())
				cachedOnly = false;
			if (level != this.level)
				cachedOnly = false;
		}

		if (!cachedOnly) {

			// The level is stored before the locked check, so it is kept on a locked board as
			// well.
			this.level = level;
			if (board.isLocked()) {
				updateSprites(colorId, kindId);
			} else {
				// With rotation and a positive level, the front sprite index is stepBack(8)
				// whatever the color; otherwise it is stepBack(colorId + 8).
				if (hasFrontSprites) {
					if (board.canRotate() && level > 0)
						((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(frontSprites[board.stepBack(8)]);
					else
						((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(frontSprites[board.stepBack(colorId + 8)]);
				}
				if (hasBackSprites) {
					((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(backSprites[board.stepBack(colorId + 8)]);
				}

				if (hasFrontSprites) {
					// With rotation and a positive level the texture index is colorId - 1 + 8 *
					// stepBackCol(kindId), so colorId 3 with a column step of 2 gives 18; at level
					// 0 or below it is slot 7 of that block of eight. Without rotation stepBackRow
					// alone picks it.
					if (board.canRotate()) {
						if (level > 0) {
							((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(textures[colorId - 1 + (board.stepBackCol(kindId) * 8)]);
						} else {
							((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(textures[(board.stepBackCol(kindId) * 8) + 7]);
						}
					} else {
						((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(textures[board.stepBackRow(kindId)]);
					}
				} else {
					// Without front sprites, level 0 or below adds 32 to the same index, so
					// colorId 3 with a column step of 2 gives 2 + 32 + 16 = 50.
					if (board.canRotate()) {
						if (level > 0) {
							((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(textures[colorId - 1 + (board.stepBackCol(kindId) * 8)]);
						} else {
							((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(textures[(colorId - 1 + 32) + (board.stepBackCol(kindId) * 8)]);
						}
					} else {
						((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(textures[board.stepBackRow(kindId)]);
					}
				}
			}
		}
	}

	/**
	 * Expects the 13-value layout written by serialize; offsetX and offsetZ keep whatever values
	 * they had.
	 */
	public void deserialize(int[] data) {
		groupId = data[0];
		revealed = data[1]!=0;
		groupSize = data[2];
		previousGroupSize = data[3];
		delay = data[4];
		hovered = data[5]!=0;
		state = data[6];
		level = data[7];
		lit = data[8]!=0;
		blocked = data[9]!=0;
		highlighted = data[10]!=0;
		color = CubeColor.values()[data[11] % 10];
		kind = CubeKind.values()[data[11] / 10];
		offsetY = (float)data[12] / 100000f;
	}

	public void setTextures(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute[] textures) {
		this.textures = textures;
	}

	public CubeKind getKind() {
		return kind;
	}

	public void setBackSprites(ColorAttribute[] backSprites) {
		this.hasBackSprites = true;
		this.backSprites = backSprites;
	}

	public void setHovered(boolean hovered) {
		this.hovered = hovered;
	}

	/**
	 * Each axis moves toward zero by amount and is clamped so it never overshoots: offsetY 0.3
	 * with amount 0.5 becomes 0, and -0.3 with amount 0.2 becomes -0.1.
	 */
	public void decayOffsets(float amount) {
		if (offsetX > 0) {
			offsetX -= amount;
			if (offsetX < 0) {
				offsetX = 0;
			}
		} else if (offsetX < 0) {
			offsetX += amount;
			if (offsetX > 0) {
				offsetX = 0;
			}
		}

		if (offsetY > 0) {
			offsetY -= amount;
			if (offsetY < 0) {
				offsetY = 0;
			}
		} else if (offsetY < 0) {
			offsetY += amount;
			if (offsetY > 0) {
				offsetY = 0;
			}
		}

		if (offsetZ > 0) {
			offsetZ -= amount;
			if (offsetZ < 0) {
				offsetZ = 0;
			}
		} else if (offsetZ < 0) {
			offsetZ += amount;
			if (offsetZ > 0) {
				offsetZ = 0;
			}
		}
	}

	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * Used on a locked board. Material 0 gets the front sprite at stepBack(colorId) and material 1
	 * the one at stepBack(colorId + 8), then a texture picked as in refreshTexture. frontSprites
	 * is read without a hasFrontSprites check, so it must be set first.
	 */
	public void updateSprites(int colorId, int kindId) {
		((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(0)).set(frontSprites[board.stepBack(colorId)]);
		((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(1)).set(frontSprites[board.stepBack(colorId + 8)]);

		if (board.canRotate())
			((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(1)).set(textures[colorId - 1 + (board.stepBackCol(kindId) * 8)]);
		else
			((com.badlogic.gdx.graphics.g3d.Material) modelInstance.materials.get(1)).set(textures[board.stepBackRow(kindId)]);
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setLit(boolean b) {
		this.lit = b;
	}

	/**
	 * setDelay(200) stores 200000; at deltaTime 0.016 each tick removes 16000, so after 12 ticks
	 * 8000 is left and the 13th drops it below 1000 to 0. All 13 calls return true and later calls
	 * return false. A negative delay returns true on every call.
	 */
	public boolean tickDelay(float deltaTime) {

		boolean delayed;

		if (delay > 0) {
			delay -= (int) (1000000f * deltaTime);
			if (delay < 1000)
				delay = 0;
			delayed = true;
		} else if (delay < 0) {
			delayed = true;
		} else {
			delayed = false;
		}

		return delayed;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setBlocked(boolean b) {
		this.blocked = b;
	}

	public void setGroupSize(int size) {
		this.groupSize = size;
	}

	public float getOffsetZ() {
		return offsetZ;
	}

	public void setHighlighted(boolean b) {
		this.highlighted = b;
	}

	public void setPreviousGroupSize(int size) {
		this.previousGroupSize = size;
	}

	public boolean hasOffset() {
		return offsetX != 0 || offsetY != 0 || offsetZ != 0;
	}

	/**
	 * Scaling by 1000 against tickDelay's 1,000,000 per second makes a positive argument count as
	 * milliseconds; zero and negative values are stored unchanged.
	 */
	public void setDelay(int delay) {
		if (delay > 0)
			this.delay = delay * 1000;
		else
			this.delay = delay;
	}

	public com.badlogic.gdx.math.Rectangle getBounds() {
		return bounds;
	}

	public void setState (int state) {
		this.state = state;
	}

	public float getCenterX() {
		return bounds.getX() + bounds.getWidth() / 2;
	}

	public float getCenterY() {
		return bounds.getY() + bounds.getHeight() / 2;
	}

	/**
	 * translate works in the frame set by renderAt, scaled by cube size: offsetY 0.5 with scale 2
	 * moves the cube 1 unit.
	 */
	public void applyOffsets() {
		modelInstance.transform.translate(scale * offsetX, scale * offsetY, scale * offsetZ);
	}

	public boolean hasKind() {
		return getKind() != CubeKind.NONE;
	}

	public boolean isColored() {
		// NONE counts as colored here, since only WHITE and GRAY are excluded.
		return getColor() != CubeColor.WHITE && getColor() != CubeColor.GRAY;
	}

	public boolean hasColor() {
		return getColor() != CubeColor.NONE;
	}

	public boolean isAtBottom() {
		return getRow() == 0;
	}

	public void reset() {
		offsetX = 0;
		offsetY = 0;
		offsetZ = 0;
		// init with NONE and a zero offset already zeroes the offsets, clears the flags and sets
		// level 1; the setters below clear the same flags again.
		init(CubeColor.NONE, CubeKind.NONE, 0);
		setGroupId(0);
		setRevealed(false);
		setBlocked(false);
		setDelay(0);
		setState(0);
		setLit(false);
		setHovered(false);
		setHighlighted(false);
	}

	/**
	 * Edge checks use the constructor's grid size: column 0 has no left neighbor, column
	 * columnCount - 1 has no right neighbor, and row rowCount - 1 has no up neighbor.
	 */
	public boolean hasLeftNeighbor() {
		return getColumn() != 0;
	}

	public boolean hasRightNeighbor() {
		return getColumn() != columnCount - 1;
	}

	public boolean hasUpNeighbor() {
		return getRow() != rowCount -1;
	}
	public boolean hasDownNeighbor() {
		return getRow() != 0;
	}

	public Tile getLeft() {
		// The adjacent lookups pass column or row plus or minus one to the board without an edge
		// check; the has...Neighbor methods tell whether that position is inside the grid.
		return this.board.getCube(column - 1, row);
	}
	public Tile getRight() {
		return this.board.getCube(column + 1, row);
	}
	public Tile getUp() {
		return this.board.getCube(column, row + 1);
	}
	public Tile getDown() {
		return this.board.getCube(column, row - 1);
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
