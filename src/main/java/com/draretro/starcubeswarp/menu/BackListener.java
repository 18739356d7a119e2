/*
 * Handles the back control on the main menu by playing the click sound and calling the menu
 * screen's exit at once, without the 0.3-second delay that ExitListener adds.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener extends ClickListener {
    final MainMenu menu;

    BackListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: BACK clicked");
        this.menu.playClickSound();
        this.menu.menuScreen.exit();
    }
}
