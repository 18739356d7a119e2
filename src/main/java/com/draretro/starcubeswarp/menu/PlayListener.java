/*
 * Handles PLAY on the main menu, either opening the arcade menu or starting the first tutorial
 * level; both paths set the screen mode to MENU_ARCADE.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.draretro.starcubeswarp.util.ScreenId;

class PlayListener extends ClickListener {
    final MainMenu menu;

    PlayListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: PLAY clicked");
        this.menu.playClickSound();
        // Players who finished training stage 1, or who already saw the tutorial, go straight to
        // the arcade menu.
        if (this.menu.game.isTrainingDone(1) || this.menu.game.tutorialShown) {
            // The cell check and menu build finish before the mode changes, and the return keeps
            // the tutorial from launching as well.
            this.menu.game.checkAllCells();
            this.menu.buildWaitingGroup();
            this.menu.menuScreen.screenState.setMode(ScreenId.MENU_ARCADE);
            return;
        }
        // On this path the arcade group is not built; the mode is set before the analytics event
        // and before launchLevel starts the tutorial.
        this.menu.menuScreen.screenState.setMode(ScreenId.MENU_ARCADE);
        this.menu.game.getServices().trackScreen("Tutorial_First_Start");
        this.menu.launchLevel(1, 1, true, false);
    }
}
