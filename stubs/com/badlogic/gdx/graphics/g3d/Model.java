// Stand-in for libGDX's Model: built by ModelBuilder, or read from a .g3dj (JSON) file: Arrays of materials, nodes, meshes and mesh parts, and the managed disposables.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Model {
	private static final String[] PRIMITIVES = {"POINTS", "LINES", "LINE_LOOP", "LINE_STRIP", "TRIANGLES", "TRIANGLE_STRIP", "TRIANGLE_FAN"};
	public final Array materials = new Array(), nodes = new Array(), meshes = new Array(), meshParts = new Array();
	public final ArrayList<Object> disposables = new ArrayList<>();

	public Model() {
	}

	public Model(FileHandle file) {
		try {
			JSONObject json = new JSONObject(file.readString());
			JSONArray meshesJson = json.optJSONArray("meshes");
			for (int m = 0; meshesJson != null && m < meshesJson.length(); m++)
				readMesh(meshesJson.getJSONObject(m));
			JSONArray materialsJson = json.optJSONArray("materials");
			for (int m = 0; materialsJson != null && m < materialsJson.length(); m++)
				materials.add(readMaterial(materialsJson.getJSONObject(m)));
			// An "animations" array in the file is never read, unlike libGDX's G3D loader, which
			// builds the model's animations from it.
			JSONArray nodesJson = json.optJSONArray("nodes");
			for (int n = 0; nodesJson != null && n < nodesJson.length(); n++)
				nodes.add(readNode(nodesJson.getJSONObject(n), null));
			for (int n = 0; n < nodes.size; n++)
				((Node) nodes.get(n)).calculateTransforms();
		} catch (JSONException e) {
			// A malformed file surfaces as a plain RuntimeException wrapping the JSONException,
			// not libGDX's GdxRuntimeException. A missing file fails earlier, in
			// FileHandle.readString, and is not caught here.
			throw new RuntimeException("Couldn't load model: " + file, e);
		}
	}

	/** Adds a node holding one part: size indices from offset of mesh, drawn as primitive with material. */
	public void addPart(String nodeId, String partId, Mesh mesh, int offset, int size, int primitive, Material material) {
		// libGDX's Model has no such method. Each call adds its own node, part and material, and
		// appends the mesh to meshes even if it is already there, while manageDisposable lists it
		// only once.
		MeshPart part = new MeshPart();
		part.id = partId;
		part.primitiveType = primitive;
		part.offset = offset;
		part.size = size;
		part.mesh = mesh;
		meshes.add(mesh);
		meshParts.add(part);
		manageDisposable(mesh);
		materials.add(material);
		NodePart nodePart = new NodePart();
		nodePart.meshPart = part;
		nodePart.material = material;
		Node node = new Node();
		node.id = nodeId;
		node.parts.add(nodePart);
		node.calculateTransforms();
		nodes.add(node);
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
			JSONObject partJson = parts.getJSONObject(p);
			JSONArray partIndices = partJson.getJSONArray("indices");
			MeshPart part = new MeshPart();
			part.id = partJson.getString("id");
			part.primitiveType = java.util.Arrays.asList(PRIMITIVES).indexOf(partJson.getString("type"));
			if (part.primitiveType < 0)
				throw new JSONException("Unknown primitive type '" + partJson.getString("type") + "'");
			part.offset = indices.size();
			part.size = partIndices.length();
			part.mesh = mesh;
			for (int i = 0; i < partIndices.length(); i++)
				indices.add((short) partIndices.getInt(i));
			meshParts.add(part);
		}
		short[] all = new short[indices.size()];
		for (int i = 0; i < all.length; i++)
			all[i] = indices.get(i);
		mesh.setVertices(vertices);
		mesh.setIndices(all);
		meshes.add(mesh);
		manageDisposable(mesh);
	}

	/**
	 * Textures, emissive and reflection entries are not read, where libGDX's G3D loader turns them
	 * into material attributes.
	 */
	private static Material readMaterial(JSONObject json) throws JSONException {
		Material material = new Material();
		material.id = json.getString("id");
		readColor(material, json.optJSONArray("diffuse"), ColorAttribute.Diffuse);
		readColor(material, json.optJSONArray("ambient"), ColorAttribute.Ambient);
		readColor(material, json.optJSONArray("specular"), ColorAttribute.Specular);
		if (json.has("shininess"))
			material.set(FloatAttribute.createShininess((float) json.getDouble("shininess")));
		float opacity = (float) json.optDouble("opacity", 1);
		if (opacity != 1)
			material.set(new BlendingAttribute(true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, opacity));
		return material;
	}

	private static void readColor(Material material, JSONArray rgb, long type) throws JSONException {
		if (rgb != null)
			material.set(new ColorAttribute(type, (float) rgb.getDouble(0), (float) rgb.getDouble(1), (float) rgb.getDouble(2), 1));
	}

	private Node readNode(JSONObject json, Node parent) throws JSONException {
		Node node = new Node();
		node.id = json.getString("id");
		node.parent = parent;
		float[] t = floats(json.optJSONArray("translation")), r = floats(json.optJSONArray("rotation")), s = floats(json.optJSONArray("scale"));
		if (t != null)
			node.translation.set(t[0], t[1], t[2]);
		if (r != null)
			System.arraycopy(r, 0, node.rotation, 0, 4);
		if (s != null)
			node.scale.set(s[0], s[1], s[2]);
		JSONArray partsJson = json.optJSONArray("parts");
		for (int p = 0; partsJson != null && p < partsJson.length(); p++) {
			JSONObject partJson = partsJson.getJSONObject(p);
			NodePart part = new NodePart();
			part.meshPart = (MeshPart) find(meshParts, partJson.getString("meshpartid"));
			part.material = (Material) find(materials, partJson.getString("materialid"));
			if (part.meshPart == null || part.material == null)
				throw new JSONException("Invalid node part in node '" + node.id + "'");
			node.parts.add(part);
		}
		JSONArray children = json.optJSONArray("children");
		for (int c = 0; children != null && c < children.length(); c++)
			node.children.add(readNode(children.getJSONObject(c), node));
		return node;
	}

	private static Object find(Array items, String id) {
		for (int i = 0; i < items.size; i++) {
			Object item = items.get(i);
			if (id.equals(item instanceof MeshPart ? ((MeshPart) item).id : ((Material) item).id))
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

	public void manageDisposable(Mesh mesh) {
		if (!disposables.contains(mesh))
			disposables.add(mesh);
	}
}
