package com.draretro.starcubeswarp.util;

import java.util.Random;

/**
 * Seeded random number generation
 */
public class SoundPlayer {

    Random random;

    public SoundPlayer(long seed) {
        random = new Random();
        setSeed(seed);
    }

    /**
     * Returns a value from 0 to lower - 1. lower must be positive or Random throws.
     */
    public int nextInt(int lower) {
        return random.nextInt(lower);
    }

    /**
     * The same seed replays the same sequence.
     */
    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
