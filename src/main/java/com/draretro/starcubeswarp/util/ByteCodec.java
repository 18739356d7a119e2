/*
 * Converts between big-endian bytes and short, int and long values, and turns bytes into a String.
 * Readers check bounds and return 0 for null or too-short input, so a 0 result looks the same as a
 * stored zero. Writers index directly and throw when the array is too small. Every reader and
 * writer puts the most significant byte first, so a value written at an offset reads back
 * unchanged from that offset.
 */
package com.draretro.starcubeswarp.util;

public class ByteCodec {
    /**
     * Accepts only an array of exactly four bytes. A longer array, even one with a valid int at
     * the front, gives 0 just as null does.
     */
    public static int readInt(byte[] data) {
        if (data != null && data.length == 4) {
            // Masking with 0xff turns each signed byte into 0..255 before shifting. Without it a
            // byte such as -1 would sign-extend and set every higher bit, so {0,0,0,-1} would read
            // as -1 instead of 255.
            return ((data[0] & 0xff) << 24) |
                    ((data[1] & 0xff) << 16) |
                    ((data[2] & 0xff) << 8) |
                    ((data[3] & 0xff) << 0);
        }
        return 0;
    }

    public static short readShort(byte[] data, int offset) {
        // Checks only that two bytes fit after offset. The result is cast back to short, so bytes
        // {0x80, 0x00} read as -32768.
        if (data != null && data.length >= offset + 2) {
            return (short) (((data[offset] & 0xff) << 8) |
                    ((data[offset + 1] & 0xff) << 0));
        }
        return 0;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless offset+4 fits; the order matches readInt at an offset.
     */
    public static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) ((value >> 24) & 0xff);
        data[offset + 1] = (byte) ((value >> 16) & 0xff);
        data[offset + 2] = (byte) ((value >> 8) & 0xff);
        data[offset + 3] = (byte) ((value >> 0) & 0xff);
    }

    /**
     * Writes 8 bytes, most significant first; the inverse of readLong at the same offset.
     */
    public static void writeLong(byte[] data, int offset, long value) {
        data[offset] = (byte) ((value >> 56) & 0xffL);
        data[offset + 1] = (byte) ((value >> 48) & 0xffL);
        data[offset + 2] = (byte) ((value >> 40) & 0xffL);
        data[offset + 3] = (byte) ((value >> 32) & 0xffL);
        data[offset + 4] = (byte) ((value >> 24) & 0xffL);
        data[offset + 5] = (byte) ((value >> 16) & 0xffL);
        data[offset + 6] = (byte) ((value >> 8) & 0xffL);
        data[offset + 7] = (byte) ((value >> 0) & 0xffL);
    }

    /**
     * Writes the high byte first with no bounds check, matching readShort at the same offset.
     */
    public static void writeShort(byte[] data, int offset, short value) {
        data[offset] = (byte) ((value >> 8) & 0xff);
        data[offset + 1] = (byte) ((value >> 0) & 0xff);
    }

    /**
     * Returns a new four-byte array that readInt(byte[]) turns back into value; for example 258
     * gives {0, 0, 1, 2}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[] {
            (byte) ((value >> 24) & 0xff),
            (byte) ((value >> 16) & 0xff),
            (byte) ((value >> 8) & 0xff),
            (byte) ((value >> 0) & 0xff)
        };
    }

    public static byte[] longToBytes(long value) {
        return new byte[] {
                (byte) ((value >> 56) & 0xffL),
                (byte) ((value >> 48) & 0xffL),
                (byte) ((value >> 40) & 0xffL),
                (byte) ((value >> 32) & 0xffL),
                (byte) ((value >> 24) & 0xffL),
                (byte) ((value >> 16) & 0xffL),
                (byte) ((value >> 8) & 0xffL),
                (byte) ((value >> 0) & 0xffL)
        };
    }

    public static int readInt(byte[] data, int offset) {
        if (data != null && data.length >= offset + 4) {
            return ((data[offset] & 0xff) << 24)
                    | ((data[offset + 1] & 0xff) << 16)
                    | ((data[offset + 2] & 0xff) << 8)
                    | ((data[offset + 3] & 0xff) << 0);
        }
        return 0;
    }

    /**
     * Like readInt(byte[]), this reads only an array of exactly eight bytes. Each byte is widened
     * to long before shifting because an int shift uses only the low five bits of the distance, so
     * an int shifted by 56 would move by 24.
     */
    public static long readLong(byte[] data) {
        if (data != null && data.length == 8) {
            return ((long) (data[0] & 0xff) << 56) |
                    ((long) (data[1] & 0xff) << 48) |
                    ((long) (data[2] & 0xff) << 40) |
                    ((long) (data[3] & 0xff) << 32) |
                    ((long) (data[4] & 0xff) << 24) |
                    ((long) (data[5] & 0xff) << 16) |
                    ((long) (data[6] & 0xff) << 8) |
                    ((long) (data[7] & 0xff) << 0);
        }
        return 0L;
    }


    /**
     * Offset form that returns 0 unless eight bytes fit from offset.
     */
    public static long readLong(byte[] data, int offset) {
        if (data != null && data.length >= offset + 8) {
            return ((long) (data[offset] & 0xff) << 56)
                    | ((long) (data[offset + 1] & 0xff) << 48)
                    | ((long) (data[offset + 2] & 0xff) << 40)
                    | ((long) (data[offset + 3] & 0xff) << 32)
                    | ((long) (data[offset + 4] & 0xff) << 24)
                    | ((long) (data[offset + 5] & 0xff) << 16)
                    | ((long) (data[offset + 6] & 0xff) << 8)
                    | ((long) (data[offset + 7] & 0xff) << 0);
        }
        return 0L;
    }

    /**
     * Decodes with the platform default charset and passes null through as null.
     */
    public static String bytesToString(byte[] byteArray) {
        if (byteArray == null) return null;
        return new String(byteArray);
    }


}
