package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that either shows the all-levels-completed screen or continues normally.
 */
class OkContinueListener extends d {
    final PauseMenu menu;

    OkContinueListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        // Completion check comes after dismissal; groups are cleared before a new dialog is shown
        // so none stack.
        if (this.menu.app.allLevelsComplete()) {
            menu.clearGroups();
            menu.showAllLevelsCompleted();
            return;
        }
        menu.continueAfterDialog();
    }
}
