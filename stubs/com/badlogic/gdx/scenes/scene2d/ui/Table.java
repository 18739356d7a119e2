// Stand-in for libGDX's Table (never named by the code): only the padding the code sets, applied by its subclasses' layout.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Table extends WidgetGroup {
	protected float pad;

	public Table pad(float pad) {
		this.pad = pad;
		return this;
	}
}
