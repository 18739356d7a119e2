package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog and moves on via continueAfterDialog instead of
 * handleRemoteCommand.
 */
class OkNextLevelListener extends d {
    final PauseMenu menu;

    OkNextLevelListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * dismissDialog must run before continueAfterDialog so the follow-up starts from a cleared
     * dialog.
     */
    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        menu.continueAfterDialog();
    }
}
