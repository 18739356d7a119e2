// Stand-in for libGDX's ModelBuilder: createRect, one quad (two triangles) in a one-node model carrying the given material.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;

import java.util.ArrayList;

public class ModelBuilder {
	/** corners 00, 10, 11, 01, the normal, the material and the Usage bits of the vertices */
	public Model createRect(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11, float x01, float y01, float z01,
			float nx, float ny, float nz, Material material, long attributes) {
		ArrayList<VertexAttribute> layout = new ArrayList<>();
		layout.add(new VertexAttribute(Usage.Position, 3, "a_position"));
		// Only the Position, ColorUnpacked, Normal and TextureCoordinates bits add vertex data
		// here; libGDX also honours other Usage bits such as ColorPacked.
		if ((attributes & Usage.ColorUnpacked) != 0)
			layout.add(new VertexAttribute(Usage.ColorUnpacked, 4, "a_color"));
		if ((attributes & Usage.Normal) != 0)
			layout.add(new VertexAttribute(Usage.Normal, 3, "a_normal"));
		if ((attributes & Usage.TextureCoordinates) != 0)
			layout.add(new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
		float[][] corners = {{x00, y00, z00, 0, 1}, {x10, y10, z10, 1, 1}, {x11, y11, z11, 1, 0}, {x01, y01, z01, 0, 0}};
		float[] vertices = new float[4 * 12];
		int n = 0;
		for (float[] corner : corners) {
			vertices[n++] = corner[0];
			vertices[n++] = corner[1];
			vertices[n++] = corner[2];
			for (VertexAttribute attribute : layout) {
				if (attribute.usage == Usage.ColorUnpacked)
					for (int k = 0; k < 4; k++)
						vertices[n++] = 1;
				else if (attribute.usage == Usage.Normal) {
					vertices[n++] = nx;
					vertices[n++] = ny;
					vertices[n++] = nz;
				} else if (attribute.usage == Usage.TextureCoordinates) {
					vertices[n++] = corner[3];
					vertices[n++] = corner[4];
				}
			}
		}
		Mesh mesh = new Mesh(true, 4, 6, layout.toArray(new VertexAttribute[0]));
		mesh.setVertices(vertices, 0, n);
		mesh.setIndices(new short[] {0, 1, 2, 2, 3, 0});
		Model model = new Model();
		model.addPart("node1", "rect", mesh, 0, 6, 4, material);
		return model;
	}
}
