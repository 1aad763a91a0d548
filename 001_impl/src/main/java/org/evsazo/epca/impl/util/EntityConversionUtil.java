/*
 * Replaces a living entity with a new entity of a given type. After an early-exit check on its
 * level, it plays a hostile sound and spawns ten particles at the entity. It then builds the
 * replacement from the type, copies state into it, places it at the old coordinates and rotation,
 * and adds it to the level.
 */
package org.evsazo.epca.impl.util;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.evsazo.epca.impl.entity.ModEntities;

public class EntityConversionUtil {

	/**
	 * Shortcut that converts to the RIPPER type registered in ModEntities.
	 */
	public static void convertToRipper(LivingEntity entity) {
		convertTo(entity, ModEntities.RIPPER.get());
	}

	public static void convertTo(LivingEntity entity, EntityType<? extends LivingEntity> newType) {
		if (entity.m_9236_().f_46443_) return;

		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0f, 1.0f);

		for (int i = 0; i < 10; i++) {
			// Each axis offset is (random - 0.5) * 1.5, so a random value of 0.9 gives 0.6.
			double ox = (entity.m_217043_().m_188500_() - 0.5) * 1.5;
			double oy = (entity.m_217043_().m_188500_() - 0.5) * 1.5;
			double oz = (entity.m_217043_().m_188500_() - 0.5) * 1.5;
			((ServerLevel) entity.m_9236_()).m_8767_(ParticleTypes.f_123813_, entity.m_20185_() + ox, entity.m_20186_() + 0.5 + oy, entity.m_20189_() + oz, 1, 0, 0, 0, 0);
		}

		LivingEntity newEntity = newType.m_20615_(entity.m_9236_());
		// If the type yields null, no replacement is added, but the original is still removed
		// below.
		if (newEntity != null) {
			newEntity.m_20359_(entity);
			newEntity.m_5616_(entity.m_6080_());
			newEntity.m_5618_(entity.f_20883_);

			if (entity.m_6060_()) {
				newEntity.m_7311_(entity.m_20094_());
			}
			
			if (entity.m_8077_()) {
				newEntity.m_6593_(entity.m_7770_());
				newEntity.m_20340_(entity.m_20151_());
			}

			newEntity.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());

			entity.m_9236_().m_7967_(newEntity);
		}

		// A Player is never removed here, so converting one leaves it alongside the new entity.
		if (!(entity instanceof Player)) {
			entity.m_146870_();
		}
	}
}
