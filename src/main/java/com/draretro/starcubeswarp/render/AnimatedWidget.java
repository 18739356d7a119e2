package com.draretro.starcubeswarp.render;

import com.badlogic.gdx.e.a.j;
import com.badlogic.gdx.utils.c.d;

public class AnimatedWidget extends j {
    public AnimatedWidget(d style, com.badlogic.gdx.graphics.g2d.a drawable) {
        super(style, drawable);
    }

    @Override
    public void a() {
        j().a();
        // Runs only when h() holds and f() is non-null, so a null f() is never passed on.
        if (k().h() && f() != null) {
            k().a(f(), 1.0f);
        }
    }
}
