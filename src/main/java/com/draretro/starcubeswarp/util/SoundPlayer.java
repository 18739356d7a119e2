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
     * Returns a value from 0 to bound - 1. bound must be positive or Random throws.
     */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * The same seed replays the same sequence.
     */
    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
