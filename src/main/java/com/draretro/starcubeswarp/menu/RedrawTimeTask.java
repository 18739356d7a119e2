package com.draretro.starcubeswarp.menu;

/**
 * Scheduled by showTimeBonus one second after the +25 SEC label appears.
 */
class RedrawTimeTask implements Runnable {
    final HudRenderer screen;

    RedrawTimeTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        // Index -1 marks no second, so the time label is drawn again.
        this.screen.clock.setMarkedSecond(-1);
    }
}
