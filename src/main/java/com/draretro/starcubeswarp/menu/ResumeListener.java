package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog, resets menu state and clears effectRight.
 */
class ResumeListener extends d {
    final PauseMenu menu;

    ResumeListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Order is dismiss, resetState, then clear effectRight on the game.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: RESUME clicked");
        menu.dismissDialog();
        menu.resetState();
        menu.game.gameFrozen = false;
    }
}
