// Stand-in for libGDX's BitmapFontLoader: only the holder of BitmapFontParameter; AssetManager loads the fonts itself.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class BitmapFontLoader {

	/** The filters of a font's texture and the atlas holding the font's page. */
	public static class BitmapFontParameter {
		public TextureFilter minFilter = TextureFilter.Nearest;
		public TextureFilter magFilter = TextureFilter.Nearest;
		public String atlasName;
	}
}
