package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog, then calls retry on the game.
 */
class YesButtonListener extends ClickListener {
    final PauseMenu menu;

    YesButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: YES clicked");
        menu.dismissDialog();
        menu.game.retry();
    }
}
