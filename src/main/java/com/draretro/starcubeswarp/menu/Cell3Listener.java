/*
 * Handles the third cell button: the menu plays its click sound and showSignInPrompt gets 3, the
 * value that sets it apart from Cell2Listener and Cell4Listener.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class Cell3Listener extends ClickListener {
    final MainMenu menu;

    Cell3Listener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: level2Button clicked");
        this.menu.playClickSound();
        // Starts cell 3 of the selected level.
        this.menu.showSignInPrompt(3);
    }
}
