// Stand-in for libGDX's InputMultiplexer (shrunk name o): hands each event to its processors in order until one takes it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.a_2;

public class o implements p {
	private final a_2<p> processors = new a_2<p>();

	public void a(p processor) { processors.a(processor); }

	public void b(p processor) { processors.removeValue(processor); }

	public a_2<p> a() { return processors; }

	private interface Event { boolean to(p processor); }

	private boolean pass(Event event) {
		Object[] list = processors.toArray();
		for (Object processor : list)
			if (event.to((p) processor)) return true;
		return false;
	}

	public boolean a(int keycode) { return pass(x -> x.a(keycode)); }

	public boolean b(int keycode) { return pass(x -> x.b(keycode)); }

	public boolean a(char character) { return pass(x -> x.a(character)); }

	public boolean a(int screenX, int screenY, int pointer, int button) { return pass(x -> x.a(screenX, screenY, pointer, button)); }

	public boolean b(int screenX, int screenY, int pointer, int button) { return pass(x -> x.b(screenX, screenY, pointer, button)); }

	public boolean a(int screenX, int screenY, int pointer) { return pass(x -> x.a(screenX, screenY, pointer)); }

	public boolean a(int screenX, int screenY) { return pass(x -> x.a(screenX, screenY)); }

	public boolean c(int amount) { return pass(x -> x.c(amount)); }
}
