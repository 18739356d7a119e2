// Stand-in for libGDX's Texture.TextureFilter (shrunk name v).
package com.badlogic.gdx.graphics;

public enum v {
	Nearest, Linear
}
