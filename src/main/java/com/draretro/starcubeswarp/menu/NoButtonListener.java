package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * On click, dismisses the dialog first and then hands control back to the game.
 */
class NoButtonListener extends d {
    final PauseMenu menu;

    NoButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Log, dismiss, then handleRemoteCommand; the dialog is closed before the game reacts.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: NO clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
