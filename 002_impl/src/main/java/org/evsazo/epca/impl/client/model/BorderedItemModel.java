/*
 * Wraps another BakedModel and forwards almost every call, getQuads and m_213637_ included,
 * straight to it, so quads, sprites and overrides come unchanged from the wrapped model. Only two
 * answers differ: m_7539_ always returns false, and the added getRenderType always returns
 * BorderRenderType.BORDER_RENDER_TYPE.
 */
package org.evsazo.epca.impl.client.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.client.rend.BorderRenderType;

public class BorderedItemModel implements BakedModel {
    /**
     * Set once in the constructor and never checked; every forwarding method dereferences it, so a
     * null here fails on the first forwarded call.
     */
    private final BakedModel original;

    public BorderedItemModel(BakedModel original) {
        this.original = original;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand) {
        return original.m_213637_(state, side, rand);
    }

    @Override
    public boolean m_7541_() {
        return original.m_7541_();
    }

    /**
     * Returns the constant false without asking the wrapped model, the one overridden member whose
     * answer can differ from the wrapped model's.
     */
    @Override
    public boolean m_7539_() {
        return false;
    }

    @Override
    public boolean m_7547_() {
        return original.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return original.m_7521_();
    }

    @NotNull
    @Override
    public ItemOverrides m_7343_() {
        return original.m_7343_();
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable final BlockState state, @Nullable final Direction direction, @NotNull final RandomSource random, @NotNull final ModelData extraData, @Nullable final RenderType renderType) {
        // Simply pass through
        return original.getQuads(state, direction, random, extraData, renderType);
    }

    public RenderType getRenderType() {
        return BorderRenderType.BORDER_RENDER_TYPE;
    }

    @NotNull
    @Override
    public TextureAtlasSprite m_6160_() {
        return original.m_6160_();
    }

    @NotNull
    @Override
    public TextureAtlasSprite getParticleIcon(@NotNull final ModelData data){ return original.getParticleIcon(data);}
}
