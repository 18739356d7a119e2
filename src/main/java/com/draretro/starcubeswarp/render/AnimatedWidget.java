package com.draretro.starcubeswarp.render;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class AnimatedWidget extends Stage {
    public AnimatedWidget(Viewport viewport, com.badlogic.gdx.graphics.g2d.Batch batch) {
        super(viewport, batch);
    }

    @Override
    public void draw() {
        getCamera().update();
        // Runs only when the root is visible and the batch is non-null, so a null batch is never passed on.
        if (getRoot().isVisible() && getBatch() != null) {
            getRoot().draw(getBatch(), 1.0f);
        }
    }
}
