package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that records a skip event, closes the dialog and leaves the game.
 */
class SkipButtonListener extends ClickListener {
    final TutorialOverlay tutorial;

    SkipButtonListener(TutorialOverlay tutorialOverlay) {
        this.tutorial = tutorialOverlay;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: SKIP clicked");
        // The event is recorded before dismissal.
        tutorial.menu.app.getServices().trackEvent("Game", "Pause", "Tutorial-Skip", null);
        tutorial.menu.dismissDialog();
        tutorial.menu.game.exitGame();
    }
}
