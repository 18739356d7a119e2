// Stand-in for libGDX's Vector3 under its shrunk name ak (a subtype of the plain Vector3, so both names reach one object).
package com.badlogic.gdx.math;

public class ak extends Vector3 {
	public ak() {
	}

	public ak(float x, float y, float z) {
		super(x, y, z);
	}
}
