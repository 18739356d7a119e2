/*
 * Handles the sign-out button on the main menu: plays the click sound and records
 * Sign_Out_Confirm, then opens the menu's sign-out dialog instead of calling the services directly
 * as SignInListener does.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SignOutListener extends ClickListener {
    final MainMenu menu;

    SignOutListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: signoutButton clicked");
        this.menu.playClickSound();
        this.menu.game.getServices().trackScreen("Sign_Out_Confirm");
        this.menu.buildSignOutDialog();
    }
}
