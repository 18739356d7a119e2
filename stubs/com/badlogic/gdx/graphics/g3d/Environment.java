// Stand-in for libGDX's Environment: attributes by type and the directional lights added with add(light).
package com.badlogic.gdx.graphics.g3d;

public class Environment extends Attributes {
	public final java.util.ArrayList<com.badlogic.gdx.graphics.g3d.environment.DirectionalLight> lights = new java.util.ArrayList<>();

	public Environment add(com.badlogic.gdx.graphics.g3d.environment.DirectionalLight light) {
		lights.add(light);
		return this;
	}
}
