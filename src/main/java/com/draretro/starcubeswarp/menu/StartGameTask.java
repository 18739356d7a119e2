package com.draretro.starcubeswarp.menu;

/**
 * Deferred runnable, run as the start card fades, that clears the game's gameActive flag.
 */
class StartGameTask implements Runnable {
    final PauseMenu menu;

    StartGameTask(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    public void run() {
        menu.game.gameActive = false;
    }
}
