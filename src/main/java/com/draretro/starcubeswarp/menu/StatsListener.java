/*
 * Handles STATS on the main menu: plays the click sound, asks MainMenu to show the stats view,
 * then records MENU_STATS as the screen mode, in the same show-then-set order as AboutListener.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.draretro.starcubeswarp.util.ScreenId;

class StatsListener extends ClickListener {
    final MainMenu menu;

    StatsListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: STATS clicked");
        this.menu.playClickSound();
        this.menu.showStats();
        this.menu.menuScreen.screenState.setMode(ScreenId.MENU_STATS);
    }
}
