/*
 * Checks ByteCodec's big-endian writers and readers at offsets inside one buffer, and that short
 * or null input reads as zero.
 */
package com.draretro.starcubeswarp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteCodecTest {
    @Test
    public void numbersWrittenAtAnOffsetReadBackBigEndian() {
        byte[] data = new byte[16];
        ByteCodec.writeShort(data, 1, (short) -2);
        // The short fills bytes 1-2, the int 3-6 and the long 7-14, so the fields touch but do not
        // overlap.
        ByteCodec.writeInt(data, 3, 0x01020304);
        ByteCodec.writeLong(data, 7, -5L);
        assertEquals(-2, ByteCodec.readShort(data, 1));
        assertEquals(0x01020304, ByteCodec.readInt(data, 3));
        assertEquals(1, data[3]);
        assertEquals(-5L, ByteCodec.readLong(data, 7));
    }

    @Test
    public void shortOrMissingInputReadsAsZero() {
        assertEquals(0, ByteCodec.readInt(new byte[5], 2));
        assertEquals(0L, ByteCodec.readLong(null, 0));
        assertEquals(0, ByteCodec.readInt(new byte[5]));
        // Bytes 1 and 2 give 1 × 256 + 2 = 258.
        assertEquals(258, ByteCodec.readInt(new byte[] {0, 0, 1, 2}));
    }
}
