/*
 * Builds a RingEffect on a flat square model and checks the opacity and x scale of getInstanceA at
 * creation, after one update, and after sixty more.
 */
package com.draretro.starcubeswarp.menu;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

import org.junit.Test;

public class RingEffectTest {
    /**
     * Opacity comes from the BlendingAttribute of the instance's first material; if that material
     * has none, reading opacity throws a NullPointerException.
     */
    private static float alpha(ModelInstance ring) {
        return ((BlendingAttribute) ((Material) ring.materials.get(0)).get(BlendingAttribute.Type)).opacity;
    }

    @Test
    public void ringsFadeWhileShrinkingThenGrowToFullSizeAndStayOpaque() {
        Model quad = new com.badlogic.gdx.graphics.g3d.utils.ModelBuilder().createRect(-1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0, 0, 0, 1, new Material(), 25L);
        RingEffect effect = new RingEffect(quad, quad, 0, 0, 0, 5, 1, 1f);
        assertEquals(0f, alpha(effect.getInstanceA()), 0);

        effect.update(0.02f, 0);
        assertEquals(0.5f, alpha(effect.getInstanceA()), 1e-5f);
        assertEquals(0.49f, effect.getInstanceA().transform.getScaleX(), 1e-5f);

        // Sixty more steps of 0.02, 1.2 in all, with 2000 as the second argument instead of 0.
        for (int i = 0; i < 60; i++)
            effect.update(0.02f, 2000);
        assertEquals(1f, effect.getInstanceA().transform.getScaleX(), 1e-5f);
        assertEquals(1f, alpha(effect.getInstanceA()), 1e-5f);
    }
}
