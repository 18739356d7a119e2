// Stand-in for libGDX's MeshPart: id a, primitive type b (4 = triangles), offset c and size d into the mesh e's indices.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.Mesh;

public class MeshPart {
	public String a;
	public int b, c, d;
	public Mesh e;
}
