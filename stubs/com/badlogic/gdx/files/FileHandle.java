// Stand-in for libGDX's FileHandle (reached through Gdx.files): an internal file, read from the app's assets.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final String path;
	private final android.content.res.AssetManager assets;

	public FileHandle(String path, android.content.res.AssetManager assets) {
		this.path = path.replace('\\', '/');
		this.assets = assets;
	}

	public String name() { return path.substring(path.lastIndexOf('/') + 1); }

	public FileHandle parent() {
		int slash = path.lastIndexOf('/');
		return new FileHandle(slash < 0 ? "" : path.substring(0, slash), assets);
	}

	public FileHandle child(String name) { return new FileHandle(path.isEmpty() ? name : path + "/" + name, assets); }

	public boolean exists() {
		try {
			read().close();
			return true;
		} catch (RuntimeException | IOException e) {
			return false;
		}
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			// Failures are reported as a plain RuntimeException, where libGDX throws
			// GdxRuntimeException, so a catch of GdxRuntimeException will not see them.
			throw new RuntimeException("File not found: " + path + " (Internal)", e);
		}
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path + " (Internal)", e);
		}
	}

	public String readString() { return new String(readBytes(), StandardCharsets.UTF_8); }

	public String toString() { return path; }
}
