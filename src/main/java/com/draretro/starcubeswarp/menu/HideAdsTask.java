package com.draretro.starcubeswarp.menu;

class HideAdsTask implements Runnable {
    final PauseMenu menu;

    HideAdsTask(PauseMenu pauseMenu) {
        this.menu = pauseMenu;
    }

    public void run() {
        // Passes 8 to setAdVisibility when run.
        menu.app.getServices().setGameStatus(8);
    }
}
