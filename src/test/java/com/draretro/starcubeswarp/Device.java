package com.draretro.starcubeswarp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;

/** The launcher run as on a device: its frames in looper time, touches on its View, keys. */
public final class Device {

    /** The output sample rate a device reports through AudioManager (this host has none). */
    @Implements(className = "android.media.AudioSystem", isInAndroidSdk = false)
    public static class Audio extends ShadowAudioSystem {
        @Implementation
        protected static int getPrimaryOutputSamplingRate() {
            return 48000;
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the launcher has its game
     * before any step.
     */
    public final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
    public final AndroidLauncher activity = controller.get();

    public GameManager game() {
        return activity.game;
    }

    /** With empty Play services, the launcher started and run past its splash to the main menu. */
    public static Device atMainMenu() {
        Games.reset();
        Device device = new Device();
        // 5500 ms covers the splash before the main menu.
        device.run(5500);
        return device;
    }

    /** Lets ms of game time pass, one frame at a time; snapshot tasks get the time to end. */
    public void run(long ms) {
        // One 16 ms step per frame, and ms is rounded up to whole frames: 50 runs frames at 0, 16,
        // 32 and 48, which is 64 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Snapshot work is waited for in wall-clock time, at most 5 s per frame, idling the
            // looper so its posted results land. After 5 s the frame goes on with the flag still
            // set.
            long end = System.currentTimeMillis() + 5000;
            while (activity.processingSnapshot && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    public void tap(int x, int y) {
        // The first child of the content view gets the touches.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, in a later frame. Both events carry the down time, as
        // events of one gesture must.
        run(50);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether a text starting so was drawn in the last frame. */
    public static boolean shows(String text) {
        // Only a whole text matches: "PLAY" does not match "PLAYER @...".
        return com.badlogic.gdx.graphics.g2d.BitmapFont.drawnTexts().stream().anyMatch(drawn -> drawn.startsWith(text + " @"));
    }

    /** Taps the text starting so where it was drawn in the last frame, then lets half a second pass. */
    public void tap(String text) {
        for (String drawn : com.badlogic.gdx.graphics.g2d.BitmapFont.drawnTexts())
            if (drawn.startsWith(text + " @")) {
                // Skips the text and " @", leaving "x,y"; "OK @540,1200" taps 540, 1200 as it
                // stands.
                String[] xy = drawn.substring(text.length() + 2).split(",");
                tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                run(500);
                return;
            }
        // Lists every drawn text so the failure shows what was on screen.
        throw new AssertionError("no " + text + " in " + com.badlogic.gdx.graphics.g2d.BitmapFont.drawnTexts());
    }

    public void back() {
        // Down then up, as a device sends a key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
