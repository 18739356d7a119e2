// Stand-in for libGDX's ShaderProvider (shrunk name graphics.a.g.k).
package com.badlogic.gdx.graphics.a.g;

public interface k {
}
