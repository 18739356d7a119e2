package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.a.a.b;
import com.badlogic.gdx.graphics.a.a.j;
import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.a_2;
import com.draretro.starcubeswarp.util.LevelData;

public class CubeView {
    private h model;
    private a_2 instances = new a_2();
    int row;
    int col;
    float x;
    float y;
    float z;
    private boolean active;
    private int state;

    public CubeView(int row, int col, float x, float y, float z) {
        this.row = row;
        this.col = col;
        this.x = x;
        this.y = y;
        this.z = z;
        active = false;
        state = 0;
    }

    /**
     * Before loadModels only the base model is used; after it, state picks instance 0 or 1,
     * so any other state fails on lookup.
     */
    public h getActiveModel() {
        return (active ? (h) instances.a(state) : model);
    }

	public void translateModel(float f, boolean flag) {
		getActiveModel().f.c(0, 0, f);
		
		if (flag)
			getActiveModel().f.a(x, y, z);
	}

	public void setState(int i) {
		state = i;
	}
	
	/**
	 * Builds two instances that share the sprites and attributes, places both at this view's
	 * offset, and leaves state 0 selected. Each setState comes before applyOffset because
	 * applyOffset acts on the active model.
	 */
	public void loadModels(e_2 modelBuilder, e_2 modelBuilder2, b sprite, b sprite2, j attributes) {
		active = true;

		instances.a(new h(modelBuilder));
		if (sprite != null)
			((d_2)((h)instances.a(0)).b.a(0)).a(sprite);
		if (sprite2 != null)
			((d_2)((h)instances.a(0)).b.a(0)).a(sprite2);
		
		((d_2)((h)instances.a(0)).b.a(0)).a(attributes);
		
		setState(0);
		applyOffset(true);

		instances.a(new h(modelBuilder2));
		if (sprite != null)
			((d_2)((h)instances.a(1)).b.a(0)).a(sprite);
		if (sprite2 != null)
			((d_2)((h)instances.a(1)).b.a(0)).a(sprite2);
		
		((d_2)((h)instances.a(1)).b.a(0)).a(attributes);
		
		setState(1);
		applyOffset(true);
		
		setState(0);
	}

	public void writeStateTo(LevelData blueprint) {
		blueprint.versionNumber = state;
	}	

	/**
	 * Sets the position absolutely to the offset or to the origin rather than adding to it, so
	 * calling this again has no further effect.
	 */
	public void applyOffset(boolean flag) {
		ak position = new ak();
	
		position = getActiveModel().a("Cube").d;
		if (flag) {
			position.a = x;
			position.b = y;
			position.c = z;
		} else {
			position.a = 0;
			position.b = 0;
			position.c = 0;
		}		
		getActiveModel().a();
	}

	public void readStateFrom(LevelData blueprint) {
		state = blueprint.versionNumber;
	}
}
