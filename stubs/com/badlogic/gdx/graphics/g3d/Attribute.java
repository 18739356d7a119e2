// Stand-in for libGDX's g3d Attribute base (never named by the code): a type bit a; each kind copies itself for a new ModelInstance.
package com.badlogic.gdx.graphics.g3d;

public abstract class Attribute {
	public final long a;

	protected Attribute(long type) {
		a = type;
	}

	public abstract Attribute copy();
}
