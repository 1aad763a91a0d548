// Stand-in for Minecraft's net.minecraft.nbt.Tag (an NBT value; ids as vanilla: 1 byte, 2 short, 3 int, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    void m_6434_(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> new ByteTag(in.readByte());
            case 2 -> new ShortTag(in.readShort());
            case 3 -> new IntTag(in.readInt());
            case 5 -> new FloatTag(in.readFloat());
            case 6 -> new DoubleTag(in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> ListTag.readPayload(in);
            case 10 -> CompoundTag.readPayload(in);
            case 11 -> IntArrayTag.readPayload(in);
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
