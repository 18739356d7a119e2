package com.draretro.starcubeswarp.menu;

class GridResetTask implements Runnable {
    final HudRenderer screen;

    GridResetTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        // Index -1 is passed as a reset value for the layer.
        this.screen.layer.setIndex(-1);
    }
}
