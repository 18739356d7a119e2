// Stand-in for libGDX's AssetManager: queues assets by name and type, loads one per update; a missing file fails.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
	private final LinkedHashMap<String, Object[]> queue = new LinkedHashMap<String, Object[]>();
	private final Map<String, Object> assets = new HashMap<String, Object>();

	public void load(String name, Class<?> type) { load(name, type, null); }

	public void load(String name, Class<?> type, com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter parameter) {
		// A name already loaded or queued is ignored, whatever its type; libGDX's AssetManager
		// counts a reference per load and throws when the type differs.
		if (!assets.containsKey(name) && !queue.containsKey(name)) queue.put(name, new Object[] {type, parameter});
	}

	/** Loads the next queued asset; true once everything queued is loaded. */
	public boolean update() {
		Iterator<Map.Entry<String, Object[]>> next = queue.entrySet().iterator();
		if (next.hasNext()) {
			Map.Entry<String, Object[]> task = next.next();
			next.remove();
			// Each update loads one whole asset at once on the calling thread, whereas libGDX's
			// spreads loading over its background executor.
			loadAsset(task.getKey(), (Class<?>) task.getValue()[0], (com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter) task.getValue()[1]);
		}
		return queue.isEmpty();
	}

	public <T> T get(String name, Class<T> type) {
		Object asset = assets.get(name);
		if (asset == null || !type.isInstance(asset)) throw new RuntimeException("Asset not loaded: " + name);
		return type.cast(asset);
	}

	public void dispose() {
		// Only Music is stopped; no asset is disposed, unlike libGDX's dispose.
		for (Object asset : assets.values())
			if (asset instanceof com.badlogic.gdx.audio.Music) ((com.badlogic.gdx.audio.Music) asset).stop();
		assets.clear();
		queue.clear();
	}

	private void loadAsset(String name, Class<?> type, com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter parameter) {
		FileHandle file = com.badlogic.gdx.Gdx.files.internal(name);
		if (!file.exists()) throw new RuntimeException("Couldn't load dependencies of asset: " + name, new RuntimeException("File not found: " + name + " (Internal)"));
		Object asset;
		if (type == com.badlogic.gdx.graphics.Texture.class) asset = new com.badlogic.gdx.graphics.Texture(file);
		else if (type == TextureAtlas.class) asset = new TextureAtlas(file);
		else if (type == com.badlogic.gdx.graphics.g2d.BitmapFont.class) {
			TextureRegion region = null;
			if (parameter != null && parameter.atlasName != null) {
				if (!assets.containsKey(parameter.atlasName)) {
					queue.remove(parameter.atlasName);
					loadAsset(parameter.atlasName, TextureAtlas.class, null);
				}
				region = ((TextureAtlas) assets.get(parameter.atlasName)).findRegion(pageName(file));
			}
			asset = new com.badlogic.gdx.graphics.g2d.BitmapFont(file, region);
		} else if (com.badlogic.gdx.graphics.g3d.Model.class.isAssignableFrom(type)) asset = new com.badlogic.gdx.graphics.g3d.Model(file);
		else if (type == com.badlogic.gdx.audio.Sound.class) asset = new com.badlogic.gdx.audio.Sound();
		else if (type == com.badlogic.gdx.audio.Music.class) asset = new com.badlogic.gdx.audio.Music();
		else throw new RuntimeException("No loader for type: " + type.getSimpleName());
		assets.put(name, asset);
	}

	/** The atlas region of a font: the page image its .fnt names (file="..."), else the font's own name. */
	private static String pageName(FileHandle font) {
		java.util.regex.Matcher page = java.util.regex.Pattern.compile("file=\"([^\"]+)\"").matcher(font.readString());
		String image = page.find() ? page.group(1) : font.name();
		image = image.substring(image.lastIndexOf('/') + 1);
		return image.contains(".") ? image.substring(0, image.lastIndexOf('.')) : image;
	}
}
