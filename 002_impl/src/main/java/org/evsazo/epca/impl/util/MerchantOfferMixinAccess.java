package org.evsazo.epca.impl.util;

/**
 * MerchantOffer的额外访问接口
 * 用于访问MerchantOffer中的额外字段
 */
public interface MerchantOfferMixinAccess {
    /**
     * 检查交易是否使用了污染绿宝石
     */
    boolean epca$hasUsedInfestedEmerald();
    
    /**
     * 清除污染绿宝石标记
     */
    void epca$clearInfestedEmeraldFlag();
}
