// Stand-in for libGDX's Table (never named by the code): only the padding the code sets, applied by its subclasses' layout.
package com.badlogic.gdx.e.a.b;

public class t extends x {
	protected float pad;

	public t i(float pad) {
		this.pad = pad;
		return this;
	}
}
