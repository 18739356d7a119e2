package com.draretro.starcubeswarp.menu;

/**
 * Listens for the minus1 button event of the Main menu sub-screen.
 */
class Minus1Listener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final MainMenu screen;

	Minus1Listener(final MainMenu menu) {
		super();
		screen = menu;
	}

	/**
	 * Lowers size by one with 5 as the smallest result, then pulls high and low down so they stay
	 * within the new size.
	 */
	@Override public void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
	                        final float x,
	                        final float y) {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "AA: minus1Button clicked");
		screen.onButtonClick();
		if (screen.game3.camera.getGridSize() > 5) {
			screen.game3.camera.setGridSize(this.screen.game3.camera.getGridSize() - 1);
			// Each bound drops by just one, which is enough when high and low were at most the old
			// size.
			if (screen.game3.camera.getSize() > screen.game3.camera.getGridSize()) {
				screen.game3.camera.setSize(screen.game3.camera.getSize() - 1);
			}
			if (screen.game3.camera.getStep() > screen.game3.camera.getGridSize()) {
				screen.game3.camera.setStep(screen.game3.camera.getStep() - 1);
			}
			screen.updateStatsText();
		}
	}

}
