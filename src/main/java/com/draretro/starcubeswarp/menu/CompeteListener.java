package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.g;

/**
 * Click handler for COMPETE. Below 20 experience it tracks an alert event and shows the experience
 * notice instead of the waiting group.
 */
class CompeteListener extends d {

  final private MultiplayerInfo screen;

  CompeteListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void b(final f event, final float x, final float y) {
    g.a.c(getClass().getSimpleName(), "AA: COMPETE clicked");
    this.screen.onButtonClicked();
    // Exactly 20 experience is enough: the check is inclusive.
    if (this.screen.game.getTotal() >= 20) {
      this.screen.buildWaitingGroup();
    } else {
      this.screen.game.getTracker().trackEvent("Multiplayer_Popup_Alert_Exp");
      this.screen.showNeedExperience();
    }
  }
}
