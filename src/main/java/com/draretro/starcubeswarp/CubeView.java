/*
 * Keeps a cell's row, column and 3D offset and switches its drawing between one base model and two
 * loaded instances chosen by state. loadModels builds both instances, places each at the offset
 * and selects state 0. The state index is copied to and from LevelData.versionNumber, so a saved
 * view restores the same instance.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.util.LevelData;

public class CubeView {
    private ModelInstance model;
    private Array instances = new Array();
    int row;
    int col;
    float x;
    float y;
    float z;
    /**
     * False until loadModels runs; it decides whether state picks among the instances.
     */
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
    public ModelInstance getActiveModel() {
        return (active ? (ModelInstance) instances.get(state) : model);
    }

	/**
	 * The Euler call resets the whole matrix, so the offset is applied again only when withOffset
	 * is set.
	 */
	public void translateModel(float angle, boolean withOffset) {
		getActiveModel().transform.setFromEulerAngles(0, 0, angle);
		
		if (withOffset)
			getActiveModel().transform.setTranslation(x, y, z);
	}

	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Builds two instances that share the sprites and texture, places both at this view's
	 * offset, and leaves state 0 selected. Each setState comes before applyOffset because
	 * applyOffset acts on the active model.
	 */
	public void loadModels(Model model, Model model2, ColorAttribute sprite, ColorAttribute sprite2, TextureAttribute texture) {
		// Set first so the setState/applyOffset calls below act on the new instances.
		active = true;

		instances.add(new ModelInstance(model));
		if (sprite != null)
			((Material)((ModelInstance)instances.get(0)).materials.get(0)).set(sprite);
		if (sprite2 != null)
			((Material)((ModelInstance)instances.get(0)).materials.get(0)).set(sprite2);
		
		((Material)((ModelInstance)instances.get(0)).materials.get(0)).set(texture);
		
		setState(0);
		applyOffset(true);

		instances.add(new ModelInstance(model2));
		if (sprite != null)
			((Material)((ModelInstance)instances.get(1)).materials.get(0)).set(sprite);
		if (sprite2 != null)
			((Material)((ModelInstance)instances.get(1)).materials.get(0)).set(sprite2);
		
		((Material)((ModelInstance)instances.get(1)).materials.get(0)).set(texture);
		
		setState(1);
		applyOffset(true);
		
		setState(0);
	}

	/**
	 * Stores the active instance index in the level data's versionNumber field.
	 */
	public void writeStateTo(LevelData data) {
		data.versionNumber = state;
	}	

	/**
	 * Sets an absolute position rather than adding to it: true places the node at (x, y, z) and
	 * false at the origin.
	 */
	public void applyOffset(boolean atOffset) {
		Vector3 position = getActiveModel().getNode("Cube").translation;
		if (atOffset) {
			position.x = x;
			position.y = y;
			position.z = z;
		} else {
			position.x = 0;
			position.y = 0;
			position.z = 0;
		}		
		getActiveModel().calculateTransforms();
	}

	public void readStateFrom(LevelData data) {
		state = data.versionNumber;
	}
}
