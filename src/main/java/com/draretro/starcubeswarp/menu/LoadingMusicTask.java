package com.draretro.starcubeswarp.menu;

/**
 * Restarts the music track at volume 0.7, non-looping, when run.
 */
class LoadingMusicTask implements Runnable {
    final HudRenderer screen;

    LoadingMusicTask(HudRenderer hudRenderer) {
        this.screen = hudRenderer;
    }

    public void run() {
        screen.audio.playMusic(screen.audio.musicTrack, screen.musicHandle, 0.7f, false);
    }
}
