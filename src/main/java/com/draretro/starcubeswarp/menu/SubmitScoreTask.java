package com.draretro.starcubeswarp.menu;

/**
 * Deferred score submission; values are captured at construction.
 */
class SubmitScoreTask implements Runnable {
    final PauseMenu menu;
    private final int levelIndex;
    private final int scoreValue;

    /**
     * Argument order is score first, then level index.
     */
    SubmitScoreTask(PauseMenu pauseMenu, int i, int i2) {
        this.menu = pauseMenu;
        this.scoreValue = i;
        this.levelIndex = i2;
    }

    public void run() {
        menu.app.submitScore(this.scoreValue, this.levelIndex, menu.app.getCellScore(this.scoreValue, this.levelIndex));
    }
}
