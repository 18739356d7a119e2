package com.draretro.starcubeswarp.listeners;

import com.badlogic.gdx.g;
import com.badlogic.gdx.p;
import com.draretro.starcubeswarp.MainMenuScreen;

/**
 * Forwards back and escape key presses to the main menu screen.
 */
public class BackKeyProcessor implements p {
    /**
     * Final, so the target screen cannot change after construction.
     */
    private final MainMenuScreen screen;

    public BackKeyProcessor(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean a(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            g.a.c(getClass().getSimpleName(), "#BACK: " + keycode);
            // Called on every matching key event with no debounce, so repeated presses call it
            // repeatedly.
            screen.onBackPressed();
        }
        // Returns false whether or not the key matched.
        return false;
    }

    @Override
    public boolean a(char character) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean b(int amount) {
        return false;
    }

    @Override
    public boolean c(int amount) {
        return false;
    }

}
