package org.evsazo.epca.impl.entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.blocks.ModBlockEntities;
import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.entity.entity.InfestedPlayer;
import org.evsazo.epca.impl.entity.entity.ThrownGoldenSpear;
import org.evsazo.epca.impl.entity.entity.infested.InfestedChicken;
import org.evsazo.epca.impl.entity.entity.infested.InfestedDrowned;
import org.evsazo.epca.impl.entity.entity.infested.InfestedEnderman;
import org.evsazo.epca.impl.entity.entity.infested.InfestedWolf;
import org.evsazo.epca.impl.entity.entity.infested.WalkingPigHead;
import org.evsazo.epca.impl.entity.entity.onesent.LightCarrier;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.evsazo.epca.impl.items.ModItems;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;
import org.evsazo.yawning_neko_api.data.DamageAdaptation;
import org.evsazo.yawning_neko_api.data.DamageAdaptationConfig;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Client tests that share one server, level and renderer map. Each test spawns its mobs at its own
 * x and z, at y -60.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class EntityClientTest {
    static ServerLevel level;
    static Map<EntityType<?>, EntityRenderer<?>> renderers;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
        // The renderer map is built once; every draw below looks up its renderer by the entity's
        // type.
        renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
    }

    static <T extends Entity> T spawn(RegistryObject<? extends EntityType<? extends T>> type, double x, double z) {
        T entity = type.get().m_20615_(level);
        entity.m_7678_(x, -60, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    static MultiBufferSource.BufferSource draw(Entity entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        ((EntityRenderer) renderers.get(entity.m_6095_())).m_7392_(entity, 0, 0, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    static BufferBuilder.Vertex last(MultiBufferSource.BufferSource buffers) {
        List<BufferBuilder.Vertex> drawn = buffers.buffers.values().stream().flatMap(b -> b.vertices.stream()).toList();
        return drawn.get(drawn.size() - 1);
    }

    static Set<String> textures(MultiBufferSource.BufferSource buffers) {
        return buffers.buffers.keySet().stream().map(t -> t.texture().toString()).collect(Collectors.toSet());
    }

    // one more tick drawn; the named bone's rotation about the axis, in degrees
    static float frame(Entity entity, String bone, boolean yaw) {
        // Advances the entity's tick count before drawing, so each call steps the animation one
        // tick. Rotations therefore move by the per-tick rates asserted below.
        entity.f_19797_++;
        draw(entity);
        var b = ((GeoEntityRenderer) renderers.get(entity.m_6095_())).getGeoModel().getAnimationProcessor().getBone(bone);
        return (float) Math.toDegrees(yaw ? b.getRotY() : b.getRotX());
    }

    static void assertDirection(float x, float y, float z, Vector3f actual) {
        assertArrayEquals(new float[]{x, y, z}, new float[]{actual.x, actual.y, actual.z}, 1e-4F);
    }

    @Test
    void clientHandlerRegistersEveryRendererAndTheSwallowCystLivingProperty() {
        // Must match the number of registered entity types, and changes whenever one is added or
        // removed.
        assertEquals(67, ModEntities.ENTITY_TYPES.getEntries().size());
        ModEntities.ENTITY_TYPES.getEntries().forEach(type -> assertNotNull(renderers.get(type.get()), type.getId()::toString));
        // a thrown spear is drawn as its own stack
        draw(new ThrownGoldenSpear(level, spawn(ModEntities.INFESTED_PIG, 30, 33), new ItemStack(ModItems.GOLDEN_SPEAR.get()), false));
        List<ItemStack> drawn = Minecraft.m_91087_().m_91291_().drawn;
        assertEquals(ModItems.GOLDEN_SPEAR.get(), drawn.get(drawn.size() - 1).m_41720_());
        BlockEntityRenderer cyst = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.SWALLOW_CYST.get());
        BlockPos pos = new BlockPos(30, -60, 30);
        level.m_7731_(pos, ModBlocks.SWALLOW_CYST.get().m_49966_(), 3);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        cyst.m_6922_(level.m_7702_(pos), 0, new PoseStack(), buffers, 0xF000F0, OverlayTexture.f_118083_);
        assertEquals(Set.of("epca:textures/block/swallow_cyst.png"), textures(buffers));

        ItemPropertyFunction living = ItemProperties.m_117829_(ModItems.SWALLOW_CYST.get(), new ResourceLocation("epca", "living"));
        ItemStack stack = new ItemStack(ModItems.SWALLOW_CYST.get());
        // A stack with no Living tag reads as living (1.0); only an explicit false gives 0.0.
        assertEquals(1.0F, living.m_141951_(stack, null, null, 0));
        stack.m_41784_().m_128379_("Living", false);
        assertEquals(0.0F, living.m_141951_(stack, null, null, 0));
        stack.m_41784_().m_128379_("Living", true);
        assertEquals(1.0F, living.m_141951_(stack, null, null, 0));
    }

    @Test
    void modelsDrawAndTurnHeadsBodiesAndPitch() {
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            Entity entity = type.get().m_20615_(level);
            if (renderers.get(type.get()) instanceof GeoEntityRenderer && entity instanceof GeoAnimatable) {
                assertFalse(draw(entity).buffers.isEmpty(), type.getId()::toString);
            }
        }

        // walking straight north the head looks ahead; a target to the east turns it 3 degrees a tick up to 60; still, it eases back
        for (RegistryObject<? extends EntityType<? extends Mob>> type : List.of(ModEntities.INFESTED_COW, ModEntities.INFESTED_VILLAGER,
                ModEntities.INFESTED_VINDICATOR, ModEntities.INFESTED_WOLF, ModEntities.INFESTED_ZOMBIE)) {
            Mob mob = spawn(type, 0, 0);
            // With the body facing 180 and the mob moving toward -z, the head already looks ahead
            // and reads 0.
            mob.f_20883_ = mob.f_20884_ = 180.0F;
            mob.m_20334_(0, 0, -0.2);
            assertEquals(0.0F, frame(mob, "head", true), 1e-3F);
            mob.m_6710_(spawn(ModEntities.INFESTED_PIG, 5, 0));
            assertEquals(-3.0F, frame(mob, "head", true), 1e-3F);
            for (int i = 0; i < 25; i++) {
                frame(mob, "head", true);
            }
            // Turning 3 degrees a tick, 27 frames would reach 81 degrees; the turn is capped at
            // 60.
            assertEquals(-60.0F, frame(mob, "head", true), 1e-3F);
            mob.m_6710_(null);
            mob.m_20334_(0, 0, 0);
            // With no target and no motion, the head eases back 3 degrees per tick: -60 becomes
            // -57.
            assertEquals(-57.0F, frame(mob, "head", true), 1e-3F);
        }

        InfestedChicken chicken = spawn(ModEntities.INFESTED_CHICKEN, 3, 3);
        chicken.setBodyRotationX((float) Math.toRadians(-90));
        assertEquals(-9.0F, frame(chicken, "body", false), 1e-3F);
        for (int i = 0; i < 10; i++) {
            frame(chicken, "body", false);
        }
        assertEquals(-72.5F, frame(chicken, "body", false), 1e-3F);

        // swimming east while facing south: the body turns toward the motion at 9 degrees a tick, pitch at least 5
        InfestedDrowned drowned = spawn(ModEntities.INFESTED_DROWNED, 10, 10);
        level.m_7731_(drowned.m_20183_(), Blocks.f_49990_.m_49966_(), 3);
        drowned.m_20334_(0.2, 0, 0);
        assertEquals(9.0F, frame(drowned, "all", true), 1e-3F);
        assertEquals(-5.0F, frame(drowned, "all", false), 1e-3F);
        for (int i = 0; i < 10; i++) {
            frame(drowned, "all", true);
        }
        // Twelve frames at 9 degrees a tick would give 108 degrees; the turn is capped at 60. Out
        // of water it turns back 9 degrees a tick, to 51.
        assertEquals(60.0F, frame(drowned, "all", true), 1e-3F);
        level.m_7731_(drowned.m_20183_(), Blocks.f_50016_.m_49966_(), 3);
        assertEquals(51.0F, frame(drowned, "all", true), 1e-3F);
    }

    @Test
    void renderersTintByAdaptationDrawVariantsClimbersProjectilesAndSkins() {
        DamageAdaptation.registerEntityConfig(ModEntities.INFESTED_COW.get(), new DamageAdaptationConfig(2));
        DamageAdaptation.registerEntityConfig(ModEntities.INFESTED_ENDERMAN.get(), new DamageAdaptationConfig(2));
        LivingEntity cow = spawn(ModEntities.INFESTED_COW, 0, 5);
        LivingEntity enderman = spawn(ModEntities.INFESTED_ENDERMAN, 0, 8);
        // Unhurt mobs draw untinted.
        assertArrayEquals(new float[]{1, 1, 1, 1}, last(draw(cow)).color());
        float[][] cowTints = {{0.75F, 0.2F, 0.2F, 1}, {0.2F, 0.9F, 1, 1}, {0.9F, 0.2F, 0.9F, 1}};
        float[][] enderTints = {{0.75F, 0.2F, 0.2F, 1}, {1, 0.2F, 0.6F, 1}, {0.6F, 0, 1, 1}};
        for (int hit = 0; hit < 3; hit++) {
            for (LivingEntity mob : List.of(cow, enderman)) {
                assertTrue(mob.m_6469_(level.m_269111_().m_269264_(), 1.0F));
                // Each hit moves to the next tint in its table. The cow and the enderman share the
                // first tint but then diverge.
                assertArrayEquals(mob == cow ? cowTints[hit] : enderTints[hit], last(draw(mob)).color(), 1e-6F);
                // The overlay stays at this constant after a hit, so the tint alone shows the
                // damage.
                assertEquals(OverlayTexture.f_118083_, last(draw(mob)).overlay());
            }
        }
        InfestedEnderman minion = spawn(ModEntities.INFESTED_ENDERMAN, 0, 11);
        minion.setStationaryMinion(true);
        // A stationary minion draws with this tint without being hit.
        assertArrayEquals(new float[]{0.9F, 0.2F, 0.9F, 1}, last(draw(minion)).color(), 1e-6F);

        LightCarrier carrier = spawn(ModEntities.LIGHT_CARRIER, 3, 8);
        carrier.setVariant(LightCarrier.Variant.BLEED);
        assertEquals(Set.of("epca:textures/entity/light_carrier_blood.png"), textures(draw(carrier)));
        Ripper ripper = spawn(ModEntities.RIPPER, 6, 8);
        ripper.setVariant(Ripper.Variant.VIRAL);
        Ripper reloaded = ModEntities.RIPPER.get().m_20615_(level);
        // The variant must survive a save and load; a reloaded copy draws the viral texture.
        reloaded.m_20258_(ripper.m_20240_(new CompoundTag()));
        assertEquals(Set.of("epca:textures/entity/ripper_viral.png"), textures(draw(reloaded)));

        // facing south the ripper's front is +Z; pushed west against a wall facing +X it climbs: up along +X, nose up
        ripper.f_20883_ = ripper.f_20884_ = 0.0F;
        assertDirection(0, 0, 1, last(draw(ripper)).normal());
        level.m_7731_(new BlockPos(4, -60, 8), Blocks.f_50069_.m_49966_(), 3);
        // A wall stands at x 4. Five ticks of westward push bring the ripper from x 6 against it,
        // and it climbs.
        for (int tick = 0; tick < 5; tick++) {
            ripper.m_20334_(-0.3, ripper.m_20184_().f_82480_, 0);
            level.m_8793_();
        }
        assertTrue(ripper.m_20186_() > -59.9);
        assertDirection(0, 1, 0, last(draw(ripper)).normal());
        assertDirection(0.01F, 0, 0, last(draw(ripper)).position());
        ripper.m_20334_(0, 0, 0);
        level.m_8793_();
        // Once it stops, the next tick turns it flat again, facing +Z.
        assertDirection(0, 0, 1, last(draw(ripper)).normal());

        for (RegistryObject<? extends EntityType<? extends Entity>> type : List.of(ModEntities.ACID_BULLET, ModEntities.BIOMASS_EGG, ModEntities.BONE_ARROW)) {
            Entity projectile = spawn(type, 9, 8);
            projectile.m_20334_(1, 1, 0);
            // A velocity of (1, 1, 0) gives a normal of (√½, √½, 0), that is 0.70710677 on x and
            // y.
            assertDirection(0.70710677F, 0.70710677F, 0, last(draw(projectile)).normal());
        }

        // the infested player: slim model and default skin of its source player, then the skin the session service gives
        UUID slim = new UUID(0, 1);
        InfestedPlayer infested = spawn(ModEntities.INFESTED_PLAYER, 12, 8);
        infested.setSourcePlayer(slim, "Alex");
        Minecraft.m_91087_().m_91109_().sessionSkins.put(slim, new MinecraftProfileTexture("http://textures.minecraft.net/texture/5k1n"));
        assertEquals("epca:geo/entity/infested_player_slim.geo.json",
                ((GeoEntityRenderer) renderers.get(infested.m_6095_())).getGeoModel().getModelResource(infested).toString());
        // Until the client runs its queued work, the default skin for the id is drawn; afterwards,
        // the skin from the session service is drawn.
        assertEquals(Set.of(DefaultPlayerSkin.m_118627_(slim).toString()), textures(draw(infested)));
        Minecraft.m_91087_().m_18699_();
        assertEquals(Set.of("minecraft:skins/5k1n"), textures(draw(infested)));
    }

    @Test
    void aHurtMobsTransparentBaseStaysTransparentUnderTheTint() {
        LivingEntity cow = spawn(ModEntities.INFESTED_COW, 0, 14);
        assertTrue(cow.m_6469_(level.m_269111_().m_269264_(), 1.0F));
        List<BufferBuilder.Vertex> drawn = draw(cow).buffers.values().stream().flatMap(b -> b.vertices.stream()).toList();
        // The base's fully transparent vertex keeps alpha 0 under the hurt tint; only the opaque
        // one reads 1.
        assertEquals(List.of(0.0F, 1.0F), drawn.stream().map(v -> v.color()[3]).toList());
    }

    @Test
    void aMobWithAVisibleCustomNameShowsItsNameTag() {
        WalkingPigHead head = spawn(ModEntities.WALKING_PIG_HEAD, 3, 14);
        head.m_6593_(Component.m_237113_("Porky"));
        head.m_20340_(true);
        Minecraft.m_91087_().f_91062_.drawn.clear();
        draw(head);
        assertEquals(List.of("Porky"), Minecraft.m_91087_().f_91062_.drawn.stream().map(Component::getString).toList());
    }

    @Test
    void modelsForgetEntitiesTheClientNoLongerHas() throws Exception {
        // a wolf drawn turning its head, then removed: once nothing holds it, the model's head state for it is gone
        Object model = ((GeoEntityRenderer) renderers.get(ModEntities.INFESTED_WOLF.get())).getGeoModel();
        // Reads the model's private field by name, so renaming headRotationStates breaks this
        // test.
        Field field = model.getClass().getDeclaredField("headRotationStates");
        field.setAccessible(true);
        Map<?, ?> states = (Map<?, ?>) field.get(model);
        int before = states.size();
        InfestedWolf wolf = spawn(ModEntities.INFESTED_WOLF, 20, 20);
        wolf.m_20334_(0, 0, -0.2);
        frame(wolf, "head", true);
        assertEquals(before + 1, states.size());
        wolf.m_146870_();
        wolf = null;
        // Drawing another wolf gives the model a chance to drop entries for entities that have
        // been collected.
        draw(ModEntities.INFESTED_WOLF.get().m_20615_(level));
        // Collection is not guaranteed on the first request, so this tries up to 20 times, 10 ms
        // apart.
        for (int i = 0; i < 20 && states.size() > before; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertTrue(states.size() <= before);
    }

    @Test
    void infestedPlayerTakesTheModelOfItsSourcePlayersRealSkin() {
        // a source player whose id gives a wide default skin but whose own skin is slim
        UUID wide = new UUID(0, 2);
        InfestedPlayer infested = spawn(ModEntities.INFESTED_PLAYER, 15, 8);
        infested.setSourcePlayer(wide, "Sam");
        Minecraft.m_91087_().m_91109_().sessionSkins.put(wide, new MinecraftProfileTexture("http://textures.minecraft.net/texture/s1im", Map.of("model", "slim")));
        var model = ((GeoEntityRenderer) renderers.get(infested.m_6095_())).getGeoModel();
        // Before the skin arrives, the model comes from the id's default skin, which for this id
        // is wide.
        assertEquals("epca:geo/entity/infested_player_wide.geo.json", model.getModelResource(infested).toString());
        draw(infested);
        Minecraft.m_91087_().m_18699_();
        // Once the session skin, marked slim, is loaded, the model follows it rather than the id's
        // default.
        assertEquals("epca:geo/entity/infested_player_slim.geo.json", model.getModelResource(infested).toString());
    }
}
