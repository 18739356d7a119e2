/*
 * Click handler for an OK button: it closes the dialog, then either replaces the menu groups with
 * the all-levels-completed screen or continues play.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OkContinueListener extends ClickListener {
    final PauseMenu menu;

    OkContinueListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        if (this.menu.app.allLevelsComplete()) {
            // Groups are cleared before the new screen is shown, and the return keeps
            // continueAfterDialog from also running.
            menu.clearGroups();
            menu.showAllLevelsCompleted();
            return;
        }
        menu.continueAfterDialog();
    }
}
