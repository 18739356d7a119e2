package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.a.a.a;
import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.math.ak;

/**
 * Two textured layers with alpha blending positioned along z relative to baseZ.
 */
public class ParallaxBackground {
    private float baseZ;
    private h layerA;
    private a blendA;
    private ak positionA;
    private float offsetA;
    private float phase;
    private h layerB;
    private a blendB;
    private ak positionB;
    private ak positionC;
    private float offsetB;
    private float lastOffset;
    private float depth;

    public ParallaxBackground(e_2 textureA, e_2 textureB, float startX, float startY, float startZ, float nextX, float nextY, float nextZ, float depth, float baseZ) {
        this.depth = depth;
        this.baseZ = baseZ;
        this.lastOffset = 0.0f;
        // 770, 771 are the GL constants SRC_ALPHA and ONE_MINUS_SRC_ALPHA: standard alpha
        // blending.
        this.blendA = new a(770, 771);
        this.layerA = new h(textureA);
        // Layer A starts at startZ offset by baseZ.
        this.positionA = new ak(startX, startY, this.baseZ + startZ);
        ((d_2) this.layerA.b.a(0)).a(this.blendA);
        resetLayerA();
        this.phase = 0.0f;
        this.blendB = new a(770, 771);
        this.layerB = new h(textureB);
        // Layer B resets to depth behind nextZ; for baseZ 0, nextZ 10, depth 4 that is z 6.
        this.positionB = new ak(0.0f, 0.0f, this.baseZ + nextZ - this.depth);
        this.positionC = new ak(nextX, nextY, this.baseZ + nextZ);
        ((d_2) this.layerB.b.a(0)).a(this.blendB);
        resetLayerB();
    }

    /**
     * Zeroes offsetA and returns layer A to its start position.
     */
    public void resetLayerA() {
        this.offsetA = 0.0f;
        this.layerA.f.a(this.positionA);
    }

    /**
     * Zeroes offsetB and returns layer B to positionB, not positionC.
     */
    public void resetLayerB() {
        this.offsetB = 0.0f;
        this.layerB.f.a(this.positionB);
    }
}
