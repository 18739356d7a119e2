package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * On click, dismisses the dialog first and then hands control back to the game.
 */
class NoButtonListener extends ClickListener {
    final PauseMenu menu;

    NoButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Log, dismiss, then exitGame; the dialog is closed before the game reacts.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: NO clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
