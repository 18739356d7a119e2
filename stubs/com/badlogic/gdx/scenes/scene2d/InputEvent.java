// Stand-in for libGDX's InputEvent under its plain name: the same event as e.a.f (the stage creates only these).
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends com.badlogic.gdx.e.a.f {
}
