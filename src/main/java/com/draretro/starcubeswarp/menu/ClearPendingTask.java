package com.draretro.starcubeswarp.menu;

/**
 * Deferred runnable that clears the menu's interactive flag once the tutorial notice has faded.
 */
class ClearPendingTask implements Runnable {
    final PauseMenu menu;

    ClearPendingTask(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    public void run() {
        this.menu.interactive = false;
    }
}
