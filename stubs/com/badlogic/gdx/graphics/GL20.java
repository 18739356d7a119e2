// Stand-in for libGDX's GL20 (also the type of Gdx.gl and Gdx.gl20): the GL calls the code makes; nothing is drawn.
package com.badlogic.gdx.graphics;

public interface GL20 {
	int GL_SRC_ALPHA = 770;
	int GL_ONE_MINUS_SRC_ALPHA = 771;
	int GL_MAX_TEXTURE_SIZE = 3379;

	void glClearColor(float red, float green, float blue, float alpha);

	void glClear(int mask);

	void glGetIntegerv(int name, java.nio.IntBuffer params);
}
