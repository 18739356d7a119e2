// Stand-in for libGDX's IntArray under its plain name: the same class as o.
package com.badlogic.gdx.utils;

public class IntArray extends o {
}
