package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler choosing the next dialog: unlocked, completed, new record, or continue.
 */
class OkRewardListener extends d {
    final PauseMenu menu;

    OkRewardListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        // Priority: positive overlayDrawer, negative overlayDrawer, positive recordScore; zero in
        // all continues play.
        if (this.menu.game.winnerIndex > 0) {
            this.menu.clearGroups();
            this.menu.showLevelUnlocked();
        } else if (this.menu.game.winnerIndex < 0) {
            this.menu.clearGroups();
            this.menu.showLevelCompleted();
        } else if (this.menu.recordScore > 0) {
            this.menu.clearGroups();
            this.menu.showNewRecord();
        } else {
            this.menu.continueAfterDialog();
        }
    }
}
