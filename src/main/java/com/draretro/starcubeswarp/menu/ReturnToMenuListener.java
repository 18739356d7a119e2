package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.g;
import com.draretro.starcubeswarp.MainMenuScreen;

/**
 * Leaves the multiplayer screen for a new MainMenuScreen built with false. It logs the same "BACK
 * clicked" text as BackListener2.
 */
class ReturnToMenuListener extends d {

  final private MultiplayerInfo screen;

  ReturnToMenuListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void b(final f event, final float x, final float y) {
    g.a.c(getClass().getSimpleName(), "AA: BACK clicked");
    this.screen.onButtonClicked();
    this.screen.game.setScreen(new MainMenuScreen(this.screen.game, false));
  }
}
