/*
 * libGDX Pool that builds a new FallingBlock, given the second constructor argument, controller,
 * whenever no freed block is available.
 */
package com.draretro.starcubeswarp;

import com.badlogic.gdx.utils.Pool;
import com.draretro.starcubeswarp.menu.FallingBlock;

class StagePool extends Pool {
	final GameplayController owner;
	private final GameplayController controller;

	StagePool(GameplayController owner, GameplayController controller) {
		super();
		this.owner = owner;
		this.controller = controller;
	}

	protected FallingBlock init() {
		return new FallingBlock(controller);
	}

	@Override
	protected Object newObject() {
		return init();
	}
}
