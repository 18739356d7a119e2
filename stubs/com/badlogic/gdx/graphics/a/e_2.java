// Stand-in for libGDX's Model under its shrunk name e_2 (a subtype of the plain Model): built by ModelBuilder, or read from a .g3dj (JSON) file: meshes, materials and nodes.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class e_2 extends Model {
	private static final String[] PRIMITIVES = {"POINTS", "LINES", "LINE_LOOP", "LINE_STRIP", "TRIANGLES", "TRIANGLE_STRIP", "TRIANGLE_FAN"};

	public e_2() {
	}

	public e_2(FileHandle file) {
		try {
			JSONObject json = new JSONObject(file.readString());
			JSONArray meshes = json.optJSONArray("meshes");
			for (int m = 0; meshes != null && m < meshes.length(); m++)
				readMesh(meshes.getJSONObject(m));
			JSONArray materials = json.optJSONArray("materials");
			for (int m = 0; materials != null && m < materials.length(); m++)
				a.a(readMaterial(materials.getJSONObject(m)));
			JSONArray nodes = json.optJSONArray("nodes");
			for (int n = 0; nodes != null && n < nodes.length(); n++)
				b_3.a(readNode(nodes.getJSONObject(n), null));
			for (int n = 0; n < b_3.b; n++)
				((Node) b_3.a(n)).calculateTransforms();
		} catch (JSONException e) {
			throw new RuntimeException("Couldn't load model: " + file, e);
		}
	}

	/** Adds a node holding one part: size indices from offset of mesh, drawn as primitive with material. */
	public void addPart(String nodeId, String partId, Mesh mesh, int offset, int size, int primitive, Material material) {
		MeshPart part = new MeshPart();
		part.a = partId;
		part.b = primitive;
		part.c = offset;
		part.d = size;
		part.e = mesh;
		d.a(mesh);
		e.a(part);
		manageDisposable(mesh);
		a.a(material);
		NodePart nodePart = new NodePart();
		nodePart.a = part;
		nodePart.b = material;
		Node node = new Node();
		node.a = nodeId;
		node.i.a(nodePart);
		node.calculateTransforms();
		b_3.a(node);
	}

	private void readMesh(JSONObject json) throws JSONException {
		JSONArray names = json.getJSONArray("attributes");
		VertexAttribute[] attributes = new VertexAttribute[names.length()];
		for (int i = 0; i < attributes.length; i++) {
			String name = names.getString(i);
			if (name.equals("POSITION"))
				attributes[i] = new VertexAttribute(Usage.Position, 3, "a_position");
			else if (name.equals("NORMAL"))
				attributes[i] = new VertexAttribute(Usage.Normal, 3, "a_normal");
			else if (name.equals("COLOR"))
				attributes[i] = new VertexAttribute(Usage.ColorUnpacked, 4, "a_color");
			else if (name.equals("COLORPACKED"))
				attributes[i] = new VertexAttribute(Usage.ColorPacked, 4, "a_color");
			else if (name.equals("TANGENT"))
				attributes[i] = new VertexAttribute(Usage.Tangent, 3, "a_tangent");
			else if (name.equals("BINORMAL"))
				attributes[i] = new VertexAttribute(Usage.BiNormal, 3, "a_binormal");
			else if (name.startsWith("TEXCOORD"))
				attributes[i] = new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord" + name.substring(8));
			else if (name.startsWith("BLENDWEIGHT"))
				attributes[i] = new VertexAttribute(Usage.BoneWeight, 2, "a_boneWeight" + name.substring(11));
			else
				throw new JSONException("Unknown vertex attribute '" + name + "'");
		}
		JSONArray values = json.getJSONArray("vertices");
		float[] vertices = new float[values.length()];
		for (int i = 0; i < vertices.length; i++)
			vertices[i] = (float) values.getDouble(i);
		JSONArray parts = json.getJSONArray("parts");
		ArrayList<Short> indices = new ArrayList<>();
		Mesh mesh = new Mesh(true, vertices.length, 0, attributes);
		for (int p = 0; p < parts.length(); p++) {
			JSONObject json2 = parts.getJSONObject(p);
			JSONArray partIndices = json2.getJSONArray("indices");
			MeshPart part = new MeshPart();
			part.a = json2.getString("id");
			part.b = java.util.Arrays.asList(PRIMITIVES).indexOf(json2.getString("type"));
			if (part.b < 0)
				throw new JSONException("Unknown primitive type '" + json2.getString("type") + "'");
			part.c = indices.size();
			part.d = partIndices.length();
			part.e = mesh;
			for (int i = 0; i < partIndices.length(); i++)
				indices.add((short) partIndices.getInt(i));
			e.a(part);
		}
		short[] all = new short[indices.size()];
		for (int i = 0; i < all.length; i++)
			all[i] = indices.get(i);
		mesh.a(vertices);
		mesh.a(all);
		d.a(mesh);
		manageDisposable(mesh);
	}

	private static Material readMaterial(JSONObject json) throws JSONException {
		d_2 material = new d_2();
		material.id = json.getString("id");
		readColor(material, json.optJSONArray("diffuse"), com.badlogic.gdx.graphics.a.a.b.b);
		readColor(material, json.optJSONArray("ambient"), com.badlogic.gdx.graphics.a.a.b.d);
		readColor(material, json.optJSONArray("specular"), com.badlogic.gdx.graphics.a.a.b.c);
		if (json.has("shininess"))
			material.a(com.badlogic.gdx.graphics.a.a.f.a((float) json.getDouble("shininess")));
		float opacity = (float) json.optDouble("opacity", 1);
		if (opacity != 1)
			material.a(new com.badlogic.gdx.graphics.a.a.a(true, 770, 771, opacity));
		return material;
	}

	private static void readColor(Material material, JSONArray rgb, long type) throws JSONException {
		if (rgb != null)
			material.a(new com.badlogic.gdx.graphics.a.a.b(type, (float) rgb.getDouble(0), (float) rgb.getDouble(1), (float) rgb.getDouble(2), 1));
	}

	private Node readNode(JSONObject json, Node parent) throws JSONException {
		Node node = new Node();
		node.a = json.getString("id");
		node.parent = parent;
		float[] t = floats(json.optJSONArray("translation")), r = floats(json.optJSONArray("rotation")), s = floats(json.optJSONArray("scale"));
		if (t != null)
			node.d.a(t[0], t[1], t[2]);
		if (r != null)
			System.arraycopy(r, 0, node.rotation, 0, 4);
		if (s != null)
			node.scale.a(s[0], s[1], s[2]);
		JSONArray parts = json.optJSONArray("parts");
		for (int p = 0; parts != null && p < parts.length(); p++) {
			JSONObject json2 = parts.getJSONObject(p);
			NodePart part = new NodePart();
			part.a = (MeshPart) find(e, json2.getString("meshpartid"));
			part.b = (Material) find(a, json2.getString("materialid"));
			if (part.a == null || part.b == null)
				throw new JSONException("Invalid node part in node '" + node.a + "'");
			node.i.a(part);
		}
		JSONArray children = json.optJSONArray("children");
		for (int c = 0; children != null && c < children.length(); c++)
			node.children.add(readNode(children.getJSONObject(c), node));
		return node;
	}

	private static Object find(com.badlogic.gdx.utils.a_2 items, String id) {
		for (int i = 0; i < items.b; i++) {
			Object item = items.a(i);
			if (id.equals(item instanceof MeshPart ? ((MeshPart) item).a : ((Material) item).id))
				return item;
		}
		return null;
	}

	private static float[] floats(JSONArray array) throws JSONException {
		if (array == null)
			return null;
		float[] values = new float[array.length()];
		for (int i = 0; i < values.length; i++)
			values[i] = (float) array.getDouble(i);
		return values;
	}
}
