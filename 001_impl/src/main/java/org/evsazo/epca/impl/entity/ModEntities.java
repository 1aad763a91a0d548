package org.evsazo.epca.impl.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "epca");

    public static final RegistryObject<EntityType<InfestedSilverfish>> INFESTED_SILVERFISH = ENTITY_TYPES.register("infested_silverfish",
            () -> EntityType.Builder.m_20704_(InfestedSilverfish::new, MobCategory.MONSTER).m_20699_(0.4F, 0.3F).m_20712_("infested_silverfish"));
    public static final RegistryObject<EntityType<StageIBeckon>> STAGE_I_BECKON = ENTITY_TYPES.register("stage_i_beckon",
            () -> EntityType.Builder.m_20704_(StageIBeckon::new, MobCategory.MONSTER).m_20699_(0.9F, 1.6F).m_20712_("stage_i_beckon"));
    public static final RegistryObject<EntityType<StageIIBeckon>> STAGE_II_BECKON = ENTITY_TYPES.register("stage_ii_beckon",
            () -> EntityType.Builder.m_20704_(StageIIBeckon::new, MobCategory.MONSTER).m_20699_(1.2F, 2.4F).m_20712_("stage_ii_beckon"));
    public static final RegistryObject<EntityType<Ripper>> RIPPER = ENTITY_TYPES.register("ripper",
            () -> EntityType.Builder.m_20704_(Ripper::new, MobCategory.MONSTER).m_20699_(0.8F, 0.9F).m_20712_("ripper"));
}
