// Stand-in for libGDX's Model (plain name; shrunk subtype graphics.a.e_2): Arrays a materials, b_3 nodes, d meshes, e mesh parts, and the managed disposables.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.utils.a_2;

public class Model {
	public final a_2 a = new a_2(), b_3 = new a_2(), d = new a_2(), e = new a_2();
	public final java.util.ArrayList<Object> disposables = new java.util.ArrayList<>();

	public Model() {
	}

	public void manageDisposable(Mesh mesh) {
		if (!disposables.contains(mesh))
			disposables.add(mesh);
	}
}
