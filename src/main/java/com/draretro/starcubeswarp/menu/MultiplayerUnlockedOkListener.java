/*
 * Click handler for a pause-menu dialog's OK button: it logs the click, closes the dialog, then
 * leaves the game through exitGame.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Same behavior as NewRecordOkListener: dismiss, then exitGame.
 */
class MultiplayerUnlockedOkListener extends ClickListener {
    final PauseMenu menu;

    MultiplayerUnlockedOkListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: OK clicked");
        // Dismissal comes first, so exitGame runs with the dialog already gone.
        menu.dismissDialog();
        menu.game.exitGame();
    }
}
