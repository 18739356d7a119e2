// Stand-in for libGDX's ModelInstance: own copies of the model's materials and nodes, a transform; getNode, calculateTransforms, calculateBoundingBox.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ModelInstance implements RenderableProvider {
	public final Array materials = new Array(), nodes = new Array();
	public final Matrix4 transform = new Matrix4();

	/**
	 * Unlike libGDX, which also copies the model's animations here, only materials and nodes are
	 * copied.
	 */
	public ModelInstance(Model model) {
		java.util.IdentityHashMap<Object, Material> copies = new java.util.IdentityHashMap<>();
		for (int i = 0; i < model.materials.size; i++) {
			Material copy = ((Material) model.materials.get(i)).copy();
			copies.put(model.materials.get(i), copy);
			materials.add(copy);
		}
		for (int i = 0; i < model.nodes.size; i++)
			nodes.add(((Node) model.nodes.get(i)).copy(null, copies));
		calculateTransforms();
	}

	/** the first node with this id, searched through the children too */
	public Node getNode(String id) {
		for (int i = 0; i < nodes.size; i++) {
			Node found = ((Node) nodes.get(i)).find(id);
			if (found != null)
				return found;
		}
		return null;
	}

	public void calculateTransforms() {
		for (int i = 0; i < nodes.size; i++)
			((Node) nodes.get(i)).calculateTransforms();
	}

	/** over the parts' vertices in their nodes' global transforms (the instance transform is not applied) */
	public com.badlogic.gdx.math.collision.BoundingBox calculateBoundingBox(com.badlogic.gdx.math.collision.BoundingBox out) {
		out.inf();
		for (int i = 0; i < nodes.size; i++)
			extend((Node) nodes.get(i), out);
		return out;
	}

	private static void extend(Node node, com.badlogic.gdx.math.collision.BoundingBox out) {
		Vector3 v = new Vector3();
		for (int p = 0; p < node.parts.size; p++) {
			MeshPart part = ((NodePart) node.parts.get(p)).meshPart;
			Mesh mesh = part.mesh;
			VertexAttribute position = mesh.getVertexAttribute(Usage.Position);
			float[] vertices = mesh.getVerticesArray();
			short[] indices = mesh.getIndicesArray();
			int stride = mesh.getVertexSize() / 4, offset = position.offset / 4;
			for (int k = part.offset; k < part.offset + part.size; k++) {
				int base = (indices.length > 0 ? indices[k] & 0xffff : k) * stride + offset;
				v.set(vertices[base], position.numComponents > 1 ? vertices[base + 1] : 0, position.numComponents > 2 ? vertices[base + 2] : 0).mul(node.globalTransform);
				out.ext(v.x, v.y, v.z);
			}
		}
		for (Node child : node.children)
			extend(child, out);
	}
}
