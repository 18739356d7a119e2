package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.draretro.starcubeswarp.MainMenuScreen;

/**
 * Leaves the multiplayer screen for a new MainMenuScreen built with false. It logs the same "BACK
 * clicked" text as CompeteBackListener.
 */
class ReturnToMenuListener extends ClickListener {

  final private MultiplayerInfo screen;

  ReturnToMenuListener(final MultiplayerInfo screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    Gdx.app.log(getClass().getSimpleName(), "AA: BACK clicked");
    this.screen.onButtonClicked();
    this.screen.game.setScreen(new MainMenuScreen(this.screen.game, false));
  }
}
