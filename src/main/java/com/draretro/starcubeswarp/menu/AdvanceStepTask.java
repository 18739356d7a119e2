/*
 * Runnable run after the game-controls captions fade; it increments step and shows that step,
 * starting the scripted sequence.
 */
package com.draretro.starcubeswarp.menu;

class AdvanceStepTask implements Runnable {
    final TutorialOverlay tutorial;

    AdvanceStepTask(TutorialOverlay tutorialOverlay) {
        this.tutorial = tutorialOverlay;
    }

    public void run() {
        tutorial.step++;
        tutorial.showCurrentStep();
    }
}
