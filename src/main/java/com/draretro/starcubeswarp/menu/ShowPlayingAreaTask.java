/*
 * Runnable run after the start card fades out; it calls showPlayingAreaStep, which begins play.
 */
package com.draretro.starcubeswarp.menu;

class ShowPlayingAreaTask implements Runnable {
    final TutorialOverlay tutorial;

    ShowPlayingAreaTask(TutorialOverlay tutorialOverlay) {
        this.tutorial = tutorialOverlay;
    }

    public void run() {
        tutorial.showPlayingAreaStep();
    }
}
