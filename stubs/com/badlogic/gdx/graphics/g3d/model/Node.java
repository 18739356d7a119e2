// Stand-in for libGDX's Node: id, translation, rotation (quaternion x,y,z,w), scale, parts, children; local and global transforms.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Map;

public class Node {
	public String id;
	public final Vector3 translation = new Vector3();
	public final float[] rotation = {0, 0, 0, 1};
	public final Vector3 scale = new Vector3(1, 1, 1);
	public final Matrix4 localTransform = new Matrix4(), globalTransform = new Matrix4();
	public final Array parts = new Array();
	public Node parent;
	public final ArrayList<Node> children = new ArrayList<>();

	public Node find(String id) {
		if (id.equals(this.id))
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
		// The local transform is rebuilt on every call, while libGDX keeps it on a node marked
		// isAnimated and can skip the parent through inheritTransform.
		float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
		float[] v = localTransform.idt().val;
		v[0] = (1 - 2 * (y * y + z * z)) * scale.x;
		v[1] = 2 * (x * y + z * w) * scale.x;
		v[2] = 2 * (x * z - y * w) * scale.x;
		v[4] = 2 * (x * y - z * w) * scale.y;
		v[5] = (1 - 2 * (x * x + z * z)) * scale.y;
		v[6] = 2 * (y * z + x * w) * scale.y;
		v[8] = 2 * (x * z + y * w) * scale.z;
		v[9] = 2 * (y * z - x * w) * scale.z;
		v[10] = (1 - 2 * (x * x + y * y)) * scale.z;
		localTransform.setTranslation(translation);
		globalTransform.set(localTransform);
		if (parent != null)
			globalTransform.set(parent.globalTransform).mul(localTransform);
		for (Node child : children)
			child.calculateTransforms();
	}

	/** A copy for a ModelInstance: its parts take the instance's copies of the materials; mesh parts are shared. */
	public Node copy(Node parent, Map<Object, Material> materials) {
		Node copy = new Node();
		copy.id = id;
		copy.parent = parent;
		copy.translation.set(translation);
		System.arraycopy(rotation, 0, copy.rotation, 0, 4);
		copy.scale.set(scale);
		for (int k = 0; k < parts.size; k++) {
			NodePart part = (NodePart) parts.get(k), partCopy = new NodePart();
			partCopy.meshPart = part.meshPart;
			partCopy.material = materials.containsKey(part.material) ? materials.get(part.material) : part.material.copy();
			copy.parts.add(partCopy);
		}
		for (Node child : children)
			copy.children.add(child.copy(copy, materials));
		return copy;
	}
}
