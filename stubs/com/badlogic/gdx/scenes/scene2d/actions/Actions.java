// Stand-in for libGDX's Actions under its plain name: the shrunk factories of e.a.a.a, inherited under the same member names.
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends com.badlogic.gdx.e.a.a.a {
}
