/*
 * Holds one level's settings in public fields: row and column arrays, per-kind id arrays, seven
 * layer grids, wall and item flags, limits, counters and metadata. checksum folds every field
 * except rating into one int by adding or subtracting each value plus 4, times a weight that grows
 * by one per value. The result therefore depends on field order, on each array's length and on
 * each element. The constructor allocates only the seven-slot layerGrids outer array. Every array
 * field, including each layer slot, must be set to a non-null array before checksum, which
 * otherwise throws NullPointerException.
 */
package com.draretro.starcubeswarp.util;

public class LevelData {
    public int[] upperLeftRows;
    public int[] upperRightRows;
    public int[] lowerLeftRows;
    public int[] lowerRightRows;
    public int[] leftColumns;
    public int[] rightColumns;
    public int topPadding;
    public int bottomPadding;

    public boolean hasLeftWall;
    public boolean hasRightWall;
    public boolean hasTopWall;
    public boolean hasBottomWall;
    public boolean hasSpawnPoint;
    public boolean hasExit;
    public boolean hasKey;
    public boolean hasBomb;

    public int width;
    public int height;
    public int rowCount;
    public int columnCount;
    public int depth;

    /**
     * checksum casts these to int, truncating toward zero, so 1.0 and 1.9 give the same checksum,
     * as do 0.4 and -0.4.
     */
    public float gravityX;
    public float gravityY;


    public int moveLimit;
    public int health;
    public int scoreTarget;
    public int bonusCount;
    public int lives;
    public int stars;
    public int attempts;
    public int completedMoves;

    public int difficulty;
    /**
     * rating is the only field that checksum leaves out, so changing it leaves the checksum the
     * same.
     */
    public int rating;
    public int versionNumber;
    /**
     * Enters checksum as eight signed bytes from ByteCodec.longToBytes, not as one number.
     */
    public long creationTime;
    public int exitIndex;

    public int[] ballIds;
    public int[] starIds;
    public int[] gemIds;
    public int[] keyIds;
    public int[] tileIds;
    public int[] wallIds;
    public int[] floorIds;
    /**
     * Seven slots. checksum walks exactly indexes 0 to 6, so the size set in the constructor and
     * that loop bound must stay equal.
     */
    public int[][] layerGrids;
    public int[] trapIds;
    public int[] teleportIds;
    public int[] boosterIds;
    public int[] enemyIds;
    public int[] mineIds;
    public int[] crateIds;
    public int[] lampIds;
    public int[] waterIds;
    public int[] lavaIds;
    public int[] iceIds;
    public int[] sandIds;
    public int[] switchIds;
    public int[] doorIds;
    public int[] blockIds;
    public int[] ropeIds;
    public int[] spikeIds;
    public int[] coinIds;
    public int colorCount;
    public int startLayer;


    public int levelId;

    public boolean isHidden;

    public boolean isLocked;
    public int rotations;
    public int mirrorCount;
    public int[] portalIds;

    /**
     * Slot arrays stay null until assigned. An empty array is fine for checksum and adds nothing,
     * while null throws.
     */
    public LevelData() {
        layerGrids = new int[7][];
    }

    /**
     * Weighted checksum over all fields: every value gets the next weight
     * and is alternately added or subtracted.
     */
    public int checksum() {
        // Each term has the form (v + 2) * w + 2 * w, which equals (v + 4) * w. Here levelId
        // through depth take weights 1 to 6 with signs +, -, +, -, +, -. With all six at 0 the sum
        // is 4 - 8 + 12 - 16 + 20 - 24 = -12. Arithmetic is plain int, so large values wrap
        // silently.
        int sum = (this.levelId + 2) * 1 + 2 - ((this.width + 2) * 2 + 4) + ((this.height + 2) * 3 + 6) - ((this.rowCount + 2) * 4 + 8) + ((this.columnCount + 2) * 5 + 10) - ((this.depth + 2) * 6 + 12);
        // Weight 7 continues after depth's 6. From here it rises once per scalar and once per
        // array element, so every later weight depends on the lengths of all earlier arrays.
        int weight = 7;
        // All elements of one array share a sign, and the sign flips between fields, not between
        // elements. With ballIds {5, 9} this adds 9 * 7 = 63 and 13 * 8 = 104, and starIds then
        // begins at weight 9.
        for (int index = 0; index < this.ballIds.length; index++) {
            sum += (this.ballIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.starIds.length; index++) {
            sum -= (this.starIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.gemIds.length; index++) {
            sum += (this.gemIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.keyIds.length; index++) {
            sum -= (this.keyIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        // exitIndex is added, and the tileIds loop below is added as well, so the plus/minus
        // pattern shifts by one from here on.
        sum += (this.exitIndex + 2) * weight + 2 * weight;
        weight++;
        for (int index = 0; index < this.tileIds.length; index++) {
            sum += (this.tileIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.wallIds.length; index++) {
            sum -= (this.wallIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.floorIds.length; index++) {
            sum += (this.floorIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        // Every cell of all seven layers is subtracted, in layer index order, with one shared
        // running weight.
        for (int layer = 0; layer < 7; layer++) {
            for (int index = 0; index < this.layerGrids[layer].length; index++) {
                sum -= (this.layerGrids[layer][index] + 2) * weight + 2 * weight;
                weight++;
            }
        }
        for (int index = 0; index < this.trapIds.length; index++) {
            sum += (this.trapIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.teleportIds.length; index++) {
            sum -= (this.teleportIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.boosterIds.length; index++) {
            sum += (this.boosterIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.enemyIds.length; index++) {
            sum -= (this.enemyIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.mineIds.length; index++) {
            sum += (this.mineIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.crateIds.length; index++) {
            sum -= (this.crateIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.lampIds.length; index++) {
            sum += (this.lampIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.waterIds.length; index++) {
            sum -= (this.waterIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.lavaIds.length; index++) {
            sum += (this.lavaIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.iceIds.length; index++) {
            sum -= (this.iceIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.sandIds.length; index++) {
            sum += (this.sandIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.upperLeftRows.length; index++) {
            sum -= (this.upperLeftRows[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.upperRightRows.length; index++) {
            sum += (this.upperRightRows[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.lowerLeftRows.length; index++) {
            sum -= (this.lowerLeftRows[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.lowerRightRows.length; index++) {
            sum += (this.lowerRightRows[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.leftColumns.length; index++) {
            sum -= (this.leftColumns[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.rightColumns.length; index++) {
            sum += (this.rightColumns[index] + 2) * weight + 2 * weight;
            weight++;
        }
        sum -= (this.topPadding + 2) * weight + 2 * weight;
        weight++;
        sum += (this.bottomPadding + 2) * weight + 2 * weight;
        weight++;
        // Booleans count as 1 or 0, so a true flag contributes (1 + 4) * w = 5w and a false one 4w
        // before its sign.
        sum -= ((this.hasLeftWall ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum += ((this.hasRightWall ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum -= ((this.hasTopWall ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum += ((this.hasBottomWall ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum -= ((this.hasSpawnPoint ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum += ((this.hasExit ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum -= ((this.hasKey ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum += ((this.hasBomb ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum -= (this.moveLimit + 2) * weight + 2 * weight;
        weight++;
        sum += (this.health + 2) * weight + 2 * weight;
        weight++;
        sum -= (this.scoreTarget + 2) * weight + 2 * weight;
        weight++;
        sum += (this.bonusCount + 2) * weight + 2 * weight;
        weight++;
        sum -= (this.lives + 2) * weight + 2 * weight;
        weight++;
        sum += (this.difficulty + 2) * weight + 2 * weight;
        weight++;
        sum -= (this.colorCount + 2) * weight + 2 * weight;
        weight++;
        sum += ((int) this.gravityX + 2) * weight + 2 * weight;
        weight++;
        sum -= ((int) this.gravityY + 2) * weight + 2 * weight;
        weight++;
        sum += ((this.isLocked ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum -= ((this.isHidden ? 1 : 0) + 2) * weight + 2 * weight;
        weight++;
        sum += (this.rotations + 2) * weight + 2 * weight;
        weight++;
        sum -= (this.mirrorCount + 2) * weight + 2 * weight;
        weight++;
        sum += (this.startLayer + 2) * weight + 2 * weight;
        weight++;
        for (int index = 0; index < this.portalIds.length; index++) {
            sum -= (this.portalIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.switchIds.length; index++) {
            sum += (this.switchIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.doorIds.length; index++) {
            sum -= (this.doorIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.blockIds.length; index++) {
            sum += (this.blockIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.ropeIds.length; index++) {
            sum -= (this.ropeIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.spikeIds.length; index++) {
            sum += (this.spikeIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        for (int index = 0; index < this.coinIds.length; index++) {
            sum -= (this.coinIds[index] + 2) * weight + 2 * weight;
            weight++;
        }
        sum += (this.versionNumber + 2) * weight + 2 * weight;
        weight++;
        // Java bytes are signed and are not masked here, so a byte 0xFF counts as -1 and
        // contributes (-1 + 4) * w = 3w before being subtracted.
        byte[] timeBytes = ByteCodec.longToBytes(this.creationTime);
        for (int index = 0; index < timeBytes.length; index++) {
            sum -= (timeBytes[index] + 2) * weight + 2 * weight;
            weight++;
        }
        sum += (this.stars + 2) * weight + 2 * weight;
        weight++;
        sum -= (this.attempts + 2) * weight + 2 * weight;
        weight++;
        // completedMoves is added as (completedMoves + 4) * weight, using the weight left by
        // attempts with no further increment.
        return weight * 2 + (this.completedMoves + 2) * weight + sum;
    }
}
