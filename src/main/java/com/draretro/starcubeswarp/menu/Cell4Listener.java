/*
 * Handles the fourth cell button with the same steps as Cell3Listener, passing 4 to
 * showSignInPrompt. The log still names level2, so log lines tell the cells apart only by the
 * class name.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class Cell4Listener extends ClickListener {
    final MainMenu menu;

    Cell4Listener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: level2Button clicked");
        this.menu.playClickSound();
        // Starts cell 4 of the selected level.
        this.menu.showSignInPrompt(4);
    }
}
