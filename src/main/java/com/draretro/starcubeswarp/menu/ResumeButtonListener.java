package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog, then calls getEndStatus on the game.
 */
class ResumeButtonListener extends d {
    final PauseMenu menu;

    ResumeButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dismissal precedes the game call; the return value of getEndStatus is ignored.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: resumeButton clicked");
        menu.dismissDialog();
        menu.game.resumePlay();
    }
}
