package com.draretro.starcubeswarp.menu;

/**
 * Runnable that adds a prepared group to the tutorial's stage, so it appears only when the
 * action reaches it.
 */
class ActorAddRunnable implements Runnable {
    final TutorialOverlay tutorial;
    private final com.badlogic.gdx.scenes.scene2d.Group group;

    ActorAddRunnable(TutorialOverlay tutorialOverlay, com.badlogic.gdx.scenes.scene2d.Group group) {
        this.tutorial = tutorialOverlay;
        this.group = group;
    }

    public void run() {
        // Runs only when the action reaches it; adding the group earlier would show it at once.
        tutorial.stage.addActor(group);
    }
}
