// Stand-in for libGDX's Touchable (shrunk name l): whether hit tests reach an actor and its children.
package com.badlogic.gdx.e.a;

public enum l {
	enabled, disabled, childrenOnly
}
