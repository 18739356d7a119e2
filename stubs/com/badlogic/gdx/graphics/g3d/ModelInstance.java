// Stand-in for libGDX's ModelInstance (plain name; shrunk subtype graphics.a.h): own copies of the model's materials b and nodes c, transform f; getNode, calculateTransforms, calculateBoundingBox.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.a_2;

public class ModelInstance implements RenderableProvider {
	public final a_2 b = new a_2(), c = new a_2();
	public final Matrix4 f = new Matrix4();

	public ModelInstance(Model model) {
		java.util.IdentityHashMap<Object, Material> copies = new java.util.IdentityHashMap<>();
		for (int i = 0; i < model.a.b; i++) {
			Material copy = ((Material) model.a.a(i)).copy();
			copies.put(model.a.a(i), copy);
			b.a(copy);
		}
		for (int i = 0; i < model.b_3.b; i++)
			c.a(((Node) model.b_3.a(i)).copy(null, copies));
		a();
	}

	/** getNode: the first node with this id, searched through the children too */
	public Node a(String id) {
		for (int i = 0; i < c.b; i++) {
			Node found = ((Node) c.a(i)).find(id);
			if (found != null)
				return found;
		}
		return null;
	}

	/** calculateTransforms */
	public void a() {
		for (int i = 0; i < c.b; i++)
			((Node) c.a(i)).calculateTransforms();
	}

	/** calculateBoundingBox over the parts' vertices in their nodes' global transforms (the instance transform f is not applied) */
	public com.badlogic.gdx.math.a.a a(com.badlogic.gdx.math.a.a out) {
		out.inf();
		for (int i = 0; i < c.b; i++)
			extend((Node) c.a(i), out);
		return out;
	}

	private static void extend(Node node, com.badlogic.gdx.math.a.a out) {
		Vector3 v = new Vector3();
		for (int p = 0; p < node.i.b; p++) {
			MeshPart part = ((NodePart) node.i.a(p)).a;
			Mesh mesh = part.e;
			VertexAttribute position = mesh.getVertexAttribute(1);
			float[] vertices = mesh.getVerticesArray();
			short[] indices = mesh.getIndicesArray();
			int stride = mesh.f() / 4, offset = position.e / 4;
			for (int k = part.c; k < part.c + part.d; k++) {
				int base = (indices.length > 0 ? indices[k] & 0xffff : k) * stride + offset;
				v.a(vertices[base], position.b > 1 ? vertices[base + 1] : 0, position.b > 2 ? vertices[base + 2] : 0).mul(node.globalTransform);
				out.ext(v.a, v.b, v.c);
			}
		}
		for (Node child : node.children)
			extend(child, out);
	}
}
