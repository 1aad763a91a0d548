package org.evsazo.epca.impl.util;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * 实体转换工具类
 * 提供从一个实体类型转换到另一个实体类型的功能
 */
public class EntityConversionUtil {
    
    /**
     * 将一个实体转换为另一种类型
     * @param sourceEntity 源实体（将被替换）
     * @param targetEntityType 目标实体类型
     */
    public static void convertTo(LivingEntity sourceEntity, EntityType<? extends LivingEntity> targetEntityType) {
        // 仅在服务端执行
        if (sourceEntity.m_9236_().f_46443_) {
            return;
        }
        
        // 播放音效
        sourceEntity.m_9236_().m_6263_(null, sourceEntity.m_20185_(), sourceEntity.m_20186_(), sourceEntity.m_20189_(), 
                SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0F, 1.0F);
        
        // 创建粒子效果
        for (int i = 0; i < 10; i++) {
            double x = sourceEntity.m_20185_() + (sourceEntity.m_217043_().m_188500_() - 0.5) * 1.5;
            double y = sourceEntity.m_20186_() + 0.5 + (sourceEntity.m_217043_().m_188500_() - 0.5) * 1.5;
            double z = sourceEntity.m_20189_() + (sourceEntity.m_217043_().m_188500_() - 0.5) * 1.5;
            
            sourceEntity.m_9236_().m_7106_(ParticleTypes.f_123813_, x, y, z, 0.0, 0.0, 0.0);
        }
        
        // 创建新实体
        LivingEntity newEntity = targetEntityType.m_20615_(sourceEntity.m_9236_());
        if (newEntity != null) {
            // 复制位置与朝向
            newEntity.m_20359_(sourceEntity);
            newEntity.m_5616_(sourceEntity.m_6080_());
            newEntity.m_5618_(sourceEntity.f_20883_);
            
            // 复制自定义名称
            if (sourceEntity.m_8077_()) {
                newEntity.m_6593_(sourceEntity.m_7770_());
                newEntity.m_20340_(sourceEntity.m_20151_());
            }
            
            // 设置位置
            newEntity.m_7678_(sourceEntity.m_20185_(), sourceEntity.m_20186_(), sourceEntity.m_20189_(), sourceEntity.m_146908_(), sourceEntity.m_146909_());
            
            // 在世界中生成新实体
            sourceEntity.m_9236_().m_7967_(newEntity);
        }
        
        // 删除原始实体
        if (!(sourceEntity instanceof Player)) {
            sourceEntity.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
            sourceEntity.m_6021_(1000000, -4000, 1000000);
        }
    }
}
