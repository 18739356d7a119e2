package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.utils.al;

import com.draretro.starcubeswarp.Tile;

import java.util.Iterator;

/**
 * A set of tiles; iteration yields the tiles in no fixed order.
 */
public class CubeSet implements Iterable<Tile> {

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
    public Iterator<Tile> iterator() {
        return (Iterator<Tile>) items.d();
    }
}
