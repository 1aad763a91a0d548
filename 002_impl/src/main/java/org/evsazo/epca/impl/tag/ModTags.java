package org.evsazo.epca.impl.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * 自定义标签定义
 */
public class ModTags {
    
    /**
     * 感染亡灵标签 - 用于被寄生虫感染的亡灵生物
     */
    public static final TagKey<EntityType<?>> INFESTED_UNDEAD = TagKey.m_203882_(
        Registries.f_256939_,
        new ResourceLocation("epca", "infested_undead")
    );
}
