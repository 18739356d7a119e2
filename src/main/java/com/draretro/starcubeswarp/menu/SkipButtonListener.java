package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that records a skip event, closes the dialog and refreshes the warp gauge.
 */
class SkipButtonListener extends d {
    final TutorialOverlay tutorial;

    SkipButtonListener(TutorialOverlay tutorialOverlay) {
        this.tutorial = tutorialOverlay;
    }

    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: SKIP clicked");
        // The event is recorded before dismissal.
        tutorial.menu.app.getServices().trackEvent("Game", "Pause", "Tutorial-Skip", null);
        tutorial.menu.dismissDialog();
        tutorial.menu.game.exitGame();
    }
}
