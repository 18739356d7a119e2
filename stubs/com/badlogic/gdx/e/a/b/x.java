// Stand-in for libGDX's WidgetGroup (never named by the code): a group that lays out its children (Container, Table).
package com.badlogic.gdx.e.a.b;

public class x extends com.badlogic.gdx.e.a.e {
}
