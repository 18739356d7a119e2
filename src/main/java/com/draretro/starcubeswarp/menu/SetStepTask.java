package com.draretro.starcubeswarp.menu;

/**
 * Queues the action only when nonzero, so tooltips created with action 0 do not change it.
 */
class SetStepTask implements Runnable {
    final TutorialOverlay tutorial;
    private final int action;

    SetStepTask(TutorialOverlay tutorialOverlay, int action) {
        this.tutorial = tutorialOverlay;
        this.action = action;
    }

    public void run() {
        if (action != 0) {
            tutorial.queueAction(action);
        }
    }
}
