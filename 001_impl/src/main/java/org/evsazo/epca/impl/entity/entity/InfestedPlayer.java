/*
 * Parasite mob that can record which player it came from. The UUID stays null and the name empty
 * until setSourcePlayer stores both together.
 */
package org.evsazo.epca.impl.entity.entity;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.jetbrains.annotations.Nullable;

public class InfestedPlayer extends Monster implements IParasite, GeoAnimatable {
    /**
     * Null until setSourcePlayer runs, so callers of getSourcePlayerUUID must handle null.
     */
    @Nullable
    private UUID sourcePlayerUUID;
    private String sourcePlayerName = "";

    public InfestedPlayer(EntityType<? extends InfestedPlayer> type, Level level) {
        super(type, level);
    }

    @Nullable
    public UUID getSourcePlayerUUID() {
        return sourcePlayerUUID;
    }

    public String getSourcePlayerName() {
        return sourcePlayerName;
    }

    /**
     * The player this one was infested from.
     */
    public void setSourcePlayer(UUID uuid, String name) {
        // Both fields are written in this one call, so the id and the name change together.
        this.sourcePlayerUUID = uuid;
        this.sourcePlayerName = name;
    }
}
