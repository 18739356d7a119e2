/*
 * Click handler for an OK button on a result dialog: it closes the dialog, then picks at most one
 * follow-up screen from the game's unlockResult and the menu's recordScore, clearing the menu
 * groups before showing it.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OkRewardListener extends ClickListener {
    final PauseMenu menu;

    OkRewardListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        // Priority: a level unlocked (positive), a level completed (negative), then a new record;
        // with none of them play continues.
        if (this.menu.game.unlockResult > 0) {
            this.menu.clearGroups();
            this.menu.showLevelUnlocked();
        } else if (this.menu.game.unlockResult < 0) {
            this.menu.clearGroups();
            this.menu.showLevelCompleted();
        } else if (this.menu.recordScore > 0) {
            this.menu.clearGroups();
            this.menu.showNewRecord();
        } else {
            // Reached only when unlockResult is 0 and recordScore is 0 or below; this is the
            // single branch that resumes without another screen.
            this.menu.continueAfterDialog();
        }
    }
}
