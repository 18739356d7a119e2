// Stand-in for libGDX's BitmapFontLoader.BitmapFontParameter (shrunk name a.a.d): filters and the atlas holding the font's page.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.v;

public class d {
	public v d = v.Nearest;
	public v e = v.Nearest;
	public String g;
}
