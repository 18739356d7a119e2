// Stand-in for libGDX's Array under its shrunk name a_2: the same class as Array.
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
}
