package com.draretro.starcubeswarp.menu;

/**
 * Deferred runnable that sets hudLabelWidth on the game to false.
 */
class ClearSoundFlagTask implements Runnable {
    final PauseMenu menu;

    ClearSoundFlagTask(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    public void run() {
        this.menu.game.timeLow = false;
    }
}
