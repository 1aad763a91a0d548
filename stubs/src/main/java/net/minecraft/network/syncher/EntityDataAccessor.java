// Stand-in for Minecraft's EntityDataAccessor (key of one synced entity value).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int m_135015_, EntityDataSerializer<T> m_135016_) {
}
