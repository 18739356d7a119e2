package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.g;

/**
 * Click handler for INVITES; when an update is required it tracks that and shows the update
 * notice, otherwise it opens panel 5.
 */
class InvitesListener extends d {

  final private MultiplayerInfo screen;

  InvitesListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void b(final f event, final float x, final float y) {
    g.a.c(getClass().getSimpleName(), "AA: INVITES clicked");
    this.screen.onButtonClicked();
    if (this.screen.game.hasVersion()) {
      this.screen.game.getTracker().trackEvent("Multiplayer_Popup_Update_Needed");
      this.screen.showUpdateRequired();
    } else this.screen.showPanel(5);
  }
}
