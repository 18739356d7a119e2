package com.draretro.starcubeswarp.menu;

/**
 * Deferred runnable that turns the game's tips flag off.
 */
class ClearTipsFlagTask implements Runnable {
    final PauseMenu menu;

    /**
     * Keeps the menu, not the game, so menu.game is read only when the task runs.
     */
    ClearTipsFlagTask(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    public void run() {
        this.menu.game.tipsEnabled = false;
    }
}
