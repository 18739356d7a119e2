// Stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one takes it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Array;

/**
 * This stub lacks the varargs constructor, the index-based add and remove, clear and size that
 * libGDX's InputMultiplexer provides.
 */
public class InputMultiplexer implements InputProcessor {
	private final Array<InputProcessor> processors = new Array<InputProcessor>();

	public void addProcessor(InputProcessor processor) { processors.add(processor); }

	public void removeProcessor(InputProcessor processor) { processors.removeValue(processor); }

	public Array<InputProcessor> getProcessors() { return processors; }

	private interface Event { boolean to(InputProcessor processor); }

	private boolean pass(Event event) {
		for (Object processor : processors.toArray())
			if (event.to((InputProcessor) processor)) return true;
		return false;
	}

	public boolean keyDown(int keycode) { return pass((InputProcessor x) -> x.keyDown(keycode)); }

	public boolean keyUp(int keycode) { return pass((InputProcessor x) -> x.keyUp(keycode)); }

	public boolean keyTyped(char character) { return pass((InputProcessor x) -> x.keyTyped(character)); }

	public boolean touchDown(int screenX, int screenY, int pointer, int button) { return pass((InputProcessor x) -> x.touchDown(screenX, screenY, pointer, button)); }

	public boolean touchUp(int screenX, int screenY, int pointer, int button) { return pass((InputProcessor x) -> x.touchUp(screenX, screenY, pointer, button)); }

	public boolean touchDragged(int screenX, int screenY, int pointer) { return pass((InputProcessor x) -> x.touchDragged(screenX, screenY, pointer)); }

	public boolean mouseMoved(int screenX, int screenY) { return pass((InputProcessor x) -> x.mouseMoved(screenX, screenY)); }

	public boolean scrolled(int amount) { return pass((InputProcessor x) -> x.scrolled(amount)); }
}
