// Stand-in for libGDX's NodePart: the mesh part a drawn with the material b.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.g3d.Material;

public class NodePart {
	public MeshPart a;
	public Material b;
}
