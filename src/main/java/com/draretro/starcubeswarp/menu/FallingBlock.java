package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.StringBuilder;
import com.draretro.starcubeswarp.GameplayController;

/**
 * Pooled floating label that drifts by speed per second and reports finished once it passes limit;
 * reset() clears the flag on reuse.
 */
public class FallingBlock implements Poolable {
    private boolean finished;
    private float x;
    private float y;
    private float speed;
    private float limit;
    private GameplayController controller;
    private GlyphLayout layout;

    public FallingBlock(GameplayController assets) {
        this.controller = assets;
        this.finished = false;
        this.layout = new GlyphLayout();
    }

    // Called when the instance is returned to its pool
    @Override
    public void reset() {
        finished = false;
    }

    /**
     * startX and startY are pixel coordinates; limit sits one scaled cell above the start, so
     * travel takes one second at this speed.
     */
    public void start(StringBuilder text, int startX, int startY, int color) {
        layout.setText(controller.mediumFont, text, controller.glowColors[color], 0.0f, 8, false);
        x = startX;
        y = startY + controller.digitWidthMedium;
        speed = controller.pointLabelRise;
        limit = y + controller.pointLabelRise;
    }

    public boolean drawAndFall(float delta, SpriteBatch batch) {
        controller.mediumFont.draw(batch, layout, x, y);
        // Movement is scaled by frame delta, so distance does not depend on frame rate; drawing
        // happens before the move.
        y += speed * delta;
        if (y > limit)
            finished = true;

        return finished;
    }
}
