/*
 * Holds two alpha-blended 3D model instances used as background layers and sets their starting
 * placement. Each layer gets its own blending attribute on its first material, and resetLayerA or
 * resetLayerB zeroes that layer's offset and moves its transform to the stored start position.
 * Layer A starts at startX, startY and baseZ plus startZ, while layer B starts at x and y zero,
 * depth units behind baseZ plus nextZ.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;

public class ParallaxBackground {
    private float baseZ;
    private ModelInstance layerA;
    private BlendingAttribute blendA;
    private Vector3 positionA;
    private float offsetA;
    private float phase;
    private ModelInstance layerB;
    private BlendingAttribute blendB;
    private Vector3 positionB;
    private Vector3 positionC;
    private float offsetB;
    private float lastOffset;
    private float depth;

    public ParallaxBackground(Model modelA, Model modelB, float startX, float startY, float startZ, float nextX, float nextY, float nextZ, float depth, float baseZ) {
        this.depth = depth;
        this.baseZ = baseZ;
        this.lastOffset = 0.0f;
        // Standard alpha blending.
        this.blendA = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.layerA = new ModelInstance(modelA);
        this.positionA = new Vector3(startX, startY, this.baseZ + startZ);
        ((Material) this.layerA.materials.get(0)).set(this.blendA);
        // Must follow the assignment of positionA, which resetLayerA copies into the transform.
        resetLayerA();
        this.phase = 0.0f;
        this.blendB = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.layerB = new ModelInstance(modelB);
        // Example: baseZ 0, nextZ -10 and depth 5 put layer B at z -15, while positionC keeps
        // nextX, nextY at z -10.
        this.positionB = new Vector3(0.0f, 0.0f, this.baseZ + nextZ - this.depth);
        this.positionC = new Vector3(nextX, nextY, this.baseZ + nextZ);
        ((Material) this.layerB.materials.get(0)).set(this.blendB);
        // Must follow the assignment of positionB, which resetLayerB copies into the transform.
        resetLayerB();
    }

    public void resetLayerA() {
        this.offsetA = 0.0f;
        this.layerA.transform.setTranslation(this.positionA);
    }

    public void resetLayerB() {
        this.offsetB = 0.0f;
        this.layerB.transform.setTranslation(this.positionB);
    }
}
