// Stand-in for libGDX's NodePart: the mesh part drawn with the material.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.g3d.Material;

public class NodePart {
	public MeshPart meshPart;
	public Material material;
}
