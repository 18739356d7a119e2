package com.draretro.starcubeswarp.menu;

/**
 * Runnable that adds a prepared group to the tutorial's stage, so it appears only when the
 * action reaches it.
 */
class ActorAddRunnable implements Runnable {
    final TutorialOverlay tutorial;
    private final com.badlogic.gdx.e.a.e group;

    ActorAddRunnable(TutorialOverlay tutorialOverlay, com.badlogic.gdx.e.a.e group) {
        this.tutorial = tutorialOverlay;
        this.group = group;
    }

    public void run() {
        tutorial.stage.b(group);
    }
}
