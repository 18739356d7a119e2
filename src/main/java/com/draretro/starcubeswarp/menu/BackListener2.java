package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.g;

/**
 * Click handler for the BACK button; sounds the click via onButtonClicked, then returns the screen
 * to the Google Play info view.
 */
class BackListener2 extends d {

  final private MultiplayerInfo screen;

  BackListener2(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void b(final f event, final float x, final float y) {
    g.a.c(getClass().getSimpleName(), "AA: BACK clicked");
    this.screen.onButtonClicked();
    this.screen.showGooglePlayInfo();
  }
}
