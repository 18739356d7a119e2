package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog and returns control through handleRemoteCommand.
 */
class ExitButtonListener extends d {
    final PauseMenu menu;

    ExitButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dialog is dismissed before the game command runs.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: exitButton clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
