package org.evsazo.epca.impl.util;

import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.entity.IParasite;

/**
 * 虫族生物检测工具类
 * 用于判断一个生物是否为虫族生物
 */
public class ParasiteHelper {

    /**
     * 判断生物是否为虫族生物
     * 通过标签或接口判断
     *
     * @param entity 要检查的生物
     * @return 如果是虫族生物返回true
     */
    public static boolean isParasite(LivingEntity entity) {
        return IParasite.isParasiteByTagOrInterface(entity);
    }
}
