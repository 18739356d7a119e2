/*
 * Checks the puzzle generator through its static settings and grids list. A fixed configuration
 * and seed must yield 50 rows of cell values 0 to 3, each with one to three non-zero cells. The
 * same seed must yield identical rows on a second run. A row must be completely filled when the
 * configured count is larger than the row.
 */
package com.draretro.starcubeswarp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGeneratorTest {
    private static byte[][] generate(long seed) {
        // Configuration and seed are set before every generate call, because both, like the grids
        // list read below, live in static state shared between calls.
        PuzzleGenerator.configure(3, 1, 5, new int[] {1, 2, 3});
        PuzzleGenerator.setSeed(seed);
        PuzzleGenerator.generate(50);
        byte[][] grids = new byte[PuzzleGenerator.grids.size][];
        for (int i = 0; i < grids.length; i++)
            grids[i] = (byte[]) PuzzleGenerator.grids.get(i);
        return grids;
    }

    @Test
    public void aSeedGivesTheSameRowsEachWithOneToThreeCubesOfTheGivenColours() {
        byte[][] rows = generate(42L);
        assertEquals(50, rows.length);
        for (byte[] row : rows) {
            int cubes = 0;
            for (byte cell : row) {
                assertTrue(cell >= 0 && cell <= 3);
                cubes += cell > 0 ? 1 : 0;
            }
            assertTrue(cubes >= 1 && cubes <= 3);
        }
        assertArrayEquals(rows, generate(42L));

        // a count above the grid's size fills the whole row
        PuzzleGenerator.configure(3, 7, 5, new int[] {1, 2, 3});
        // No seed is set for this call: only the fill is checked, not the values.
        PuzzleGenerator.generate(1);
        for (byte cell : (byte[]) PuzzleGenerator.grids.get(0))
            assertTrue(cell > 0);
    }
}
