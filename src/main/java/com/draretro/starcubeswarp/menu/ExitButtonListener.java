package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog and leaves the game through exitGame.
 */
class ExitButtonListener extends ClickListener {
    final PauseMenu menu;

    ExitButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dialog is dismissed before the game command runs.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: exitButton clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
