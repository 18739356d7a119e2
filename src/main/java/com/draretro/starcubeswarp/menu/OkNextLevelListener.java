package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog and moves on via continueAfterDialog instead of
 * exitGame.
 */
class OkNextLevelListener extends ClickListener {
    final PauseMenu menu;

    OkNextLevelListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * dismissDialog must run before continueAfterDialog so the follow-up starts from a cleared
     * dialog.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        menu.continueAfterDialog();
    }
}
