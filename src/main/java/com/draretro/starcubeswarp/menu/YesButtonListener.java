package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog, then calls getTargetScore on the game, ignoring its
 * result.
 */
class YesButtonListener extends d {
    final PauseMenu menu;

    YesButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: YES clicked");
        menu.dismissDialog();
        menu.game.retry();
    }
}
