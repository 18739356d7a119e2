package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog, then calls resumePlay on the game.
 */
class ResumeButtonListener extends ClickListener {
    final PauseMenu menu;

    ResumeButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dismissal precedes the game call.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: resumeButton clicked");
        menu.dismissDialog();
        menu.game.resumePlay();
    }
}
