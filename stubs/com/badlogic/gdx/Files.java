// Stand-in for libGDX's Files (reached as Gdx.files): internal files are the app's assets.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	private final android.content.res.AssetManager assets;

	public Files(android.content.res.AssetManager assets) { this.assets = assets; }

	public FileHandle internal(String path) { return new FileHandle(path, assets); }
}
