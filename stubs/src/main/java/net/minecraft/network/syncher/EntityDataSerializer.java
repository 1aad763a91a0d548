// Stand-in for Minecraft's EntityDataSerializer (how a synced entity value is copied).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T m_7020_(T value) {
        return value;
    }
}
