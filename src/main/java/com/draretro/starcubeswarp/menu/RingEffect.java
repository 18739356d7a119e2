/*
 * Animates two alpha-blended 3D ring models sharing an x/y position, the rear one zRearDistance
 * farther along negative z. After reset both sit at half scale; each update call then picks a
 * phase from time and the rear ring's scale: below 2000 both shrink, then both grow back to
 * maxScale, and from then on the front ring pulses in size and opacity. Scale lives only in the
 * transforms and is read back each call, and both rings also spin about Z.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.math.Vector3;

public class RingEffect
{
	private ModelInstance instanceA, instanceB;
	private Vector3 positionA, positionB;
	private BlendingAttribute blendA, blendB;
	private float pulseRange, baseAlpha, baseScale, maxScale, fadeTime;
	private float rotationA, rotationB, colorPhase, pulse;

	/**
	 * Positive zFront and zRearDistance put the rings at negative z: zFront 5 with zRearDistance 1
	 * gives z = -5 for the front ring and -6 for the rear.
	 */
	public RingEffect(Model modelFront, Model modelRear,
			float xposition, float yposition, float rotation, 
			float zFront, float zRearDistance, float fade)
	{
		fadeTime = fade;
		
		instanceB = new ModelInstance(modelFront);
		positionB = new Vector3(xposition, yposition, -zFront);
		blendB = new BlendingAttribute( GL20.GL_SRC_ALPHA, 
										GL20.GL_ONE_MINUS_SRC_ALPHA );
		((Material)instanceB.materials.get(0)).set(blendB);

		instanceA = new ModelInstance(modelRear);
		positionA = new Vector3(xposition, yposition, -zFront-zRearDistance);
		blendA = new BlendingAttribute( GL20.GL_SRC_ALPHA, 
										GL20.GL_ONE_MINUS_SRC_ALPHA );
		((Material)instanceA.materials.get(0)).set(blendA);

		baseScale = 0.5f;
		maxScale = 1.0f;
		pulseRange = 0.3f;
		reset();
	}
	
	/**
	 * pulse starts at pulseRange, the midpoint of its 0 to 2*pulseRange cycle, where the front
	 * ring's extra size |pulseRange - pulse| is zero.
	 */
	public void reset()
	{
		rotationA = rotationB = 0f;
		colorPhase = 0f;
		pulse = pulseRange;
		blendA.opacity = 0;
		blendB.opacity = 0;
		baseAlpha = 1f;
		instanceA.transform.setToTranslationAndScaling(positionA.x, positionA.y, positionA.z, baseScale, baseScale, baseScale);
		instanceB.transform.setToTranslationAndScaling(positionB.x, positionB.y, positionB.z, baseScale, baseScale, baseScale);
	}
	
	public void update(float delta, int time) 
	{
		// Scales are read back from the matrices each call; each step is fadeTime*delta/2, e.g.
		// fadeTime 1 and delta 0.02 give 0.01.
		float scaleA = instanceA.transform.getScaleX();
		float scaleB = instanceB.transform.getScaleX();
		float scaleDelta = fadeTime * delta / 2f;

		if (time < 2000) {
			// First phase of animation
			blendA.opacity = 1 - (maxScale - scaleA) / fadeTime;
			blendB.opacity = baseAlpha * (1 - (maxScale - scaleA) / fadeTime);
			instanceA.transform.setToTranslationAndScaling(positionA.x, positionA.y, positionA.z, scaleA-scaleDelta, scaleA-scaleDelta, scaleA-scaleDelta);
			instanceB.transform.setToTranslationAndScaling(positionB.x, positionB.y, positionB.z, scaleB-scaleDelta, scaleB-scaleDelta, scaleB-scaleDelta);
		}
		else {
			// Growth is clamped to maxScale, so the rear scale reaches it exactly and the next
			// call moves to the third phase.
			if (scaleA < maxScale) {
				// Second phase of animation
				if (scaleA + scaleDelta > maxScale)
					instanceA.transform.setToTranslationAndScaling(positionA.x, positionA.y, positionA.z, maxScale, maxScale, maxScale);
				else instanceA.transform.setToTranslationAndScaling(positionA.x, positionA.y, positionA.z, scaleA+scaleDelta, scaleA+scaleDelta, scaleA+scaleDelta);
				blendA.opacity = 1 - (maxScale - scaleA) / fadeTime;
				if (scaleB + scaleDelta > maxScale)
					instanceB.transform.setToTranslationAndScaling(positionB.x, positionB.y, positionB.z, maxScale, maxScale, maxScale);
				else instanceB.transform.setToTranslationAndScaling(positionB.x, positionB.y, positionB.z, scaleB+scaleDelta, scaleB+scaleDelta, scaleB+scaleDelta);
				blendB.opacity = baseAlpha * (1 - (maxScale - scaleA) / fadeTime);
			}
			else {
				// Third phase
				blendA.opacity = 1;
				// colorPhase cycles 0 to 1.8, swinging the front opacity 0.1 + |0.9 - colorPhase|
				// between 1.0 and 0.1; colorPhase 0.45 gives 0.55.
				colorPhase = (colorPhase + 0.07f * delta) % 1.8f;
				blendB.opacity = 0.1f + Math.abs(0.9f-colorPhase);
				baseAlpha = blendB.opacity;
				// pulse cycles 0 to 0.6, so the front scale 1 + |0.3 - pulse| ranges from 1.0 to
				// 1.3; pulse 0.1 gives 1.2.
				pulse = (pulse + delta/50) % (2*pulseRange);
				instanceA.transform.setToTranslationAndScaling(positionA.x, positionA.y, positionA.z, maxScale, maxScale, maxScale);
				instanceB.transform.setToTranslationAndScaling(positionB.x, positionB.y, positionB.z, 
						maxScale + Math.abs(pulseRange-pulse), 
						maxScale + Math.abs(pulseRange-pulse), 
						maxScale + Math.abs(pulseRange-pulse));
			}
		}
		// Every branch above rebuilt the matrix, so rotation is applied fresh with the accumulated
		// angle; the rear turns 50 degrees per unit of delta and the front 8, both negative, kept
		// above -360 by the remainder.
		rotationA = (rotationA - delta * 50) % 360f;
		rotationB = (rotationB - delta * 8) % 360f;
		instanceA.transform.rotate(Vector3.Z, rotationA);
		instanceB.transform.rotate(Vector3.Z, rotationB);
	}
	public ModelInstance getInstanceA() { return instanceA; }
	public ModelInstance getInstanceB() { return instanceB; }
}
