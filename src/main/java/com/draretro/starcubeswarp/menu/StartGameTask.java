package com.draretro.starcubeswarp.menu;

/**
 * Deferred runnable that resumes the game from pause.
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
