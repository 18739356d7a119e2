// Stand-in for libGDX's TextureAtlas (shrunk name g2d.x): reads the text .atlas file (pages, then regions with xy/size/orig/offset/index) and finds regions by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.util.ArrayList;
import java.util.List;

public class x {
	private final List<com.badlogic.gdx.graphics.t> textures = new ArrayList<>();
	private final List<y> regions = new ArrayList<>();

	public x(FileHandle atlasFile) {
		com.badlogic.gdx.graphics.t page = null;
		String name = null;
		int[] xy = null, size = null, orig = null, offset = null, bounds = null, offsets = null;
		int index = -1;
		boolean rotate = false;
		List<String> lines = new ArrayList<>();
		for (String line : atlasFile.readString().split("\r?\n"))
			lines.add(line.trim());
		lines.add("");
		for (String line : lines) {
			int colon = line.indexOf(':');
			if (name != null && colon < 0) {
				add(page, name, xy, size, orig, offset, bounds, offsets, index, rotate);
				name = null;
			}
			if (line.isEmpty()) {
				page = null;
			} else if (page == null) {
				page = new com.badlogic.gdx.graphics.t(atlasFile.parent().child(line));
				textures.add(page);
			} else if (colon < 0) {
				name = line;
				xy = size = orig = offset = bounds = offsets = null;
				index = -1;
				rotate = false;
			} else if (name != null) {
				String key = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
				if (key.equals("rotate"))
					rotate = value.equals("true") || value.equals("90");
				else if (key.equals("index"))
					index = Integer.parseInt(value);
				else {
					String[] parts = value.split(",");
					int[] ints = new int[parts.length];
					for (int i = 0; i < parts.length; i++)
						ints[i] = Integer.parseInt(parts[i].trim());
					switch (key) {
					case "xy": xy = ints; break;
					case "size": size = ints; break;
					case "orig": orig = ints; break;
					case "offset": offset = ints; break;
					case "bounds": bounds = ints; break;
					case "offsets": offsets = ints; break;
					default: break;
					}
				}
			}
		}
	}

	private void add(com.badlogic.gdx.graphics.t page, String name, int[] xy, int[] size, int[] orig, int[] offset, int[] bounds, int[] offsets, int index, boolean rotate) {
		if (bounds != null) {
			xy = new int[] { bounds[0], bounds[1] };
			size = new int[] { bounds[2], bounds[3] };
		}
		if (offsets != null) {
			offset = new int[] { offsets[0], offsets[1] };
			orig = new int[] { offsets[2], offsets[3] };
		}
		int w = size == null ? 0 : size[0], h = size == null ? 0 : size[1];
		y region = new y(page, name, xy == null ? 0 : xy[0], xy == null ? 0 : xy[1], rotate ? h : w, rotate ? w : h);
		region.index = index;
		region.rotate = rotate;
		region.originalWidth = orig == null ? w : orig[0];
		region.originalHeight = orig == null ? h : orig[1];
		region.offsetX = offset == null ? 0 : offset[0];
		region.offsetY = offset == null ? 0 : offset[1];
		regions.add(region);
	}

	public ae a(String name) {
		for (y region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	public List<y> getRegions() {
		return regions;
	}

	public void c() {
		for (com.badlogic.gdx.graphics.t texture : textures)
			texture.c();
	}
}
