/*
 * Keeps tiles as keys of a libGDX ObjectIntMap; size, contains and iteration all read that map's
 * keys.
 */
package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.utils.ObjectIntMap;

import com.draretro.starcubeswarp.Tile;

import java.util.Iterator;

/**
 * A set of tiles; iteration yields the tiles in no fixed order.
 */
public class CubeSet implements Iterable<Tile> {

    private ObjectIntMap items = new ObjectIntMap();

    public CubeSet() {
    }

    public int size() {
        return items.size;
    }

    public void add(Object tile) {
        // The stored 0 is never read, so adding a tile already present leaves the set unchanged.
        items.put(tile, 0);
    }

    public boolean contains(Object tile) {
        return items.containsKey(tile);
    }

    @Override
    public Iterator<Tile> iterator() {
        return (Iterator<Tile>) items.keys();
    }
}
