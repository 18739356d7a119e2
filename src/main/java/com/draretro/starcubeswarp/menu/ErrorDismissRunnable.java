/*
 * Final step of the connection-error animation in MultiplayerInfo; it passes status 8 to the game
 * services.
 */
package com.draretro.starcubeswarp.menu;

class ErrorDismissRunnable implements Runnable {
    final MultiplayerInfo menu;

    ErrorDismissRunnable(MultiplayerInfo info) {
        this.menu = info;
    }

    @Override
    public void run() {
        this.menu.game.getServices().setGameStatus(8);
    }
}
