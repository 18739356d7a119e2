// Stand-in for libGDX's Music: plays nothing, keeps its state (playing, looping, volume).
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing, looping;
	private float volume = 1;

	public boolean isPlaying() { return playing; }

	public void setLooping(boolean looping) { this.looping = looping; }

	public void setVolume(float volume) { this.volume = volume; }

	public float getVolume() { return volume; }

	public void play() { playing = true; }

	public void stop() { playing = false; }
}
