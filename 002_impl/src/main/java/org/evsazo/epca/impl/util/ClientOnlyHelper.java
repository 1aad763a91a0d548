/*
 * Hands out the pending difficulty from the client difficulty screen handler, so that other code
 * reaches that client class only through this client-only helper.
 */
package org.evsazo.epca.impl.util;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.evsazo.epca.impl.client.DifficultyScreenHandler;
import org.evsazo.epca.impl.difficulty.DifficultyLevel;

/**
 * 仅在客户端使用的辅助类 此类只能在客户端环境中加载（通过 @OnlyIn(Dist.CLIENT) 注解）
 */
@OnlyIn(Dist.CLIENT)
public class ClientOnlyHelper {
    
    /**
     * 获取待处理的难度
     * 此方法直接调用 DifficultyScreenHandler，确保只在客户端代码路径中被执行
     */
    public static DifficultyLevel getPendingDifficulty() {
        // The handler's result is returned unchanged, with no caching or checks here.
        return DifficultyScreenHandler.consumePendingDifficulty();
    }
}
