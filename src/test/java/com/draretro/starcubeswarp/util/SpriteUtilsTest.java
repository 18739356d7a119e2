/*
 * Builds a four-corner quad mesh with positions and normals. It then checks that
 * SpriteUtils.rebuildMesh, asked for positions only, keeps just each vertex's three position
 * floats and returns no indices for an unindexed mesh. For an indexed mesh, it checks that the
 * result is unrolled into one vertex per index.
 */
package com.draretro.starcubeswarp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

import java.util.Arrays;

import org.junit.Test;

public class SpriteUtilsTest {
    /** A unit quad: position, then normal, for each of its 4 corners. */
    private static Mesh quad(short[] indices) {
        // Static mesh with room for 4 vertices of 6 floats each (3 position, 3 normal) and 12
        // indices.
        Mesh mesh = new Mesh(true, 4, 12, new VertexAttribute(Usage.Position, 3, "a_position"),
                new VertexAttribute(Usage.Normal, 3, "a_normal"));
        // 24 floats: corners (0,0,0), (1,0,0), (1,1,0) and (0,1,0), each followed by the normal
        // (0,0,1).
        mesh.setVertices(new float[] {0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1});
        if (indices != null)
            mesh.setIndices(indices);
        return mesh;
    }

    @Test
    public void aRebuiltMeshKeepsTheChosenAttributesOfEachVertex() {
        float[] positions = {0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0};
        int[] position = {Usage.Position};

        Mesh plain = SpriteUtils.rebuildMesh(quad(null), true, false, position);
        assertArrayEquals(positions, plain.getVerticesArray(), 0);
        assertEquals(0, plain.getNumIndices());

        // both faces: one output vertex for each of the 12 indices
        short[] indices = {0, 1, 2, 2, 3, 0, 0, 3, 2, 2, 1, 0};
        Mesh indexed = SpriteUtils.rebuildMesh(quad(indices), true, false, position);
        assertEquals(12, indexed.getNumVertices());
        // For example, i = 4 takes index 3, so floats 9 to 11 of positions, which is (0,1,0).
        for (int i = 0; i < 12; i++)
            assertArrayEquals(Arrays.copyOfRange(positions, indices[i] * 3, indices[i] * 3 + 3),
                    Arrays.copyOfRange(indexed.getVerticesArray(), i * 3, i * 3 + 3), 0);
    }
}
