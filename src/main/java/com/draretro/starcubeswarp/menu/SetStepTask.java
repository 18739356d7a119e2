package com.draretro.starcubeswarp.menu;

/**
 * Applies the step only when nonzero, so tooltips created with step 0 do not change it.
 */
class SetStepTask implements Runnable {
    final TutorialOverlay tutorial;
    private final int stepIndex;

    SetStepTask(TutorialOverlay tutorialOverlay, int step) {
        this.tutorial = tutorialOverlay;
        this.stepIndex = step;
    }

    public void run() {
        if (stepIndex != 0) {
            tutorial.queueAction(stepIndex);
        }
    }
}
