/*
 * Handles the sign-in button on the main menu: plays the click sound, records the Sign_In screen
 * and asks the game services to start action 0 through startActionSilently; no dialog is shown
 * here.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SignInListener extends ClickListener {
    final MainMenu menu;

    SignInListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: signinButton clicked");
        this.menu.playClickSound();
        this.menu.game.getServices().trackScreen("Sign_In");
        this.menu.game.getServices().startActionSilently(0);
    }
}
