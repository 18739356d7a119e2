package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Click handler that closes the dialog and submits the current score and level.
 */
class LeaderboardButtonListener extends d {
    final PauseMenu menu;

    LeaderboardButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void b(f actor, float x, float y) {
        com.badlogic.gdx.g.a.c(getClass().getSimpleName(), "AA: leaderButton clicked");
        menu.dismissDialog();
        // Score and level are read at click time from actorRegistry.
        menu.app.getServices().showLeaderboardFor(menu.game.gameData.getVariant(), menu.game.gameData.getLevelNumber());
    }
}
