// Stand-in for libGDX's scene2d InputEvent (shrunk name f): a touch in stage coordinates, its target and the actor whose listener gets it.
package com.badlogic.gdx.e.a;

public class f {
	public static final int DOWN = 0, UP = 1, CANCEL = 2;
	public int type, pointer;
	public float stageX, stageY;
	public b_2 target, listenerActor;
	public j stage;
}
