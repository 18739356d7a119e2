/*
 * Handles the leaderboard button on the compete menu: plays the click sound and calls
 * runMultiplayer with 2, where the PLAY button's listener passes 3.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LeaderboardListener extends ClickListener {
    final MultiplayerInfo menu;

    LeaderboardListener(MultiplayerInfo menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: leaderButton clicked");
        this.menu.playClickSound();
        this.menu.runMultiplayer(2);
    }
}
