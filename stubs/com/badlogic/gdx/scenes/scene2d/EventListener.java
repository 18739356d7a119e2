// Stand-in for libGDX's scene2d EventListener (never named by the code): receives the input events fired on an actor.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
	boolean handle(InputEvent event);
}
