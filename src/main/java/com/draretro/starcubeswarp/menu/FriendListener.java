package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.g;

/**
 * Click handler for FRIEND; when an update is required it tracks that and shows the update notice,
 * otherwise it opens panel 4.
 */
class FriendListener extends d {

  final private MultiplayerInfo screen;

  FriendListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void b(final f event, final float x, final float y) {
    g.a.c(getClass().getSimpleName(), "AA: FRIEND clicked");
    this.screen.onButtonClicked();
    if (this.screen.game.hasVersion()) {
      this.screen.game.getTracker().trackEvent("Multiplayer_Popup_Update_Needed");
      this.screen.showUpdateRequired();
    } else this.screen.showPanel(4);
  }
}
