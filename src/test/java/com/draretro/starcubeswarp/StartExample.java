package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game and plays the inputs of -Dinputs, e.g. "tap:540,1200 back wait:2000" (screen
 * pixels of a 1080x1920 portrait screen); after each one it prints the texts on the screen and
 * the new log lines; the texts are shown at the screen points a tap reaches them. Without inputs it
 * waits for the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Audio.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    private int logged;

    @Test
    public void play() {
        // Play services are not reset, and the splash is left for the inputs to see.
        Device device = new Device();
        run(device, 100);
        print("start", device);
        // An empty -Dinputs gives one empty input, which only prints.
        for (String input : System.getProperty("inputs", "wait:5000").trim().split("\\s+")) {
            if (input.startsWith("tap:")) {
                String[] xy = input.substring(4).split(",");
                device.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                // Half a second passes so the result of the tap is drawn before it is printed.
                run(device, 500);
            } else if (input.equals("back")) {
                device.back();
                run(device, 500);
            } else if (input.startsWith("wait:")) {
                run(device, Long.parseLong(input.substring(5)));
            } else if (!input.isEmpty()) {
                throw new IllegalArgumentException("inputs are tap:x,y back wait:ms, not " + input);
            }
            print(input, device);
            // Once the app is finishing, the remaining inputs are dropped.
            if (device.activity.isFinishing()) {
                // As on a device, the closed app is paused, stopped and destroyed.
                device.controller.pause().stop().destroy();
                break;
            }
        }
    }

    /** Runs ms of frames in real time: the game's clock and the wall clock go at the same pace. */
    private static void run(Device device, long ms) {
        long start = System.currentTimeMillis();
        for (long t = 0; t < ms; t += 16) {
            device.run(16);
            // How far wall time lags the frame's planned end. For the third frame (t = 32), the
            // end is 48 ms after start, so 40 ms elapsed sleeps 8. When behind, no sleep is done
            // and frames stay 16 ms of game time.
            long ahead = start + t + 16 - System.currentTimeMillis();
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private void print(String input, Device device) {
        System.out.println("== " + input + (device.activity.isFinishing() ? " (the app has closed)" : ""));
        List<String> texts = BitmapFont.drawnTexts();
        for (String text : texts)
            System.out.println("  " + text.replace("\n", " / "));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logged, logs.size()))
            System.out.println("  log " + item.tag + ": " + item.msg);
        // Counts the log lines already printed, so each print shows only the new ones.
        logged = logs.size();
    }
}
