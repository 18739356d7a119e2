/*
 * Turns a press of either listed key code into a logged call to the main menu screen's back
 * handler. Every other input event is ignored, and all methods return false.
 */
package com.draretro.starcubeswarp.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draretro.starcubeswarp.MainMenuScreen;

/**
 * Forwards back and escape key presses to the main menu screen.
 */
public class BackKeyProcessor implements InputProcessor {
    /**
     * The screen that receives the back call. It is set once, in the constructor, and never
     * changes.
     */
    private final MainMenuScreen screen;

    public BackKeyProcessor(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            // The log tag comes from the runtime class, so a subclass logs under its own name.
            Gdx.app.log(getClass().getSimpleName(), "#BACK: " + keycode);
            screen.onBackPressed();
        }
        // Returning false tells libGDX the key was not handled, so a later processor in an
        // InputMultiplexer still gets it, even after onBackPressed ran.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        // This stub and the ones below drop their events unhandled.
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

}
