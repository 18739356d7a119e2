/*
 * Shares one fixed array of the values 1 to 4, ordered 1, 3, 2, 4.
 */
package com.draretro.starcubeswarp.util;

public final class ChannelOrder {
    public final static int[] order = {1, 3, 2, 4};
}
