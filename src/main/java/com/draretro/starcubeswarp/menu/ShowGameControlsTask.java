/*
 * Runnable run 0.2s after the playing-area step starts; it shows the game-controls captions.
 */
package com.draretro.starcubeswarp.menu;

class ShowGameControlsTask implements Runnable {
    final TutorialOverlay tutorial;

    ShowGameControlsTask(TutorialOverlay tutorialOverlay) {
        this.tutorial = tutorialOverlay;
    }

    public void run() {
        tutorial.showGameControlsStep();
    }
}
