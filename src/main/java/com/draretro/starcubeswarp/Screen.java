/*
 * Adds focus-change and cancel hooks to the libGDX Screen lifecycle.
 */
package com.draretro.starcubeswarp;

public interface Screen extends com.badlogic.gdx.Screen {

	void onFocusChanged(boolean pause);

	void cancelAction();

}
