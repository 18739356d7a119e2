// Stand-in for libGDX's Node: id a, translation d, rotation (quaternion x,y,z,w), scale, parts i, children; local and global transforms.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.a_2;

import java.util.ArrayList;
import java.util.Map;

public class Node {
	public String a;
	public final ak d = new ak();
	public final float[] rotation = {0, 0, 0, 1};
	public final ak scale = new ak(1, 1, 1);
	public final Matrix4 localTransform = new Matrix4(), globalTransform = new Matrix4();
	public final a_2 i = new a_2();
	public Node parent;
	public final ArrayList<Node> children = new ArrayList<>();

	public Node find(String id) {
		if (id.equals(a))
			return this;
		for (Node child : children) {
			Node found = child.find(id);
			if (found != null)
				return found;
		}
		return null;
	}

	/** local = T(translation) R(rotation) S(scale); global = parent's global times local; then the children */
	public void calculateTransforms() {
		float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
		float[] v = localTransform.idt().val;
		v[0] = (1 - 2 * (y * y + z * z)) * scale.a;
		v[1] = 2 * (x * y + z * w) * scale.a;
		v[2] = 2 * (x * z - y * w) * scale.a;
		v[4] = 2 * (x * y - z * w) * scale.b;
		v[5] = (1 - 2 * (x * x + z * z)) * scale.b;
		v[6] = 2 * (y * z + x * w) * scale.b;
		v[8] = 2 * (x * z + y * w) * scale.c;
		v[9] = 2 * (y * z - x * w) * scale.c;
		v[10] = (1 - 2 * (x * x + y * y)) * scale.c;
		localTransform.a(d);
		globalTransform.set(localTransform);
		if (parent != null)
			globalTransform.set(parent.globalTransform).mul(localTransform);
		for (Node child : children)
			child.calculateTransforms();
	}

	/** A copy for a ModelInstance: its parts take the instance's copies of the materials; mesh parts are shared. */
	public Node copy(Node parent, Map<Object, Material> materials) {
		Node copy = new Node();
		copy.a = a;
		copy.parent = parent;
		copy.d.set(d);
		System.arraycopy(rotation, 0, copy.rotation, 0, 4);
		copy.scale.set(scale);
		for (int k = 0; k < i.b; k++) {
			NodePart part = (NodePart) i.a(k), partCopy = new NodePart();
			partCopy.a = part.a;
			partCopy.b = materials.containsKey(part.b) ? materials.get(part.b) : part.b.copy();
			copy.i.a(partCopy);
		}
		for (Node child : children)
			copy.children.add(child.copy(copy, materials));
		return copy;
	}
}
