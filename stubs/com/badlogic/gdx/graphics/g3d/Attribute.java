// Stand-in for libGDX's g3d Attribute base (never named by the code): a type bit; each kind copies itself for a new ModelInstance.
package com.badlogic.gdx.graphics.g3d;

public abstract class Attribute {
	public final long type;

	protected Attribute(long type) {
		this.type = type;
	}

	public abstract Attribute copy();
}
