/*
 * Declares an empty marker interface with no methods.
 */
package com.draretro.starcubeswarp;

public interface Marker {
}
