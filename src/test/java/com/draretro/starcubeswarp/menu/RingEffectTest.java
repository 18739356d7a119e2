package com.draretro.starcubeswarp.menu;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

import org.junit.Test;

public class RingEffectTest {
    private static float alpha(ModelInstance ring) {
        return ((BlendingAttribute) ((Material) ring.b.a(0)).get(BlendingAttribute.b)).f;
    }

    @Test
    public void ringsFadeWhileShrinkingThenGrowToFullSizeAndStayOpaque() {
        e_2 quad = new com.badlogic.gdx.graphics.a.g.h().a(-1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0, 0, 0, 1, new d_2(), 25L);
        RingEffect effect = new RingEffect(quad, quad, 0, 0, 0, 5, 1, 1f);
        assertEquals(0f, alpha(effect.getInstanceA()), 0);

        effect.update(0.02f, 0);
        assertEquals(0.5f, alpha(effect.getInstanceA()), 1e-5f);
        assertEquals(0.49f, effect.getInstanceA().f.e(), 1e-5f);

        for (int i = 0; i < 60; i++)
            effect.update(0.02f, 2000);
        assertEquals(1f, effect.getInstanceA().f.e(), 1e-5f);
        assertEquals(1f, alpha(effect.getInstanceA()), 1e-5f);
    }
}
