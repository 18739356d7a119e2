package com.draretro.starcubeswarp.menu;

/**
 * Plays the GO sound of the countdown at volume 0.7 when run.
 */
class LoadingMusicTask implements Runnable {
    final HudRenderer screen;

    LoadingMusicTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        screen.arcadeScreen.playEffectIfVisible(screen.arcadeScreen.goSound, screen.gameState, 0.7f, false);
    }
}
