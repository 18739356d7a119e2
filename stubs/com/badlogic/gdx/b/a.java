// Stand-in for libGDX's Music (shrunk name b.a): plays nothing, keeps its state (playing, looping, volume).
package com.badlogic.gdx.b;

public class a {
	private boolean playing, looping;
	private float volume = 1;

	public boolean d() { return playing; }

	public void a(boolean looping) { this.looping = looping; }

	public void a(float volume) { this.volume = volume; }

	public float e() { return volume; }

	public void a() { playing = true; }

	public void b() { playing = false; }
}
