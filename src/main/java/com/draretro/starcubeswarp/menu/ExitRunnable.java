/*
 * Delayed step queued by ExitListener; it reaches the menu screen through that listener's menu and
 * exits it.
 */
package com.draretro.starcubeswarp.menu;

class ExitRunnable implements Runnable {
    final ExitListener exitListener;

    ExitRunnable(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void run() {
        this.exitListener.menu.menuScreen.exit();
    }
}
