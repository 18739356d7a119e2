// Stand-in for libGDX's Texture: its size is read from the PNG header; nothing is uploaded or drawn; its TextureFilter.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
	private final int width, height;

	public Texture(FileHandle file) {
		// Reads only the PNG header; libGDX decodes the whole image.
		try (DataInputStream in = new DataInputStream(file.read())) {
			byte[] header = new byte[16];
			in.readFully(header);
			if ((header[1] != 'P' || header[2] != 'N' || header[3] != 'G') || header[12] != 'I' || header[13] != 'H') throw new IOException("not a PNG file");
			width = in.readInt();
			height = in.readInt();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file, e);
		}
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public void setFilter(TextureFilter min, TextureFilter mag) {
	}

	public void dispose() {
	}

	public enum TextureFilter {
		Nearest, Linear
	}
}
