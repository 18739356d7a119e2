// Stand-in for libGDX's WidgetGroup (never named by the code): a group that lays out its children (Container, Table).
package com.badlogic.gdx.scenes.scene2d.ui;

public class WidgetGroup extends com.badlogic.gdx.scenes.scene2d.Group {
}
