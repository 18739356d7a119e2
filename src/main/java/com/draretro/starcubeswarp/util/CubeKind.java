/*
 * Lists fourteen cube kinds as plain constants with no data or behavior.
 */
package com.draretro.starcubeswarp.util;

public enum CubeKind {
    NONE,
    EXPLODE,
    MULTI,
    BLACKCUBE,
    SLOWDOWN,
    MINUS,
    PLUS,
    EQUALS,
    AUDIO_ON,
    AUDIO_OFF,
    PLAY,
    SQUARE,
    ROTATE_L,
    ROTATE_R,
}
