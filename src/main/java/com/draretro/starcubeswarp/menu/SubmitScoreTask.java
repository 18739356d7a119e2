package com.draretro.starcubeswarp.menu;

/**
 * Deferred opening of the cell's leaderboard; values are captured at construction.
 */
class SubmitScoreTask implements Runnable {
    final PauseMenu menu;
    private final int levelIndex;
    private final int scoreValue;

    /**
     * Argument order is mode first, then level.
     */
    SubmitScoreTask(PauseMenu pauseMenu, int modeId, int levelId) {
        this.menu = pauseMenu;
        this.scoreValue = modeId;
        this.levelIndex = levelId;
    }

    public void run() {
        menu.app.getServices().showLeaderboardFor(this.scoreValue, this.levelIndex);
    }
}
