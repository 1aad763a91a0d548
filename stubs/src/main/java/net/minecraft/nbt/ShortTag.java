// Stand-in for Minecraft's net.minecraft.nbt.ShortTag (NBT short value).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short value;

    public ShortTag(short value) {
        this.value = value;
    }

    @Override
    public Short m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 2;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeShort(value);
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
