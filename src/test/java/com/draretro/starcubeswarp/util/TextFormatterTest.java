/*
 * Checks the prefixes and characters TextFormatter puts on numbers and lists, and that its calls
 * return one shared buffer.
 */
package com.draretro.starcubeswarp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.utils.IntArray;

import org.junit.Test;

public class TextFormatterTest {
    @Test
    public void numbersGetTheirSignsAndGlyphsInOneReusedBuffer() {
        TextFormatter formatter = new TextFormatter();
        assertEquals("+120", formatter.formatScore(120).toString());
        assertEquals("×3", formatter.format(3).toString());
        assertEquals("ĸ7", formatter.formatInactive(7).toString());
        assertEquals("12 ms 3", formatter.format(12, " ms ", 3).toString());
        assertEquals("+5\n×2", formatter.appendLongSeparated(5, 2).toString());
        assertEquals("-4", formatter.appendSignedLong(-4).toString());
        // Zero comes out with no sign at all.
        assertEquals("0", formatter.appendSignedLong(0).toString());
        IntArray colours = new IntArray();
        colours.add(1);
        colours.add(4);
        assertEquals("ĭİ", formatter.appendArrayChars(colours).toString());
        // Both calls hand back the same object, so each result must be read before the next call
        // overwrites it.
        assertSame(formatter.format(1), formatter.formatScore(1));
    }
}
