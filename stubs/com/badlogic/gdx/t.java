// Stand-in for libGDX's Screen (shrunk name t): the full names are implemented, the shrunk calls reach them.
package com.badlogic.gdx;

public interface t {
	void show();

	void render(float delta);

	void resize(int width, int height);

	void pause();

	void resume();

	void hide();

	void dispose();

	default void a() { show(); }

	default void a(float delta) { render(delta); }

	default void a(int width, int height) { resize(width, height); }

	default void b() { pause(); }

	default void c() { resume(); }

	default void d() { hide(); }

}
