// Stand-in for libGDX's BitmapFont: measures text by character count and scale (the .fnt is only a placeholder) and keeps the texts drawn this frame with their screen positions.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.util.ArrayList;
import java.util.List;

public class BitmapFont {
	private static final List<String> drawn = new ArrayList<>();
	private final BitmapFontData data;

	public BitmapFont(FileHandle fontFile, TextureRegion region) {
		if (!fontFile.exists())
			throw new RuntimeException("File not found: " + fontFile + " (Internal)");
		String name = fontFile.name();
		// The .fnt content and the region are never read: the line height is 40 for a file name
		// containing "small", otherwise 64, then times 1.5 if the name contains "high". libGDX
		// takes these from the file.
		float lineHeight = name.contains("small") ? 40 : 64;
		data = new BitmapFontData(name.contains("high") ? lineHeight * 1.5f : lineHeight);
	}

	public static void beginFrame() {
		drawn.clear();
	}

	public static List<String> drawnTexts() {
		return new ArrayList<>(drawn);
	}

	public BitmapFontData getData() {
		return data;
	}

	public float getScaleY() {
		return data.scaleY;
	}

	public float textWidth(CharSequence text) {
		int longest = 0;
		for (String line : text.toString().split("\n", -1))
			longest = Math.max(longest, line.length());
		// Every glyph has the same advance, 0.6 of the line height. For example, "abc" at line
		// height 64 and scale 1 gives 3 × 38.4 = 115.2.
		return longest * data.advance * data.scaleX;
	}

	public float textHeight(CharSequence text) {
		return text.toString().split("\n", -1).length * data.lineHeight * data.scaleY;
	}

	public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
		return draw(batch, text, x, y, 0, 8, false);
	}

	public GlyphLayout draw(Batch batch, CharSequence text, float x, float y, float targetWidth, int halign, boolean wrap) {
		GlyphLayout layout = new GlyphLayout();
		layout.setText(this, text, null, targetWidth, halign, wrap);
		draw(batch, layout, x, y);
		return layout;
	}

	public void draw(Batch batch, GlyphLayout layout, float x, float y) {
		// Nothing is drawn. Each non-blank line is only recorded with the screen position of its
		// centre, in a list that beginFrame clears.
		record(batch, null, layout.text, x, y, layout.targetWidth, layout.halign, 1);
	}

	public void record(Batch batch, com.badlogic.gdx.scenes.scene2d.Actor actor, String text, float x, float top, float targetWidth, int halign, float scale) {
		String[] lines = text.split("\n", -1);
		float lineHeight = data.lineHeight * data.scaleY * scale;
		for (int n = 0; n < lines.length; n++) {
			if (lines[n].trim().isEmpty())
				continue;
			float width = lines[n].length() * data.advance * data.scaleX * scale;
			float left = x + ((halign & 8) != 0 ? 0 : (halign & 16) != 0 ? targetWidth - width : (targetWidth - width) / 2);
			float[] p = { left + width / 2, top - (n + 0.5f) * lineHeight };
			if (actor != null)
				p = actor.localToStage(p[0], p[1]);
			int[] screen = toScreen(batch, p[0], p[1]);
			drawn.add(lines[n] + " @" + screen[0] + "," + screen[1]);
		}
	}

	private static int[] toScreen(Batch batch, float x, float y) {
		int height = com.badlogic.gdx.Gdx.graphics == null ? 0 : com.badlogic.gdx.Gdx.graphics.getHeight();
		int[] vp = com.badlogic.gdx.utils.viewport.Viewport.glViewport();
		if (batch == null || batch.getProjectionMatrix() == null || vp == null)
			return new int[] { Math.round(x), Math.round(height - y) };
		float[] m = batch.getProjectionMatrix().val;
		float w = m[3] * x + m[7] * y + m[15];
		float nx = (m[0] * x + m[4] * y + m[12]) / w, ny = (m[1] * x + m[5] * y + m[13]) / w;
		return new int[] { Math.round(vp[0] + vp[2] * (nx + 1) / 2), Math.round(height - (vp[1] + vp[3] * (ny + 1) / 2)) };
	}

	/** The font's scale and its fixed line height and glyph advance. */
	public static class BitmapFontData {
		public float scaleX = 1, scaleY = 1;
		public final float lineHeight, advance;

		public BitmapFontData(float lineHeight) {
			this.lineHeight = lineHeight;
			this.advance = lineHeight * 0.6f;
		}

		public void setScale(float scale) {
			scaleX = scaleY = scale;
		}
	}
}
