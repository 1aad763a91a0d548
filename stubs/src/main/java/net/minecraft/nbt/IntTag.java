// Stand-in for Minecraft's net.minecraft.nbt.IntTag (NBT int value).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int value;

    public IntTag(int value) {
        this.value = value;
    }

    @Override
    public Integer m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public String toString() {
        return value + "";
    }
}
