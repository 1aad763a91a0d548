/*
 * Picks geometry, texture and animation for an InfestedPlayer from its source player's UUID,
 * caching per-UUID results in two concurrent maps. getTextureResource caches a default skin at
 * once and starts an m_118817_ request, whose callback may later replace that entry and the slim
 * flag with the delivered skin and its "model" metadata. getModelResource reads slimCache and
 * computes a fallback only when no entry exists, so the chosen geometry can change after the
 * callback runs.
 */
package org.evsazo.epca.impl.entity.gen.model;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.evsazo.epca.impl.entity.entity.InfestedPlayer;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 被感染的玩家模型
 * 根据源玩家的皮肤和模型类型（胖/瘦）使用对应的材质
 */
@OnlyIn(Dist.CLIENT)
public class InfestedPlayerModel extends GeoModel<InfestedPlayer> {

    private static final ResourceLocation ANIMATION =
        new ResourceLocation("epca", "animations/infested_player.animation.json");

    // 胖模型（宽体）
    private static final ResourceLocation WIDE_MODEL =
        new ResourceLocation("epca", "geo/entity/infested_player_wide.geo.json");

    // 瘦模型（纤细）
    private static final ResourceLocation SLIM_MODEL =
        new ResourceLocation("epca", "geo/entity/infested_player_slim.geo.json");

    // 皮肤缓存 - 缓存每个玩家的皮肤资源位置
    private final ConcurrentHashMap<UUID, ResourceLocation> skinCache = new ConcurrentHashMap<>();

    // 模型类型缓存 - 缓存每个玩家是否使用瘦模型
    private final ConcurrentHashMap<UUID, Boolean> slimCache = new ConcurrentHashMap<>();

    @Override
    public ResourceLocation getModelResource(InfestedPlayer object) {
        // 根据源玩家的皮肤类型选择模型
        UUID uuid = object.getSourcePlayerUUID();
        // A null UUID skips both the cache and the lookup and falls through to the wide model.
        if (uuid != null) {
            // 检查缓存中是否有该玩家的模型类型信息
            boolean isSlim = slimCache.computeIfAbsent(uuid, id -> {
                // 从默认皮肤获取模型类型
                String model = DefaultPlayerSkin.m_118629_(id);
                // Only an exact "slim" result selects the slim geometry. Any other value, null
                // included, means wide. The skin callback below may later overwrite this entry.
                return "slim".equals(model);
            });
            return isSlim ? SLIM_MODEL : WIDE_MODEL;
        }
        return WIDE_MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfestedPlayer object) {
        // 根据源玩家的UUID获取皮肤
        // Minecraft原版有皮肤获取API，使用Minecraft.getSkinManager()
        UUID uuid = object.getSourcePlayerUUID();
        if (uuid != null) {
            // The lambda runs once per UUID. Later calls return the cached location without
            // requesting the skin again.
            return skinCache.computeIfAbsent(uuid, id -> {
                // 使用GameProfile获取皮肤
                GameProfile profile = new GameProfile(id, object.getSourcePlayerName());
                // 获取默认皮肤作为fallback
                ResourceLocation defaultSkin = DefaultPlayerSkin.m_118627_(id);

                // 尝试异步获取真实皮肤
                Minecraft.m_91087_().m_91109_().m_118817_(profile, (type, location, profileTexture) -> {
                    // Callbacks for other texture types are ignored, and neither cache changes for
                    // them.
                    if (type == MinecraftProfileTexture.Type.SKIN) {
                        // 更新缓存为真实皮肤及其模型类型
                        skinCache.put(id, location);
                        // Writing slimCache here is what lets getModelResource switch geometry
                        // once the real skin has arrived.
                        slimCache.put(id, "slim".equals(profileTexture.getMetadata("model")));
                    }
                }, true);

                // Callers get this default until the callback replaces the entry.
                return defaultSkin;
            });
        }
        // Nothing is cached without a UUID, so each call returns the m_118626_ result.
        return DefaultPlayerSkin.m_118626_();
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedPlayer animatable) {
        return ANIMATION;
    }
}
