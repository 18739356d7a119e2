package com.draretro.starcubeswarp.listeners;

import com.badlogic.gdx.g;
import com.badlogic.gdx.p;
import com.draretro.starcubeswarp.MultiplayerMenuScreen;

/**
 * Sends back and escape presses to the multiplayer menu's exitMenu and ignores all other input.
 */
public class QuitKeyProcessor implements p {
    private MultiplayerMenuScreen screen;

    public QuitKeyProcessor(MultiplayerMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean a(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            g.a.c(getClass().getSimpleName(), "#EXIT: " + keycode);
            // Unlike ExitKeyProcessor there is no state check, so every match calls exitMenu.
            screen.exitMenu();
        }
        // Returns false in both branches.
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
