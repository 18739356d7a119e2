package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog, resets menu state, then calls exitGame.
 */
class TutorialExitListener extends ClickListener {
    final PauseMenu menu;

    TutorialExitListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    /**
     * State is reset before the game command runs, so the game sees a clean menu.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The tag is the class's simple name, so these lines can be told apart from
        // TutorialEndOkListener's in the log.
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: EXIT clicked");
        menu.dismissDialog();
        menu.resetState();
        menu.game.exitGame();
    }
}
