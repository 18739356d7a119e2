// Stand-in for libGDX's scene2d InputEvent: a touch in stage coordinates, its target and the actor whose listener gets it.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
	public static final int DOWN = 0, UP = 1, CANCEL = 2;
	public int type, pointer;
	public float stageX, stageY;
	public Actor target, listenerActor;
	public Stage stage;
}
