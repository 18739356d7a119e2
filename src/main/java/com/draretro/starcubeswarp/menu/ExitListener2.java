package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog, resets menu state, then calls handleRemoteCommand.
 */
class ExitListener2 extends d {
    final PauseMenu menu;

    ExitListener2(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * State is reset before the game command runs, so the game sees a clean menu.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: EXIT clicked");
        menu.dismissDialog();
        menu.resetState();
        menu.game.exitGame();
    }
}
