/*
 * Lists fourteen screen identifiers as plain constants, with the MENU entries grouped after the
 * play and wait entries.
 */
package com.draretro.starcubeswarp.util;

/**
 * Screen enumeration
 */
public enum ScreenId {
    PLAY,
    NO_PLAY,
    WAIT_START,
    MENU,
    MENU_STATS,
    MENU_SHARE,
    MENU_OPTIONS,
    MENU_ABOUT,
    MENU_ARCADE,
    MENU_ARCADE_5_1,
    MENU_ARCADE_5_2,
    MENU_ARCADE_6_1,
    MENU_ARCADE_6_2,
    MENU_ARCADE_SPECIAL,
}
