package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.utils.al;

import java.util.Iterator;

/**
 * This is a raw Iterable, so iteration yields Object and callers must cast.
 */
public class CubeSet implements Iterable {

    private al items = new al();

    public CubeSet() {
    }

    public int size() {
        return items.a;
    }

    public void add(Object i) {
        items.a(i, 0);
    }

    public boolean contains(Object i) {
        return items.a(i);
    }

    @Override
    public Iterator iterator() {
        return items.d();
    }
}
