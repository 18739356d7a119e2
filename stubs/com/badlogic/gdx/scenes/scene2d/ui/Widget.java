// Stand-in for libGDX's Widget (never named by the code): a leaf actor with a preferred size (Label, Image).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Widget extends com.badlogic.gdx.scenes.scene2d.Actor {
}
