package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Same behavior as OkDismissListener: dismiss, then handleRemoteCommand.
 */
class OkDismissThirdListener extends d {
    final PauseMenu menu;

    OkDismissThirdListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dialog is dismissed before the game command runs.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
