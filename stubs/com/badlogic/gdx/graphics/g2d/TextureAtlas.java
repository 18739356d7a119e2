// Stand-in for libGDX's TextureAtlas: reads the text .atlas file (pages, then regions with xy/size or bounds, rotate) and finds regions by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	private final List<AtlasRegion> regions = new ArrayList<>();

	public TextureAtlas(FileHandle atlasFile) {
		com.badlogic.gdx.graphics.Texture page = null;
		String name = null;
		int[] xy = null, size = null, bounds = null;
		boolean rotate = false;
		List<String> lines = new ArrayList<>();
		for (String line : atlasFile.readString().split("\r?\n"))
			lines.add(line.trim());
		lines.add("");
		for (String line : lines) {
			int colon = line.indexOf(':');
			if (name != null && colon < 0) {
				add(page, name, xy, size, bounds, rotate);
				name = null;
			}
			if (line.isEmpty()) {
				page = null;
			} else if (page == null) {
				page = new com.badlogic.gdx.graphics.Texture(atlasFile.parent().child(line));
			} else if (colon < 0) {
				name = line;
				xy = size = bounds = null;
				rotate = false;
			} else if (name != null) {
				String key = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
				// Only rotate, xy, size and bounds are read. Page settings and keys such as orig,
				// offset, index and split are skipped, and the page is opened from its file-name
				// line alone.
				if (key.equals("rotate"))
					rotate = value.equals("true") || value.equals("90");
				else if (key.equals("xy") || key.equals("size") || key.equals("bounds")) {
					String[] parts = value.split(",");
					int[] ints = new int[parts.length];
					for (int i = 0; i < parts.length; i++)
						ints[i] = Integer.parseInt(parts[i].trim());
					switch (key) {
					case "xy": xy = ints; break;
					case "size": size = ints; break;
					default: bounds = ints; break;
					}
				}
			}
		}
	}

	private void add(com.badlogic.gdx.graphics.Texture page, String name, int[] xy, int[] size, int[] bounds, boolean rotate) {
		if (bounds != null) {
			xy = new int[] { bounds[0], bounds[1] };
			size = new int[] { bounds[2], bounds[3] };
		}
		int w = size == null ? 0 : size[0], h = size == null ? 0 : size[1];
		regions.add(new AtlasRegion(page, name, xy == null ? 0 : xy[0], xy == null ? 0 : xy[1], rotate ? h : w, rotate ? w : h));
	}

	/**
	 * Returns the match as a TextureRegion, where libGDX's findRegion returns an AtlasRegion, so
	 * callers here must cast to read name.
	 */
	public TextureRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	/** A named region of an atlas page. */
	public static class AtlasRegion extends TextureRegion {
		public final String name;

		public AtlasRegion(com.badlogic.gdx.graphics.Texture texture, String name, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
			this.name = name;
		}
	}
}
