package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Level buttons share this shape and differ only by the level number passed to the sign-in prompt.
 */
class Level1Listener extends ClickListener {
    final MainMenu menu;

    Level1Listener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: level2Button clicked");
        this.menu.playClickSound();
        // Level 1 goes through the same sign-in prompt as the other levels.
        this.menu.showSignInPrompt(1);
    }
}
