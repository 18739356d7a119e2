package com.draretro.starcubeswarp.menu;

/**
 * Deferred opening of the cell's leaderboard; values are captured at construction.
 */
class ShowLeaderboardTask implements Runnable {
    final PauseMenu menu;
    private final int levelId;
    private final int modeId;

    /**
     * Argument order is mode first, then level.
     */
    ShowLeaderboardTask(PauseMenu pauseMenu, int modeId, int levelId) {
        this.menu = pauseMenu;
        this.modeId = modeId;
        this.levelId = levelId;
    }

    public void run() {
        // Mode goes first, then level, as the constructor takes them; no range check is made here.
        menu.app.getServices().showLeaderboardFor(this.modeId, this.levelId);
    }
}
