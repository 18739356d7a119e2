// Stand-in for libGDX's InputProcessor (shrunk name p); coordinates in screen pixels, y down from the top.
package com.badlogic.gdx;

public interface p {
	boolean a(int keycode);

	boolean b(int keycode);

	boolean a(char character);

	boolean a(int screenX, int screenY, int pointer, int button);

	boolean b(int screenX, int screenY, int pointer, int button);

	boolean a(int screenX, int screenY, int pointer);

	boolean a(int screenX, int screenY);

	boolean c(int amount);
}
