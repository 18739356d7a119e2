package com.draretro.starcubeswarp.util;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Matrix4;

import java.util.AbstractList;

/**
 * Utility class to build models from meshes and to rebuild or merge meshes
 */
public class SpriteUtils {

    /**
     * Builds a Model with one node holding one node part that draws mesh with the given offset,
     * size and type under material. The returned model owns mesh.
     */
    public static Model createModel(Mesh mesh, int offset, int size, int type, Material material) {
        Model model = new Model();
        MeshPart meshPart = new MeshPart();
        meshPart.id = "part1";
        meshPart.offset = offset;
        meshPart.size = size;
        meshPart.primitiveType = type;
        meshPart.mesh = mesh;

        NodePart nodePart = new NodePart();
        nodePart.material = material;
        nodePart.meshPart = meshPart;

        Node node = new Node();
        node.id = "node1";
        node.parts.add(nodePart);
        model.meshes.add(mesh);
        model.materials.add(material);
        model.nodes.add(node);
        model.meshParts.add(meshPart);
        // manageDisposable makes disposing the model dispose mesh too. Do not dispose the mesh
        // separately or hand it to a second model that would dispose it again.
        model.manageDisposable(mesh);
        return model;
    }

    /**
     * Uses offset 0, size mesh.getNumIndices() and type 4, and takes ownership of mesh in the same way as the
     * full overload.
     */
    public static Model createModel(Mesh mesh, Material material) {
        return createModel(mesh, 0, mesh.getNumIndices(), 4, material);
    }

    /**
     * Rebuild a mesh passed as parameter.
     *
     * @param mesh          the Mesh to be copied
     * @param isStatic      the mesh new nature (static, dynamic)
     * @param removeIndices this is true if duplicate vertices has to be removed
     * @param usageNames    references to attributes in int referencing VertexAttribute usage
     * @return the new Mesh
     */
    public static Mesh rebuildMesh(Mesh mesh, boolean isStatic, boolean removeIndices, int usageNames[]) {

        // Read current data of the mesh's vertices
        int sizeInBlocks = mesh.getVertexSize() / 4;
        // data holds vertexCount vertices of sizeInBlocks floats each, and the same value becomes
        // numVertices when indices are left alone.
        int vertexCount = mesh.getNumVertices();
        float data[] = new float[vertexCount * sizeInBlocks];
        mesh.getVertices(0, data.length, data);

        // Number of floats of each rebuilt vertex
        int numberOfNewAttributes = 0;
        VertexAttribute usagesList[] = null;
        short currentAttrUsage[] = null;
        if (usageNames != null) {
            int sizeOfAttrUsage = 0;
            int attributeCount = 0;
            // Usages the mesh lacks are skipped. If none are found, usagesList stays null and the
            // original layout is kept.
            for (int i = 0; i < usageNames.length; i++) {
                if (mesh.getVertexAttribute(usageNames[i]) != null) {
                    sizeOfAttrUsage += mesh.getVertexAttribute(usageNames[i]).numComponents;
                    attributeCount++;
                }
            }
            if (sizeOfAttrUsage > 0) {
                usagesList = new VertexAttribute[attributeCount];
                currentAttrUsage = new short[sizeOfAttrUsage];
                int inputPositionIndex = -1;
                int currentPositionAttr = -1;
                for (int i = 0; i < usageNames.length; i++) {
                    VertexAttribute attribute = mesh.getVertexAttribute(usageNames[i]);
                    if (attribute == null) {
                        continue;
                    }
                    // Each output float is mapped to its float index inside an input vertex.
                    // Example: an attribute with offset 12 and numComponents 2 adds the indices 3
                    // and 4.
                    for (int j = 0; j < attribute.numComponents; j++) {
                        inputPositionIndex++;
                        currentAttrUsage[inputPositionIndex] = (short) (attribute.offset / 4 + j);
                    }
                    currentPositionAttr++;
                    usagesList[currentPositionAttr] = new VertexAttribute(attribute.usage, attribute.numComponents, attribute.alias);
                    numberOfNewAttributes += attribute.numComponents;
                }
            }
        }

        // Create each vertex new structure
        if (currentAttrUsage == null) {
            // With no usage selection the mapping is the identity, so every float of a vertex is
            // copied to the same position.
            numberOfNewAttributes = sizeInBlocks;
            currentAttrUsage = new short[sizeInBlocks];
            for (short i = 0; i < currentAttrUsage.length; i++) {
                currentAttrUsage[i] = i;
            }
        }

        // Using indices to change values of array data
        int numIndices = mesh.getNumIndices();
        float dataVertices[] = data;
        int numVertices = vertexCount;
        short indices[] = null;
        if (numIndices > 0) {
            indices = new short[numIndices];
            mesh.getIndices(indices);
            // Every index gets an output vertex in index order, and removeIndices merges it into
            // an earlier vertex whose floats are all equal. Without indices, only a changed layout
            // remaps the vertices, below.
            if (removeIndices || numberOfNewAttributes != sizeInBlocks) {
                dataVertices = new float[numIndices * numberOfNewAttributes];
                numVertices = 0;
                for (int i = 0; i < numIndices; i++) {
                    int offset = indices[i] * sizeInBlocks;

                    // Search for duplicate vertex
                    int dupIdx = -1;
                    if (removeIndices) {
                        // This is a linear search over the vertices already written, so the cost
                        // grows with the square of the index count. Floats are compared with ==,
                        // so 0.0 equals -0.0 and NaN never matches.
                        for (int j = 0; j < numVertices && dupIdx < 0; j++) {
                            boolean matches = true;
                            int offsetCmp = j * numberOfNewAttributes;
                            for (int k = 0; k < currentAttrUsage.length && matches == true; k++) {
                                matches = (dataVertices[offsetCmp + k] == data[offset + currentAttrUsage[k]]);
                            }
                            dupIdx = matches ? j : dupIdx;
                        }
                    }

                    if (dupIdx < 0) {
                        // offset is reused as the write position. The source position is therefore
                        // recomputed from indices[i], which must still hold the old index until it
                        // is overwritten below.
                        offset = numVertices * numberOfNewAttributes;
                        for (int k = 0; k < currentAttrUsage.length; k++) {
                            dataVertices[offset + k] = data[currentAttrUsage[k] + (indices[i] * sizeInBlocks)];
                        }
                        // Indices are rewritten in place as short, so output vertex numbers stay
                        // correct only up to 32767.
                        indices[i] = (short) numVertices;
                        numVertices++;
                    } else {
                        indices[i] = (short) dupIdx;
                    }
                }
            }
        } else if (numberOfNewAttributes != sizeInBlocks) {
            dataVertices = new float[numVertices * numberOfNewAttributes];
            for (int i = 0; i < numVertices; i++) {
                for (int k = 0; k < currentAttrUsage.length; k++) {
                    dataVertices[i * numberOfNewAttributes + k] = data[currentAttrUsage[k] + (i * sizeInBlocks)];
                }
            }
        }

        Mesh copyOfMesh;
        if (usagesList == null) {
            // Without a usage selection the original attributes are kept. Without indices the
            // index count is 0.
            copyOfMesh = new Mesh(isStatic, numVertices, indices == null ? 0 : indices.length, mesh.getVertexAttributes());
        } else {
            copyOfMesh = new Mesh(isStatic, numVertices, indices == null ? 0 : indices.length, usagesList);
        }
        copyOfMesh.setVertices(dataVertices, 0, numVertices * numberOfNewAttributes);
        if (indices != null) {
            copyOfMesh.setIndices(indices);
        }
        return copyOfMesh;
    }

    /**
     * Merges meshes into one static mesh, applying transforms.get(i) to the vertices of
     * meshes.get(i), so transforms needs an entry for every mesh. Returns null for an empty list.
     * The result uses the first mesh's attributes.
     */
    public static Mesh mergeMeshes(AbstractList<Mesh> meshes, AbstractList<Matrix4> transforms) {
        if (meshes.size() == 0) {
            return null;
        }

        VertexAttributes vertexAttributes = meshes.get(0).getVertexAttributes();
        int[] usageNames = new int[vertexAttributes.size()];
        for (int i = 0; i < vertexAttributes.size(); i++) {
            usageNames[i] = vertexAttributes.get(i).usage;
        }

        int sizeOfVertices = 0;
        int sizeOfIndices = 0;
        Mesh mesh;
        for (int i = 0; i < meshes.size(); i++) {
            mesh = meshes.get(i);
            // Only the attribute count is compared with the first mesh. A mesh whose count differs
            // is rebuilt to the first mesh's usages and replaced in the caller's list.
            if (mesh.getVertexAttributes().size() != vertexAttributes.size()) {
                mesh = rebuildMesh(mesh, true, false, usageNames);
                meshes.set(i, mesh);
            }
            sizeOfVertices += mesh.getNumVertices() * mesh.getVertexSize() / 4;
            sizeOfIndices += mesh.getNumIndices();
        }

        float vertices[] = new float[sizeOfVertices];
        short indices[] = new short[sizeOfIndices];
        int vertexCount = 0;
        int vertexOffset = 0;
        int indexOffset = 0;

        for (int i = 0; i < meshes.size(); i++) {
            mesh = meshes.get(i);
            int numIndices = mesh.getNumIndices();
            int numVertices = mesh.getNumVertices();
            int blockSize = mesh.getVertexSize() / 4;
            int floatCount = numVertices * blockSize;
            // Position attribute
            VertexAttribute position = mesh.getVertexAttribute(VertexAttributes.Usage.Position);
            int offsetPos = position.offset / 4;
            int countPos = position.numComponents;

            // Copy indices
            mesh.getIndices(indices, indexOffset);
            // Shifts this mesh's indices past the earlier vertices. Example: after a first mesh of
            // 4 vertices, index 0 of the second mesh becomes 4. This stays within short only up to
            // 32767 vertices in total.
            for (int j = indexOffset; j < indexOffset + numIndices; j++) {
                indices[j] += vertexCount;
            }
            indexOffset += numIndices;

            // Copy vertices
            mesh.getVertices(0, floatCount, vertices, vertexOffset);
            // Transforms only the numVertices vertices just copied, starting at vertex vertexCount,
            // so it must run before vertexCount moves on.
            Mesh.transform(transforms.get(i), vertices, blockSize, offsetPos, countPos, vertexCount, numVertices);

            vertexCount += numVertices;
            vertexOffset += floatCount;
        }

        Mesh result = new Mesh(true, vertexCount, indices.length, meshes.get(0).getVertexAttributes());
        result.setVertices(vertices);
        result.setIndices(indices);
        return result;
    }

}
