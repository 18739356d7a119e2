package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class Level5Listener extends ClickListener {
    final MainMenu menu;

    Level5Listener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: level2Button clicked");
        this.menu.playClickSound();
        // Passes 5 as the level to the sign-in prompt.
        this.menu.showSignInPrompt(5);
    }
}
