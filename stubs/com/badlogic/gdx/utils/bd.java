// Stand-in for libGDX's Pool.Poolable (shrunk name bd): a() resets the object when it goes back to its pool.
package com.badlogic.gdx.utils;

public interface bd {
	void a();
}
