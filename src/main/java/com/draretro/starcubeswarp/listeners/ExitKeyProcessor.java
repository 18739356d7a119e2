/*
 * Maps a press of either listed key code to one of three calls on the arcade screen, picked from
 * its public flags at the moment of the press. A tutorial asks to confirm. A frozen, ended or
 * practice game exits at once. Anything else pauses. Every event, including the handled keys, is
 * reported as unhandled.
 */
package com.draretro.starcubeswarp.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draretro.starcubeswarp.ArcadeScreen;

public class ExitKeyProcessor implements InputProcessor {
    /**
     * Not final, but only the constructor assigns it. The flags are read fresh on each press.
     */
    private ArcadeScreen game;

    public ExitKeyProcessor(ArcadeScreen game) {
        this.game = game;
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            Gdx.app.log(getClass().getSimpleName(), "#EXIT: " + keycode);

            // The tutorial check comes first, so a tutorial that is also frozen or ended still
            // asks to confirm the exit instead of leaving at once.
            if (game.isTutorial) {
                game.confirmExit();
            } else if (game.gameFrozen || game.matchEnded || game.isPractice) {
                game.exitGame();
            } else {
                // This is reached only when all four flags are false, which is the live match.
                game.pausePlay();
            }
        }
        // The return is false in every branch, so other processors still see the key.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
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
