package com.draretro.starcubeswarp.menu;

/**
 * Plays the GO sound of the countdown at volume 0.7 when run.
 */
class GoSoundTask implements Runnable {
    final HudRenderer screen;

    GoSoundTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        // The board's state and the false flag are passed through to playEffectIfVisible
        // unchanged.
        screen.arcadeScreen.playEffectIfVisible(screen.arcadeScreen.goSound, screen.gameState, 0.7f, false);
    }
}
