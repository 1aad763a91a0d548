// Stand-in for Minecraft's StatType (a kind of statistic kept per value, e.g. per item used).
package net.minecraft.stats;

public class StatType<T> {
    private final String name;

    public StatType(String name) {
        this.name = name;
    }

    public Stat<T> m_12902_(T value) {
        // A new Stat is made on every call, unlike Minecraft, which keeps one per value; the
        // records still compare equal.
        return new Stat<>(this, value);
    }

    @Override
    public String toString() {
        return name;
    }
}
