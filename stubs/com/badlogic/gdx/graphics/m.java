// Stand-in for libGDX's OrthographicCamera (shrunk name m): near 0, far 100, setToOrtho a(yDown, w, h), zoom 1.
package com.badlogic.gdx.graphics;

public class m extends a_2 {
	public m() {
		h = 0;
	}

	/** setToOrtho: the camera looks at the rectangle (0,0)-(w,h) */
	public void a(boolean yDown, float width, float height) {
		c.a(0, yDown ? -1 : 1, 0);
		b.a(0, 0, yDown ? 1 : -1);
		a.a(width / 2, height / 2, 0);
		j = width;
		k = height;
		a();
	}

	@Override
	public void a() {
		d.setToOrtho(-j / 2, j / 2, -k / 2, k / 2, h, i);
		combine();
	}
}
