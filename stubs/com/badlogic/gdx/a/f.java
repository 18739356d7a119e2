// Stand-in for libGDX's AssetManager (shrunk name a.f): queues assets by name and type, loads one per update; a missing file fails.
package com.badlogic.gdx.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.x;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class f {
	private final LinkedHashMap<String, Object[]> queue = new LinkedHashMap<String, Object[]>();
	private final Map<String, Object> assets = new HashMap<String, Object>();

	public void b(String name, Class<?> type) { a(name, type, null); }

	public void a(String name, Class<?> type, com.badlogic.gdx.a.a.d parameter) {
		if (!assets.containsKey(name) && !queue.containsKey(name)) queue.put(name, new Object[] {type, parameter});
	}

	/** update(): loads the next queued asset; true once everything queued is loaded. */
	public boolean a() {
		Iterator<Map.Entry<String, Object[]>> next = queue.entrySet().iterator();
		if (next.hasNext()) {
			Map.Entry<String, Object[]> task = next.next();
			next.remove();
			load(task.getKey(), (Class<?>) task.getValue()[0], (com.badlogic.gdx.a.a.d) task.getValue()[1]);
		}
		return queue.isEmpty();
	}

	public <T> T a(String name, Class<T> type) {
		Object asset = assets.get(name);
		if (asset == null || !type.isInstance(asset)) throw new RuntimeException("Asset not loaded: " + name);
		return type.cast(asset);
	}

	public void c() {
		for (Object asset : assets.values())
			if (asset instanceof com.badlogic.gdx.b.a) ((com.badlogic.gdx.b.a) asset).b();
		assets.clear();
		queue.clear();
	}

	private void load(String name, Class<?> type, com.badlogic.gdx.a.a.d parameter) {
		FileHandle file = com.badlogic.gdx.g.e.b(name);
		if (!file.exists()) throw new RuntimeException("Couldn't load dependencies of asset: " + name, new RuntimeException("File not found: " + name + " (Internal)"));
		Object asset;
		if (type == com.badlogic.gdx.graphics.t.class) asset = new com.badlogic.gdx.graphics.t(file);
		else if (type == x.class) asset = new x(file);
		else if (type == com.badlogic.gdx.graphics.g2d.b.class) {
			ae region = null;
			if (parameter != null && parameter.g != null) {
				if (!assets.containsKey(parameter.g)) {
					queue.remove(parameter.g);
					load(parameter.g, x.class, null);
				}
				region = ((x) assets.get(parameter.g)).a(pageName(file));
			}
			asset = new com.badlogic.gdx.graphics.g2d.b(file, region);
		} else if (com.badlogic.gdx.graphics.g3d.Model.class.isAssignableFrom(type)) asset = new com.badlogic.gdx.graphics.a.e_2(file);
		else if (type == com.badlogic.gdx.b.c.class) asset = new com.badlogic.gdx.b.c();
		else if (type == com.badlogic.gdx.b.a.class) asset = new com.badlogic.gdx.b.a();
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
