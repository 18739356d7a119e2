/*
 * Click handler for the friend button of a MultiplayerInfo screen. After the common click step it
 * either shows the update notice or switches to panel 4.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;

class FriendListener extends ClickListener {

  final private MultiplayerInfo screen;

  FriendListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    Gdx.app.log(getClass().getSimpleName(), "AA: FRIEND clicked");
    this.screen.onButtonClicked();
    // A true hasVersion result blocks the panel and records the update-needed view before the
    // notice.
    if (this.screen.game.hasVersion()) {
      this.screen.game.getServices().trackScreen("Multiplayer_Popup_Update_Needed");
      this.screen.showUpdateRequired();
    } else this.screen.showPanel(4);
  }
}
