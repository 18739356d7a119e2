// Stand-in for libGDX's Widget (never named by the code): a leaf actor with a preferred size (Label, Image).
package com.badlogic.gdx.e.a.b;

public class w extends com.badlogic.gdx.e.a.b_2 {
}
