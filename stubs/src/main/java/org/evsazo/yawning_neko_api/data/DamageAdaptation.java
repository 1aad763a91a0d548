// Stand-in for the yawning_neko_api mod's DamageAdaptation: entities of a configured type adapt to the damage types that keep hurting them.
package org.evsazo.yawning_neko_api.data;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.jetbrains.annotations.Nullable;

public class DamageAdaptation {
    private static final Map<EntityType<?>, DamageAdaptationConfig> CONFIGS = new HashMap<>();
    // per entity: the hits taken by each damage type, and the last type
    private static final Map<LivingEntity, Map<String, Integer>> HITS = new WeakHashMap<>();
    private static final Map<LivingEntity, String> LAST_TYPE = new WeakHashMap<>();

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, DamageAdaptation::onHurt);
    }

    public static void registerEntityConfig(EntityType<?> type, DamageAdaptationConfig config) {
        CONFIGS.put(type, config);
    }

    @Nullable
    public static DamageAdaptationConfig getEntityConfig(LivingEntity entity) {
        return CONFIGS.get(entity.m_6095_());
    }

    // the level against the last damage type: the hits of that type before the last one, up to the maximum
    public static int getLastDamageTypeAdaptation(LivingEntity entity) {
        DamageAdaptationConfig config = getEntityConfig(entity);
        String type = LAST_TYPE.get(entity);
        if (config == null || type == null) {
            return 0;
        }
        return Math.min(HITS.get(entity).get(type) - 1, config.getMaxAdaptations());
    }

    private static void onHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (getEntityConfig(entity) != null) {
            String type = event.getSource().m_19385_();
            HITS.computeIfAbsent(entity, e -> new HashMap<>()).merge(type, 1, Integer::sum);
            LAST_TYPE.put(entity, type);
        }
    }
}
