// Stand-in for libGDX's Sound: plays nothing; each play gets a new id.
package com.badlogic.gdx.audio;

public class Sound {
	private long plays;

	public long play(float volume) { return play(volume, 1, 0); }

	public long play(float volume, float pitch, float pan) { return plays++; }
}
