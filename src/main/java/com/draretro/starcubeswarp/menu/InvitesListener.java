/*
 * Click handler for the invites button of a MultiplayerInfo screen. After the common click step it
 * either shows the update notice or switches to panel 5.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;

class InvitesListener extends ClickListener {

  final private MultiplayerInfo screen;

  InvitesListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    Gdx.app.log(getClass().getSimpleName(), "AA: INVITES clicked");
    this.screen.onButtonClicked();
    // This is the same gate as the friend button, so only a false hasVersion result reaches panel
    // 5.
    if (this.screen.game.hasVersion()) {
      this.screen.game.getServices().trackScreen("Multiplayer_Popup_Update_Needed");
      this.screen.showUpdateRequired();
    } else this.screen.showPanel(5);
  }
}
