/*
 * Holds the single current menu screen, starting at MENU. setCurrent, show and getScreen read and
 * write that same field through setMode and getMode.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.Gdx;
import com.draretro.starcubeswarp.util.ScreenId;

public class MenuState {
	
	public MenuState() {
        Gdx.app.log(getClass().getSimpleName(), "#State Menu SETUP");

        mode = ScreenId.MENU;
	}
	
	private ScreenId mode;

    public ScreenId getMode() {
		return mode;
	}

    public void setMode(ScreenId mode) {
		this.mode = mode;
	}

	/** Names the menu listeners use. */
	public void setCurrent(ScreenId mode) { setMode(mode); }
	public void show(ScreenId mode) { setMode(mode); }
	public ScreenId getScreen() { return getMode(); }

}
