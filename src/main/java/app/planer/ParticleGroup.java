/*
 * Wraps a ParticleEffectActor whose emitters can be switched on and off without rebuilding the
 * effect. attachEffect records the first emitter's particle limit, then sets every emitter to a
 * limit of zero and makes it continuous, so the effect is silent at first. setActive later
 * restores that limit to turn the effect on, or ends continuous emission to turn it off.
 * attachEffect has to run before setActive, because setActive reads the actor.
 */
package app.planer;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.ui.ParticleEffectActor;

public class ParticleGroup {
	public ParticleEffectActor actor;
	public int maxParticles;
	public boolean active = false;

	public void setActive(boolean shouldEnable) {
		// Repeated calls with the same value do nothing, so actor.start() is not called again on
		// an effect that is already running.
		if (shouldEnable == active) return;
		active = shouldEnable;

		for (ParticleEmitter emitter : actor.getEffect().getEmitters()) {
			// On disable the limit stays as it is and only continuous emission ends, so the
			// particles already alive can finish.
			if (shouldEnable) emitter.setMaxParticleCount(maxParticles);
			emitter.setContinuous(shouldEnable);
		}
		if (active) actor.start();
	}

	public void attachEffect(ParticleEffect effect) {
		actor = new ParticleEffectActor(effect, true);
		// One limit, read from the first emitter, is later applied to every emitter.
		maxParticles = actor.getEffect().getEmitters().first().getMaxParticleCount();

		for (ParticleEmitter emitter : actor.getEffect().getEmitters()) {
			emitter.setMaxParticleCount(0);
			emitter.setContinuous(true);
		}
	}
}
