/*
 * Handles PLAY on the compete menu. When game.hasVersion() returns true it records the
 * update-needed screen, shows the update popup and returns before runMultiplayer(3) is reached.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MultiplayerPlayListener extends ClickListener {
    final MultiplayerInfo menu;

    MultiplayerPlayListener(MultiplayerInfo menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: PLAY clicked");
        this.menu.playClickSound();
        if (this.menu.game.hasVersion()) {
            this.menu.game.getServices().trackScreen("Multiplayer_Popup_Update_Needed");
            this.menu.showUpdateRequired();
            return;
        }
        this.menu.runMultiplayer(3);
    }
}
