package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog and leaves the game through exitGame.
 */
class NewRecordOkListener extends ClickListener {
    final PauseMenu menu;

    /**
     * Holds the pause menu for both the dialog and its game.
     */
    NewRecordOkListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Dismissal runs before exitGame so the game acts with no dialog on screen.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: OK clicked");
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
