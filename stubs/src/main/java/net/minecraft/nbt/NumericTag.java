// Stand-in for Minecraft's net.minecraft.nbt.NumericTag (common base of the number tags).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();

    @Override
    public NumericTag m_6426_() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Values compare with equals, so NaN matches NaN and 0.0 differs from -0.0, unlike
        // Minecraft, which compares the values with ==.
        return o != null && o.getClass() == getClass() && m_8103_().equals(((NumericTag) o).m_8103_());
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }
}
