/*
 * Connects the mod's client-side visuals to Forge's startup events so that its entities, block
 * entity, item model and shaders draw correctly. Forge calls the three static handlers on the mod
 * event bus at different stages: renderer registration, client setup, and shader loading. Renderer
 * registration pairs each entity type from ModEntities with a renderer factory and attaches a
 * GeckoLib-style block renderer to the swallow cyst block entity. Client setup registers two
 * weapon-related client handlers and adds an "epca:living" item property that item model overrides
 * can read. Shader loading hands the event to BorderShaders. The handlers share no state, and
 * Forge decides the order in which they run.
 */
package org.evsazo.epca.impl.client;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.evsazo.epca.impl.blocks.ModBlockEntities;
import org.evsazo.epca.impl.blocks.gen.model.SwallowCystModel;
import org.evsazo.epca.impl.client.rend.shader.BorderShaders;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.gen.renderer.AcidBulletRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.BiomassEggRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.BoneArrowRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.BoneFragmentRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.ContaminatedWaterRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.InfestedPlayerRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.NullthingRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.SlimeProjectileRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.ViralBombIIRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.ViralBombRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.WaveRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.YawningNyaRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedChickenRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedCowRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedDrownedRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedEndermanRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedEndermiteRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedHuskRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedPigRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedPillagerRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedSheepRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedSilverfishRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedSkeletonRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedSlimeSize0Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedSlimeSize1Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedSlimeSize3Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedVillagerRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedVindicatorRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedWolfRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedZombieRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.InfestedZombieVillagerRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingChickenHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingCowHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingDrownedHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingEndermanHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingHuskHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingPigHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingPillagerHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingSheepHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingSkeletonHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingVillagerHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingVindicatorHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingWolfHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingZombieHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.infested.WalkingZombieVillagerHeadRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.link.StageIBeckonRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.link.StageIIBeckonRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.onesent.CurbugRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.onesent.FinsRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.onesent.FlyingCarrierRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.onesent.LightCarrierRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.onesent.MozzieRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.onesent.RipperRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.BiomassMediumRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.BiomassSmallRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.LargeIncompleteFormRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.LivingFleshSize0Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.LivingFleshSize1Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.LivingFleshSize2Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.LivingFleshSize3Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.LivingFleshSize4Renderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.MediumIncompleteFormRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.poverty.SmallIncompleteFormRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.reshape.ReshapeLongarmsRenderer;
import org.evsazo.epca.impl.entity.gen.renderer.reshape.ReshapeYelloweyeRenderer;
import org.evsazo.epca.impl.items.ModItems;
import org.evsazo.epca.impl.renderer.GeoBlockRenderer;

/**
 * Subscribing with bus MOD and Dist.CLIENT means Forge registers these handlers only on a physical
 * client and only on the mod lifecycle bus. All three events handled here are posted on that bus.
 * On a dedicated server the class is never subscribed, so the client-only renderer classes it
 * imports are not needed there. The modid must match the "epca" namespace used in the
 * ResourceLocation further down.
 */
@Mod.EventBusSubscriber(modid = "epca", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientHandler {

    /**
     * Each call links one entity type to a constructor reference that Forge later calls with the
     * renderer provider context to build the renderer. Each .get() reads the registered type when
     * this event fires, so the entity registrations in ModEntities must already be in place by
     * then. The order of the calls has no effect, because every entity type gets its own
     * independent entry.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Most renderers here are dedicated classes with the same constructor shape, so
        // RipperRenderer::new and the others fit the factory signature directly. Adding a new
        // entity means adding one line here that pairs its type with a renderer.
        event.registerEntityRenderer(ModEntities.RIPPER.get(), RipperRenderer::new);
        event.registerEntityRenderer(ModEntities.SMALL_INCOMPLETE_FORM.get(), SmallIncompleteFormRenderer::new);
        event.registerEntityRenderer(ModEntities.MEDIUM_INCOMPLETE_FORM.get(), MediumIncompleteFormRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_ZOMBIE.get(), InfestedZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.CONTAMINATED_WATER.get(), ContaminatedWaterRenderer::new);
        event.registerEntityRenderer(ModEntities.CURBUG.get(), CurbugRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_ZOMBIE_HEAD.get(), WalkingZombieHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_HUSK.get(), InfestedHuskRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_HUSK_HEAD.get(), WalkingHuskHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_DROWNED.get(), InfestedDrownedRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_DROWNED_HEAD.get(), WalkingDrownedHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.BIOMASS_SMALL.get(), BiomassSmallRenderer::new);
        event.registerEntityRenderer(ModEntities.STAGE_I_BECKON.get(), StageIBeckonRenderer::new);
        event.registerEntityRenderer(ModEntities.VIRAL_BOMB.get(), ViralBombRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_PILLAGER.get(), InfestedPillagerRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_PILLAGER_HEAD.get(), WalkingPillagerHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_VINDICATOR.get(), InfestedVindicatorRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_VINDICATOR_HEAD.get(), WalkingVindicatorHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_VILLAGER.get(), InfestedVillagerRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_VILLAGER_HEAD.get(), WalkingVillagerHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_ZOMBIE_VILLAGER.get(), InfestedZombieVillagerRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_ZOMBIE_VILLAGER_HEAD.get(), WalkingZombieVillagerHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.FINS.get(), FinsRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_PIG.get(), InfestedPigRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_PIG_HEAD.get(), WalkingPigHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_SHEEP.get(), InfestedSheepRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_SHEEP_HEAD.get(), WalkingSheepHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.LARGE_INCOMPLETE_FORM.get(), LargeIncompleteFormRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_COW.get(), InfestedCowRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_COW_HEAD.get(), WalkingCowHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.NULLTHING.get(), NullthingRenderer::new);
        event.registerEntityRenderer(ModEntities.MOZZIE.get(), MozzieRenderer::new);
        event.registerEntityRenderer(ModEntities.YAWNING_NYA.get(), YawningNyaRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_SLIME_SIZE0.get(), InfestedSlimeSize0Renderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_SLIME_SIZE1.get(), InfestedSlimeSize1Renderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_SLIME_SIZE3.get(), InfestedSlimeSize3Renderer::new);
        event.registerEntityRenderer(ModEntities.SLIME_PROJECTILE.get(), SlimeProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.LIVING_FLESH_SIZE0.get(), LivingFleshSize0Renderer::new);
        event.registerEntityRenderer(ModEntities.LIVING_FLESH_SIZE1.get(), LivingFleshSize1Renderer::new);
        event.registerEntityRenderer(ModEntities.LIVING_FLESH_SIZE2.get(), LivingFleshSize2Renderer::new);
        event.registerEntityRenderer(ModEntities.LIVING_FLESH_SIZE3.get(), LivingFleshSize3Renderer::new);
        event.registerEntityRenderer(ModEntities.LIVING_FLESH_SIZE4.get(), LivingFleshSize4Renderer::new);
        event.registerEntityRenderer(ModEntities.ACID_BULLET.get(), AcidBulletRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_WOLF.get(), InfestedWolfRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_WOLF_HEAD.get(), WalkingWolfHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.WAVE.get(), WaveRenderer::new);
        event.registerEntityRenderer(ModEntities.RESHAPE_LONGARMS.get(), ReshapeLongarmsRenderer::new);
        event.registerEntityRenderer(ModEntities.BIOMASS_EGG.get(), BiomassEggRenderer::new);
        event.registerEntityRenderer(ModEntities.BIOMASS_MEDIUM.get(), BiomassMediumRenderer::new);
        event.registerEntityRenderer(ModEntities.VIRAL_BOMB_II.get(), ViralBombIIRenderer::new);
        event.registerEntityRenderer(ModEntities.STAGE_II_BECKON.get(), StageIIBeckonRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_CHICKEN_HEAD.get(), WalkingChickenHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_CHICKEN.get(), InfestedChickenRenderer::new);
        event.registerEntityRenderer(ModEntities.FLYING_CARRIER.get(), FlyingCarrierRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_ENDERMAN.get(), InfestedEndermanRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_ENDERMAN_HEAD.get(), WalkingEndermanHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_ENDERMITE.get(), InfestedEndermiteRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_SILVERFISH.get(), InfestedSilverfishRenderer::new);
        event.registerEntityRenderer(ModEntities.LIGHT_CARRIER.get(), LightCarrierRenderer::new);
        event.registerEntityRenderer(ModEntities.BONE_ARROW.get(), BoneArrowRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_SKELETON.get(), InfestedSkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.BONE_FRAGMENT.get(), BoneFragmentRenderer::new);
        event.registerEntityRenderer(ModEntities.WALKING_SKELETON_HEAD.get(), WalkingSkeletonHeadRenderer::new);
        event.registerEntityRenderer(ModEntities.RESHAPE_YELLOWEYE.get(), ReshapeYelloweyeRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTED_PLAYER.get(), InfestedPlayerRenderer::new);
        // Both spear entities reuse vanilla ThrownItemRenderer, which draws the entity as the item
        // it supplies. These two lines therefore need no model classes of their own. The entity
        // classes have to provide an item to render, which vanilla expresses through its
        // ItemSupplier contract.
        event.registerEntityRenderer(ModEntities.THROWN_IRON_SPEAR.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.THROWN_GOLDEN_SPEAR.get(), ThrownItemRenderer::new);

        // The lambda ignores the provider context and wraps a newly built SwallowCystModel in
        // GeoBlockRenderer. Forge runs this factory each time block entity renderers are built,
        // including after a resource reload. Each build therefore gets its own model instance
        // instead of sharing one across reloads.
        event.registerBlockEntityRenderer(ModBlockEntities.SWALLOW_CYST.get(), context -> new GeoBlockRenderer<>(new SwallowCystModel()));
    }

    /**
     * FMLClientSetupEvent can run in parallel with other mods' setup. The two handler
     * registrations below run immediately on the setup thread. The item property registration is
     * queued with enqueueWork so that it runs later on the main thread, because
     * ItemProperties.register writes into a shared map that is not guarded for concurrent access.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // These calls run outside enqueueWork, so any work they do happens on the parallel setup
        // thread. That work has to be safe to do before the queued item property is registered.
        ClientWeaponDisplayHandler.register();
        ClientWeaponEquipHandler.register();
        // Item stacks without a "Living" tag count as living
        event.enqueueWork(() ->
                ItemProperties.register(ModItems.SWALLOW_CYST.get(),
                        new net.minecraft.resources.ResourceLocation("epca", "living"),
                        (stack, level, entity, seed) -> {
                            // The property function takes the item stack, level, holder entity and
                            // seed, but only the stack's tag affects the result. The level and
                            // entity may be null when an item renders without a world or a holder,
                            // and this function never reads them.
                            net.minecraft.nbt.CompoundTag tag = stack.m_41783_();
                            if (tag != null && tag.m_128441_("Living")) {
                                // The value comes from m_128471_ for the "Living" key and is
                                // mapped to 1.0F when true and 0.0F when false. A model override
                                // with a threshold above 0 can then switch to a different texture.
                                // For example, a stack whose tag holds Living set to false yields
                                // 0.0F, so an override keyed on "epca:living" at 1 does not match
                                // and the base model is used.
                                return tag.m_128471_("Living") ? 1.0F : 0.0F;
                            }
                            // This branch covers both a missing tag and a tag that lacks the key.
                            // In either case the stack reads as 1.0F, the same as an explicit
                            // true.
                            return 1.0F;
                        })
        );
    }

    /**
     * Forge posts RegisterShadersEvent while client shaders load, and again whenever resources
     * reload. Because of this, BorderShaders.register may run more than once in a session. Any
     * shader instances it keeps should therefore be replaced through the event's callbacks, not
     * cached from the first run.
     */
    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        // The whole event is passed on so that BorderShaders can register its own shader programs
        // and receive the loaded instances from the event.
        BorderShaders.register(event);
    }
}
