/*
 * Handles EXIT on the main menu: plays the click sound, records an Exit screen event, then
 * schedules ExitRunnable on the stage.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitListener extends ClickListener {
    final MainMenu menu;

    ExitListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: EXIT clicked");
        this.menu.playClickSound();
        this.menu.game.getServices().trackScreen("Exit");
        // The exit waits 0.3 seconds as a stage action, so the stage keeps acting and the click
        // sound starts before the screen exits.
        this.menu.stage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new ExitRunnable(this))));
    }
}
