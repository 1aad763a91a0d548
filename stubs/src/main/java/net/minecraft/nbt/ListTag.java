// Stand-in for Minecraft's net.minecraft.nbt.ListTag (NBT list whose elements share one tag type).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    byte type;

    static ListTag readPayload(DataInput in) throws IOException {
        ListTag tag = new ListTag();
        byte type = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) tag.add(Tag.read(type, in));
        return tag;
    }

    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) return compound;
        return new CompoundTag();
    }

    private void checkType(Tag tag) {
        if (tag.m_7060_() == 0) throw new UnsupportedOperationException("Cannot add an end tag to a list");
        if (type == 0) type = tag.m_7060_();
        else if (type != tag.m_7060_())
            throw new UnsupportedOperationException("A list of tag type " + type + " cannot hold tag type " + tag.m_7060_());
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        // Unlike the game, the type is checked only when the list has two or more elements, and
        // the new tag then sets the list's type, so a one-element list may change type.
        if (list.size() > 1) checkType(tag);
        Tag old = list.set(index, tag);
        type = tag.m_7060_();
        return old;
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) type = 0;
        return old;
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return copy;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (Tag tag : list) tag.m_6434_(out);
    }
}
