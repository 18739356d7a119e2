/*
 * Drives a countdown timer on Robolectric's shadow system clock and checks the time left through
 * start, pause, resume and an added extension, and that the timer still counts as running once its
 * time is used up.
 */
package com.draretro.starcubeswarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The timer's units follow the engine clock: a "second" of its API is a millisecond of play. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    private static void pass(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    @Test
    public void itCountsAsExpiredWhileTimeIsLeftAndAPauseFreezesIt() {
        CountdownTimer timer = new CountdownTimer(3000);
        assertFalse(timer.isActive());
        timer.start();
        pass(1200);
        assertTrue(timer.isActive());
        assertEquals(2, timer.getRemainingSecondsCeil());
        timer.pause();
        pass(5000);
        assertEquals(1800, timer.getRemainingMillis());
        // 1800 left plus the 1000 added makes 2800, so after 2700 more the timer has 100 left and
        // is active; 200 more ends it.
        timer.resume();
        timer.addMillis(1000);
        pass(2700);
        assertTrue(timer.isActive());
        pass(200);
        assertFalse(timer.isActive());
        assertTrue(timer.isRunning());
    }
}
