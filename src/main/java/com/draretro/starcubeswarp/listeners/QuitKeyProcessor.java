/*
 * Sends a press of either listed key code to the multiplayer menu's exit call after logging it.
 * There is no state check, so each press exits. All events return false.
 */
package com.draretro.starcubeswarp.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draretro.starcubeswarp.MultiplayerMenuScreen;

public class QuitKeyProcessor implements InputProcessor {
    /**
     * The menu to close. Only the constructor assigns it.
     */
    private MultiplayerMenuScreen screen;

    public QuitKeyProcessor(MultiplayerMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            Gdx.app.log(getClass().getSimpleName(), "#EXIT: " + keycode);
            // Unlike the arcade handler, this runs on every matching press, whatever state the
            // menu is in.
            screen.exitMenu();
        }
        // False leaves the key unhandled for any later processor.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        // The remaining overrides ignore their input.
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
