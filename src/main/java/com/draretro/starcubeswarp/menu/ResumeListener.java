package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog, resets menu state and clears gameFrozen.
 */
class ResumeListener extends ClickListener {
    final PauseMenu menu;

    ResumeListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * Order is dismiss, resetState, then clear gameFrozen on the game.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: RESUME clicked");
        menu.dismissDialog();
        menu.resetState();
        menu.game.gameFrozen = false;
    }
}
