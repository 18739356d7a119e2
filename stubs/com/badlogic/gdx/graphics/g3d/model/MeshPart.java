// Stand-in for libGDX's MeshPart: id, primitive type (4 = triangles), offset and size into the mesh's indices.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.Mesh;

public class MeshPart {
	public String id;
	public int primitiveType, offset, size;
	public Mesh mesh;
}
