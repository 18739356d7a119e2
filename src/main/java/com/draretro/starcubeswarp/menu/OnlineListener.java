/*
 * Handles ONLINE on the main menu: plays the click sound and switches the game to a new
 * MultiplayerMenuScreen built with false, so each click creates a fresh screen rather than reusing
 * one.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.draretro.starcubeswarp.MultiplayerMenuScreen;

class OnlineListener extends ClickListener {
    final MainMenu menu;

    OnlineListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: ONLINE clicked");
        this.menu.playClickSound();
        this.menu.game.setScreen(new MultiplayerMenuScreen(this.menu.game, false));
    }
}
