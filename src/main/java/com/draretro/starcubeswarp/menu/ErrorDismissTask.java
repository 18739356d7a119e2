package com.draretro.starcubeswarp.menu;

/**
 * Deferred task that sets the game status through the platform services.
 */
class ErrorDismissTask implements Runnable {
    final PauseMenu menu;

    ErrorDismissTask(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    public void run() {
        // State 8 is set after the network error fades.
        menu.app.getServices().setGameStatus(8);
    }
}
