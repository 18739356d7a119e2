/*
 * Click handler for the compete button of a MultiplayerInfo screen. It runs the screen's common
 * click step, then opens either the waiting group or an experience notice.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;

class CompeteListener extends ClickListener {

  final private MultiplayerInfo screen;

  CompeteListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    Gdx.app.log(getClass().getSimpleName(), "AA: COMPETE clicked");
    this.screen.onButtonClicked();
    // The bound is inclusive: a total of 20 opens the waiting group, while 19 records the alert
    // view and shows the notice.
    if (this.screen.game.getTotal() >= 20) {
      this.screen.buildWaitingGroup();
    } else {
      this.screen.game.getServices().trackScreen("Multiplayer_Popup_Alert_Exp");
      this.screen.showNeedExperience();
    }
  }
}
