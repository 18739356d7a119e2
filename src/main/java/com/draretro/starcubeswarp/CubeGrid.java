/*
 * Holds a grid of Tile cubes stored column by column, built from two-digit codes, and places their
 * 3D model nodes in rows and columns centered on the origin. It projects each cube to a screen
 * rectangle and runs propagate, a settling pass that drops cubes or groups of cubes into the cells
 * below until nothing more can move. applyMaterials calls initModelInstance on each tile and sets
 * cubeSize, which layoutCubes and projectBounds then use. Flags and speed round-trip through
 * saveState/loadState as four ints, and cube contents through saveCubes/loadCubes as 13 ints per
 * cube in the same column-major order.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.util.CubeColor;
import com.draretro.starcubeswarp.util.CubeKind;

public class CubeGrid {
    protected final int columnCount;
    protected final int rowCount;

    /**
     * Gap between neighbouring cubes as a fraction of cubeSize, so each cell step is
     * cubeSize*(gap+1); 0 makes cubes touch. moveCube uses the same factor for offsets.
     */
    float gapX;
    float gapY;
    /**
     * Starts at 2 and is replaced by the size passed to applyMaterials.
     */
    protected float cubeSize;

    /**
     * Column-major: the cube at (column, row) sits at index rowCount*column+row.
     */
    Array cubes = new Array();
    /**
     * Scratch list shared by getRow and getColumn; each call clears and refills it.
     */
    Array selected = new Array();
    private boolean moving;
    private float spacingX;
    private float spacingY;
    private float spacingZ;
    private boolean locked;
    private boolean canRotate;
    protected float moveSpeed;

    private int moveCount;
    /**
     * Turn count that applyPendingTurns consumes and then clears; saveState stores it.
     */
    private int pendingTurns;
    private boolean wrapped;

    /**
     * Builds a columns-by-rows grid from one code per cube, read column by column, so codes needs
     * at least columns*rows entries. A code of 23 gives color ordinal 3 and kind ordinal 2; a tens
     * digit or units digit past the enum sizes throws.
     */
    public CubeGrid(int[] codes, int columns, int rows, float spacingX, float spacingY, float spacingZ, boolean rotate) {
        this.columnCount = columns;
        this.rowCount = rows;

        gapX = 0f;
        gapY = 0f;
        cubeSize = 2f;
        moving = false;

        this.spacingX = spacingX;
        this.spacingY = spacingY;
        this.spacingZ = spacingZ;

        locked = false;
        canRotate = rotate;
        moveSpeed = 12f;
        moveCount = 0;
        pendingTurns = 0;
        wrapped = false;

        // Logs how many codes were supplied, which may exceed columns*rows.
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "##Grid " + codes.length);
        int p = 0;
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                Tile cube = new Tile(this, columns, rows);

                // Later lookups use getCube(column, row) with index rowCount*column+row, which
                // matches the order cubes are added here.
                cube.setColumn(column);
                cube.setRow(row);

                // Units digit selects the color, tens digit the kind
                int colorId = codes[p] % 10;
                int kindId = codes[p] / 10;

                // Every cube starts with a zero offset.
                cube.init(CubeColor.values()[colorId], CubeKind.values()[kindId], 0f);

                cubes.add(cube);
                p++;
            }
        }
    }

    /**
     * Marks every cube in the array whose group id equals id as revealed, so a whole group is
     * fixed together.
     */
    private void selectGroup(int id, Array array) {
        int i = array.size;
        for (int k = 0; k < i; k++) {
            Tile cube = (Tile) array.get(k);
            if (cube.getGroupId() == id)
                cube.setRevealed(true);
        }
    }

    public boolean canRotate() {
        return canRotate;
    }

    public boolean isLocked() {
        return locked;
    }

    public float getSpacingX() {
        return spacingX;
    }

    public float getSpacingY() {
        return spacingY;
    }

    public float getSpacingZ() {
        return spacingZ;
    }

    /**
     * Centers the grid on the origin: with columnCount=4, cubeSize=2, gapX=0, x runs -3, -1, 1, 3.
     * Each model transform is recalculated after its position changes.
     */
    public void layoutCubes() {
        Vector3 position = new Vector3();

        for (int i = 0; i < columnCount; i++) {
            for (int j = 0; j < rowCount; j++) {
                // translation is the node's own vector, so writing to it moves the cube directly;
                // calculateTransforms must follow for the change to show.
                position = getCube(i, j).modelInstance.getNode("Cube").translation;
                position.x = i * cubeSize * (gapX + 1f) - columnCount * cubeSize * (gapX + 1f) / 2f + cubeSize * (gapX + 1f) / 2f;
                // Same centering as x: with rowCount=3, cubeSize=2, gapY=0.5 the step is 3 and y
                // runs -3, 0, 3.
                position.y = j * cubeSize * (gapY + 1f) - rowCount * cubeSize * (gapY + 1f) / 2f + cubeSize * (gapY + 1f) / 2f;

                getCube(i, j).modelInstance.calculateTransforms();
            }
        }
    }

    /**
     * Redraws each colored cube from its color and kind ordinals; cubes without color are left
     * untouched.
     */
    public void applyBaseStates() {
        Tile cube;
        int l = cubes.size;

        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);
            if (cube.hasColor()) {
                cube.refreshTexture(cube.getColor().ordinal(), cube.getKind().ordinal());
            }
        }
    }

    /**
     * True when no cube has a color, which includes a grid with no cubes.
     */
    public boolean isSolved() {
        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);
            if (cube.hasColor())
                return false;
        }
        return true;
    }

    public boolean hasEmptyCube() {
        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);
            if (!cube.hasColor())
                return true;
        }
        return false;
    }

    /**
     * Counts cubes with a color; an empty grid gives 0.
     */
    public int countColored() {
        int count = 0;
        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);
            if (cube.hasColor())
                count++;
        }
        return count;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public Array getCubes() {
        return cubes;
    }

    /**
     * Only rotatable grids redraw, and only colored cubes whose kind ordinal is above 0 and that
     * are neither blocked nor lit. The count is cleared in every case, so turns queued on a grid
     * that cannot rotate are dropped.
     */
    public void applyPendingTurns() {
        Tile cube;

        if (canRotate() && pendingTurns != 0) {
            int n = cubes.size;
            for (int i = 0; i < n; i++) {
                cube = (Tile) cubes.get(i);
                if (cube.hasColor() && cube.getKind().ordinal() > 0 && !cube.isBlocked() && !cube.isLit()) {
                    cube.refreshTexture(
                            cube.getColor().ordinal(),
                            cube.getKind().ordinal(),
                            pendingTurns
                    );
                }
            }
        }
        pendingTurns = 0;
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public int[] saveState() {
        int[] state = new int[4];

        state[0] = (moving ? 1 : 0);
        // Speed is stored in thousandths and truncated: 12.3456 is saved as 12345 and loadState
        // gives back 12.345.
        state[1] = (int) (moveSpeed * 1000f);
        state[2] = pendingTurns;
        state[3] = (wrapped ? 1 : 0);

        return state;
    }

    public int[] saveCubes() {
        // Room for 13 ints per cube, the block size loadCubes reads back, so serialize must
        // produce 13 ints for each cube for the two to line up.
        int[] stream = new int[columnCount * 13 * rowCount];

        int q = 0;
        for (int column = 0; column < columnCount; column++) {
            for (int row = 0; row < rowCount; row++) {
                Tile cube = getCube(column, row);
                int[] temp = cube.serialize();
                for (int p = 0; p < temp.length; p++) {
                    stream[q] = temp[p];
                    q++;
                }
            }
        }

        return stream;
    }

    /**
     * Returns index minus one with no lower limit, so 0 gives -1; stepBackRow and stepBackCol
     * behave the same.
     */
    public int stepBack(int index) {
        return index - 1;
    }

    public void setMoveSpeed(float speed) {
        moveSpeed = speed;
    }

    /**
     * Rotates each cube about z by angle, then moves it by the grid spacing when withOffset is set.
     */
    public void translateAll(float angle, boolean withOffset) {
        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);
            // setFromEulerAngles rebuilds the whole matrix and drops any earlier translation, so
            // the offset has to be set again afterwards.
            cube.modelInstance.transform.setFromEulerAngles(0, 0, angle);

            if (withOffset)
                cube.modelInstance.transform.setTranslation(spacingX, spacingY, spacingZ);
        }
    }

    /**
     * flag picks the direction: a call with (1, 0, 0, true) followed by the same call with false
     * returns the cube to where it was.
     */
    public void nudgeCube(int column, int row, float x, float y, float z, boolean flag) {
        Vector3 position = getCube(column, row).modelInstance.getNode("Cube").translation;

        if (flag) {
            position.x += x;
            position.y += y;
            position.z += z;
        } else {
            position.x -= x;
            position.y -= y;
            position.z -= z;
        }

        getCube(column, row).modelInstance.calculateTransforms();
    }

    /**
     * Null sides or faces skip those sprites, while the textures are always applied; cubeSize
     * changes only after every tile has been set up.
     */
    public void applyMaterials(Model model, float size, ColorAttribute[] sides, ColorAttribute[] faces, com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute[] textures) {
        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);
            cube.initModelInstance(model);

            if (sides != null)
                cube.setFrontSprites(sides);

            if (faces != null)
                cube.setBackSprites(faces);

            cube.setTextures(textures);
        }
        cubeSize = size;
    }

    /**
     * Uses divisors of 1 and no mirroring.
     */
    public void projectBounds(com.badlogic.gdx.graphics.PerspectiveCamera camera, boolean allCorners, boolean fullViewport, float x, float y, float w, float h) {
        projectBounds(camera, allCorners, fullViewport, x, y, w, h, 1f, 1f, 1f);
    }

    public void projectBounds(com.badlogic.gdx.graphics.PerspectiveCamera camera, boolean allCorners, boolean fullViewport, float x, float y, float w, float h, float divX, float divY, float divZ) {
        projectBounds(camera, allCorners, fullViewport, x, y, w, h, divX, divY, divZ, false);
    }

    /**
     * For each cube, shifts its node by the offset scaled by cubeSize/div, projects the corners of
     * its bounding box to screen space, and writes the min/max rectangle into the tile's bounds.
     * The shift is undone at the end. For example, offsetY 0.5 with cubeSize 2 and divY 1 lifts
     * the node by 1 during measurement.
     */
    public void projectBounds(com.badlogic.gdx.graphics.PerspectiveCamera camera, boolean allCorners, boolean fullViewport, float x, float y, float w, float h, float divX, float divY, float divZ, boolean mirrored) {
        Vector3 position = new Vector3();
        com.badlogic.gdx.math.collision.BoundingBox boundingBox = new com.badlogic.gdx.math.collision.BoundingBox();

        Vector3 boundsMin = new Vector3();
        Vector3 boundsMax = new Vector3();
        Vector3 corners[] = new Vector3[8];
        for (int i = 0; i < 8; i++)
            corners[i] = new Vector3();

        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            //Update matrices for current cube model
            cube = (Tile) cubes.get(i);
            // The node's own translation is edited in place, so the shift below moves the real
            // model until it is undone.
            position = cube.modelInstance.getNode("Cube").translation;
            position.x += cube.getOffsetX() * cubeSize / divX;
            position.y += cube.getOffsetY() * cubeSize / divY;
            position.z += cube.getOffsetZ() * cubeSize / divZ;
            cube.modelInstance.calculateTransforms();

            //Obtain model bounding box
            cube.modelInstance.calculateBoundingBox(boundingBox);

            //Collect bounding-box points
            boundingBox.getCorner000(corners[0]);
            boundingBox.getCorner100(corners[1]);
            boundingBox.getCorner110(corners[2]);
            boundingBox.getCorner010(corners[3]);
            boundingBox.getCorner001(corners[4]);
            boundingBox.getCorner101(corners[5]);
            boundingBox.getCorner111(corners[6]);
            boundingBox.getCorner011(corners[7]);

            // boundsMin and boundsMax are reused across cubes, so these flags let the first
            // counted corner overwrite them. If no corner passes the depth test, they keep the
            // previous cube's values, or zero for the first cube.
            boolean maxXSet = false, maxYSet = false;
            boolean minXSet = false, minYSet = false;

            //Evaluate model coordinates and update output boundaries
            for (Vector3 v : corners) {
                //Only corners beyond the depth threshold count, unless forced
                if (v.z > spacingZ || allCorners) {
                    //Project corner to screen coordinates
                    if (fullViewport)
                        camera.project(v);
                    else
                        camera.project(v, x, y, w, h);

                    if (!minXSet || boundsMin.x > v.x) {
                        boundsMin.x = v.x;
                        minXSet = true;
                    }

                    if (!minYSet || boundsMin.y > v.y) {
                        boundsMin.y = v.y;
                        minYSet = true;
                    }

                    if (!maxXSet || boundsMax.x < v.x) {
                        boundsMax.x = v.x;
                        maxXSet = true;
                    }

                    if (!maxYSet || boundsMax.y < v.y) {
                        boundsMax.y = v.y;
                        maxYSet = true;
                    }
                }
            }

            // Invert axes!
            if (mirrored) {
                // Reflects the rectangle across the viewport: with x=0, w=800, min 100 and max
                // 160, the left edge becomes 800-100-60 = 640 and the width stays 60.
                cube.getBounds().x = (x + w) - boundsMin.x - (boundsMax.x - boundsMin.x);
                cube.getBounds().y = (y + h) - boundsMin.y - (boundsMax.y - boundsMin.y);
                cube.getBounds().width = boundsMax.x - boundsMin.x;
                cube.getBounds().height = boundsMax.y - boundsMin.y;
            } else {
                cube.getBounds().x = boundsMin.x;
                cube.getBounds().y = boundsMin.y;
                cube.getBounds().width = boundsMax.x - boundsMin.x;
                cube.getBounds().height = boundsMax.y - boundsMin.y;
            }

            // Undoes the earlier shift and recomputes transforms, so the node returns to its
            // laid-out position.
            position = cube.modelInstance.getNode("Cube").translation;
            position.x -= cube.getOffsetX() * cubeSize / divX;
            position.y -= cube.getOffsetY() * cubeSize / divY;
            position.z -= cube.getOffsetZ() * cubeSize / divZ;
            cube.modelInstance.calculateTransforms();
        }
    }

    /**
     * Clears the revealed flag on every given cube, so grounding is worked out again from nothing.
     */
    protected void deselectAll(Array solids) {
        Tile cube;
        int n = solids.size;
        for (int i = 0; i < n; i++) {
            cube = (Tile) solids.get(i);
            cube.setRevealed(false);
        }
    }

    /**
     * Redraws target with the blueprint's color, kind and level; target's own fields are not
     * changed here.
     */
    public void copyCubeKind(Tile blueprint, Tile target) {
        target.refreshTexture(
                blueprint.getColor().ordinal(),
                blueprint.getKind().ordinal(),
                blueprint.getLevel()
        );
    }

    /**
     * Destination takes start's color, kind, group data and offset, plus dx/dy cells scaled by the
     * gap factor. With dy=1, gapY=0 and start offsetY 0.5, the new offsetY is 1.5. start is reset
     * last because every value above is read from it.
     */
    public void moveCube(Tile start, Tile destination, int dx, int dy, boolean copyKind) {
        CubeColor color = start.getColor();
        CubeKind kind = start.getKind();

        float offsetX = dx * (gapX + 1f) + start.getOffsetX();
        float offsetY = dy * (gapY + 1f) + start.getOffsetY();

        destination.init(color, kind, offsetX, offsetY, start.getOffsetZ());
        destination.setGroupId(start.getGroupId());
        destination.setPreviousGroupSize(start.getPreviousGroupSize());
        destination.setGroupSize(start.getGroupSize());

        if (copyKind)
            copyCubeKind(start, destination);
        start.reset();
    }

    /**
     * Moves one row toward getDown, adding one cell to the vertical offset.
     */
    public void moveCube(Tile start, Tile destination, boolean copyKind) {
        moveCube(start, destination, 0, 1, copyKind);
    }

    /**
     * Repeats until nothing moves. In group mode, groups with a group id above 0 that rest on the
     * bottom, on a fixed cube or are gray are revealed one at a time, and any loose group cube
     * drops one row. Otherwise single colored cubes fall into empty cells below. With force set,
     * returns true on the first possible move without moving anything. Returns whether anything
     * moved.
     */
    public boolean propagate(boolean groupMode, boolean force, Array solids, boolean copyKind) {
        Tile cube;
        boolean changed = true, fixed, moved = false;

        // Revealed flags from an earlier call would otherwise count as fixed support.
        if (groupMode)
            deselectAll(solids);

        while (changed) {
            // Fix in place every group that rests on the bottom, on a fixed cube or is gray
            fixed = false;
            if (groupMode) {
                int n = solids.size;
                for (int l = 0; l < n; l++) {
                    cube = (Tile) solids.get(l);

                    // isAtBottom is tested before getDown, so the short-circuit never asks a
                    // bottom-row cube for its neighbour below.
                    if (!cube.isRevealed() &&
                            cube.getGroupId() > 0 &&
                            (cube.isAtBottom() ||
                                    cube.getDown().isRevealed() ||
                                    cube.getColor() == CubeColor.GRAY)) {

                        selectGroup(cube.getGroupId(), solids);
                        fixed = true;
                        // Only one group is fixed per pass; changed stays true, so the loop runs
                        // again and fixes groups resting on the newly fixed one.
                        break;
                    }
                }
            }

            // Cubes fall only once a pass fixes no further group.
            if (!fixed) {
                changed = false;
                int n = solids.size;
                for (int l = 0; l < n; l++) {
                    cube = (Tile) solids.get(l);
                    if (groupMode) {
                        // Again isAtBottom comes first, so getDown is reached only for cubes with
                        // a row beneath them; gray cubes and gray or revealed cells below block
                        // the drop.
                        if (!cube.isAtBottom()
                                && cube.getColor() != CubeColor.GRAY
                                && cube.getDown().getColor() != CubeColor.GRAY
                                && cube.hasColor() && !cube.isRevealed()
                                && cube.getGroupId() > 0 && !cube.getDown().isRevealed()) {

                            if (force) {
                                return true;
                            }
                            moveCube(cube, cube.getDown(), copyKind);
                            changed = true;
                            moved = true;
                        }
                    } else if (cube.hasColor() && !cube.isAtBottom() && !cube.getDown().hasColor()) {
                        if (force) {
                            return true;
                        }
                        moveCube(cube, cube.getDown(), copyKind);
                        changed = true;
                        moved = true;
                    }
                }

                // After any fall in group mode, all reveals are cleared so the next pass rebuilds
                // grounding from the new positions.
                if (changed && groupMode)
                    deselectAll(solids);
            }
        }
        return moved;
    }

    public int stepBackRow(int index) {
        return index - 1;
    }

    /**
     * Expects the four ints written by saveState, in the same order.
     */
    public void loadState(int[] state) {
        moving = (state[0] != 0);
        moveSpeed = (float) state[1] / 1000f;
        pendingTurns = state[2];
        wrapped = (state[3] != 0);
    }

    /**
     * trial is passed as force, so a trial run reports whether a move exists without moving
     * anything.
     */
    public boolean solveAll(boolean groupMode, boolean trial) {
        return propagate(groupMode, trial, cubes, true);
    }

    public int stepBackCol(int index) {
        return index - 1;
    }

    public Tile getCube(int column, int row) {
        // Only upper bounds are checked: with rowCount 3, (2, 1) gives index 7, and a column equal
        // to columnCount returns null.
        if (column < columnCount && row < rowCount)
            return (Tile) cubes.get(rowCount * column + row);
        return null;
    }

    /**
     * Shifts every node by the grid spacing; true adds it and false subtracts it, so the two calls
     * cancel out.
     */
    public void moveAll(boolean flag) {
        Vector3 v = new Vector3();

        Tile cube;
        int l = cubes.size;
        for (int i = 0; i < l; i++) {
            cube = (Tile) cubes.get(i);

            v = cube.modelInstance.getNode("Cube").translation;

            if (flag) {
                v.x += spacingX;
                v.y += spacingY;
                v.z += spacingZ;
            } else {
                v.x -= spacingX;
                v.y -= spacingY;
                v.z -= spacingZ;
            }
            cube.modelInstance.calculateTransforms();
        }
    }

    /**
     * Reads 13 ints per cube in the same order that saveCubes writes them. The temp
     * buffer is reused, so deserialize must copy it rather than keep it.
     */
    public void loadCubes(int[] stream) {
        int[] temp = new int[13];
        int q = 0;
        for (int column = 0; column < columnCount; column++) {
            for (int row = 0; row < rowCount; row++) {
                for (int p = 0; p < temp.length; p++) {
                    temp[p] = stream[q];
                    q++;
                }
                // Cubes are filled in the same column-then-row order saveCubes used.
                Tile cube = getCube(column, row);
                cube.deserialize(temp);
            }
        }
    }

    public void setMoving(boolean value) {
        moving = value;
    }

    public void setWrapped(boolean value) {
        wrapped = value;
    }

    /**
     * Always moves cubes, unlike a trial run of solveAll.
     */
    public boolean trySolve(boolean groupMode) {
        return propagate(groupMode, false, cubes, true);
    }

    public void setMoveCount(int count) {
        moveCount = count;
    }

    /**
     * Returns the shared selected list, so a later getRow or getColumn call replaces what this one
     * returned.
     */
    public Array getRow(int row) {
        if (selected.size > 0) selected.clear();

        for (int i = 0; i < columnCount; i++)
            selected.add(getCube(i, row));

        return selected;
    }

    public Array getColumn(int column) {
        if (selected.size > 0) selected.clear();

        for (int i = 0; i < rowCount; i++)
            selected.add(getCube(column, i));

        return selected;
    }

    public void setPendingTurns(int turns) {
        pendingTurns = turns;
    }

    /**
     * The controller reports the grid's id, its working state (true while a move is worked out),
     * whether it is in play and the start animation's progress (0..1). No grid reads them back, so
     * the plain grid keeps none of them; ArcadeGrid acts on the working state.
     */
    public void setId(int id) {
    }

    public void setWorking(boolean working) {
    }

    public void setActive(boolean active) {
    }

    public void setProgress(float progress) {
    }
}
