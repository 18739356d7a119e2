/*
 * Handles the compete menu's PLAY RULES button: plays the click sound, records the
 * Multiplayer_Rules screen, then has MultiplayerInfo build and show a fresh rules popup.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RulesListener extends ClickListener {
    final MultiplayerInfo menu;

    RulesListener(MultiplayerInfo menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: RULES clicked");
        this.menu.playClickSound();
        this.menu.game.getServices().trackScreen("Multiplayer_Rules");
        this.menu.showScoreRules();
    }
}
