package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The cell buttons share this shape and differ only by the cell they start in the selected level.
 */
class Cell1Listener extends ClickListener {
    final MainMenu menu;

    Cell1Listener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Every cell button logs the level2 text, so the class name in the tag tells them apart.
        Gdx.app.log(getClass().getSimpleName(), "AA: level2Button clicked");
        this.menu.playClickSound();
        // Starts cell 1 of the selected level.
        this.menu.showSignInPrompt(1);
    }
}
