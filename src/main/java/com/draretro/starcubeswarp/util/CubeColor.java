/*
 * Lists nine colour constants, with NONE first so its ordinal is 0.
 */
package com.draretro.starcubeswarp.util;

public enum CubeColor {
    NONE,
    GREEN,
    RED,
    YELLOW,
    PURPLE,
    BLUE,
    ORANGE,
    GRAY,
    WHITE;
}
