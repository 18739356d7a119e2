package com.draretro.starcubeswarp.menu;

class GridResetAltTask implements Runnable {
    final HudRenderer screen;

    GridResetAltTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        // Same as RedrawTimeTask: index -1.
        screen.clock.setMarkedSecond(-1);
    }
}
