/*
 * Packs the scoreboard's special settings into a negative world number and starts a new arcade
 * screen with it.
 */
package com.draretro.starcubeswarp.menu;

import com.draretro.starcubeswarp.ArcadeScreen;

/**
 * Listens for the Special button event of the Main menu sub-screen.
 */
class SpecialListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	SpecialListener(final MainMenu menu) {
		super();
		screen = menu;
	}

	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: specialButton clicked");
		screen.onButtonClick();
		// negative levels for "special"
		this.screen.menuScreen.scoreboard.setWorld(-(screen.menuScreen.scoreboard.getSequenceLength() * 100 + screen.menuScreen.scoreboard.getStep() * 10 + screen.menuScreen.scoreboard.getSize()));
		// The world is sequence length times 100 plus step times 10 plus size, negated. Sequence
		// 3, step 2 and size 4 give -324, which is stored before the arcade screen is built.
		screen.game.setScreen(new ArcadeScreen(screen.game, false, false));
	}

}
