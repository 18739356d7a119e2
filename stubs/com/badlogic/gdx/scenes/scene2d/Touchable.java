// Stand-in for libGDX's scene2d Touchable: whether hit tests reach an actor and its children.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
	enabled, disabled, childrenOnly
}
