package com.draretro.starcubeswarp.listeners;

import com.badlogic.gdx.g;
import com.badlogic.gdx.p;
import com.draretro.starcubeswarp.ArcadeScreen;

/**
 * Sends back and escape presses to one of three ArcadeScreen exits, chosen by the screen's current
 * state.
 */
public class ExitKeyProcessor implements p {
    private ArcadeScreen game;

    public ExitKeyProcessor(ArcadeScreen game) {
        this.game = game;
    }

    @Override
    public boolean a(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            g.a.c(getClass().getSimpleName(), "#EXIT: " + keycode);

            // The tutorial check comes first, so a tutorial that is also frozen or ended still
            // asks to confirm the exit instead of leaving at once.
            if (game.isTutorial) {
                game.confirmExit();
            } else if (game.gameFrozen || game.matchEnded || game.isPractice) {
                game.exitGame();
            } else {
                game.pausePlay();
            }
        }
        // Returns false even after the key was handled, like every other callback here.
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
