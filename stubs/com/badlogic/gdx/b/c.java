// Stand-in for libGDX's Sound (shrunk name b.c): plays nothing; each play gets a new id.
package com.badlogic.gdx.b;

public class c {
	private long plays;

	public long a(float volume) { return a(volume, 1, 0); }

	public long a(float volume, float pitch, float pan) { return plays++; }
}
