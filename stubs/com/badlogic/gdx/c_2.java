// Stand-in for libGDX's ApplicationListener (shrunk name c_2): create, resize, render, pause, resume, dispose.
package com.badlogic.gdx;

public interface c_2 {
	void a();

	void a(int width, int height);

	void b();

	void c();

	void d();

	void e();
}
