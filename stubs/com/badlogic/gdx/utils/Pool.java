// Stand-in for libGDX's Pool under its plain name: the same pool as bc.
package com.badlogic.gdx.utils;

public abstract class Pool<T> extends bc<T> {
}
