package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the dialog and opens the leaderboard of the current mode and level.
 */
class LeaderboardButtonListener extends ClickListener {
    final PauseMenu menu;

    LeaderboardButtonListener(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), "AA: leaderButton clicked");
        menu.dismissDialog();
        // Mode and level are read at click time.
        menu.app.getServices().showLeaderboardFor(menu.game.gameData.getVariant(), menu.game.gameData.getLevelNumber());
    }
}
