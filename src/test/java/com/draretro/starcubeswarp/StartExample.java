package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g2d.b;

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
        Device device = new Device();
        device.run(100);
        print("start", device);
        for (String input : System.getProperty("inputs", "wait:5000").trim().split("\\s+")) {
            if (input.startsWith("tap:")) {
                String[] xy = input.substring(4).split(",");
                device.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                device.run(500);
            } else if (input.equals("back")) {
                device.back();
                device.run(500);
            } else if (input.startsWith("wait:")) {
                device.run(Long.parseLong(input.substring(5)));
            } else if (!input.isEmpty()) {
                throw new IllegalArgumentException("inputs are tap:x,y back wait:ms, not " + input);
            }
            print(input, device);
            if (device.activity.isFinishing()) {
                // As on a device, the closed app is paused, stopped and destroyed.
                device.controller.pause().stop().destroy();
                break;
            }
        }
    }

    private void print(String input, Device device) {
        System.out.println("== " + input + (device.activity.isFinishing() ? " (the app has closed)" : ""));
        List<String> texts = b.drawnTexts();
        for (String text : texts)
            System.out.println("  " + text.replace("\n", " / "));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logged, logs.size()))
            System.out.println("  log " + item.tag + ": " + item.msg);
        logged = logs.size();
    }
}
