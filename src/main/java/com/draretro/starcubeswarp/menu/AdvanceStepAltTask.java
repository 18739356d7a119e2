/*
 * Runnable, scheduled by scheduleNextStep 0.2s after queueAction, that increments the tutorial
 * step and shows the new step.
 */
package com.draretro.starcubeswarp.menu;

class AdvanceStepAltTask implements Runnable {
    final TutorialOverlay tutorial;

    AdvanceStepAltTask(TutorialOverlay tutorialOverlay) {
        this.tutorial = tutorialOverlay;
    }

    public void run() {
        tutorial.step++;
        tutorial.showCurrentStep();
    }
}
