/*
 * Runnable that HudRenderer schedules after the warp labels; it resets the clock's marked second
 * so the time gets redrawn.
 */
package com.draretro.starcubeswarp.menu;

class RedrawTimeAltTask implements Runnable {
    final HudRenderer screen;

    RedrawTimeAltTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        // Same as RedrawTimeTask: index -1.
        screen.clock.setMarkedSecond(-1);
    }
}
