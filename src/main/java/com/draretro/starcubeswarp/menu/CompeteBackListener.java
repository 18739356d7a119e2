package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;

/**
 * Click handler for the BACK button of the compete menu; sounds the click via onButtonClicked, then
 * returns to the online menu.
 */
class CompeteBackListener extends ClickListener {

  final private MultiplayerInfo screen;

  /**
   * Holds the menu so that BACK acts on the screen that built this listener.
   */
  CompeteBackListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    Gdx.app.log(getClass().getSimpleName(), "AA: BACK clicked");
    this.screen.onButtonClicked();
    // Called after the click sound, so the sound starts before the page is rebuilt.
    this.screen.showGooglePlayInfo();
  }
}
