// Stand-in for libGDX's scene2d EventListener (never named by the code): receives the input events fired on an actor.
package com.badlogic.gdx.e.a;

public interface d {
	boolean handle(f event);
}
