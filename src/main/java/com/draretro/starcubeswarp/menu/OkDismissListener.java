package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog and returns control through handleRemoteCommand.
 */
class OkDismissListener extends d {
    final PauseMenu menu;

    OkDismissListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dismissal runs before handleRemoteCommand so the game acts with no dialog on screen.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
