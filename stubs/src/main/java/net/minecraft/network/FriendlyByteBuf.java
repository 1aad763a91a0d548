// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (packet buffer over a Netty ByteBuf).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class FriendlyByteBuf {
    private static final int MAX_STRING_BYTES = 32767 * 3;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt over 5 bytes");
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() {
        return new UUID(source.readLong(), source.readLong());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() {
        return BlockPos.m_122022_(source.readLong());
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return writeUtf(location.toString());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(readUtf());
    }

    // A null tag is written as the end-tag id 0; otherwise the compound id 10 and its payload.
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) {
            source.writeByte(0);
            return this;
        }
        source.writeByte(tag.m_7060_());
        try {
            tag.m_6434_(new ByteBufOutputStream(source));
        } catch (IOException e) {
            // The game wraps this failure in an EncoderException instead.
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Nullable
    public CompoundTag m_130260_() {
        byte id = source.readByte();
        if (id == 0) return null;
        // There is no size quota here; the game reads network NBT through an NbtAccounter limit.
        try {
            if (Tag.read(id, new ByteBufInputStream(source)) instanceof CompoundTag tag) return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("Expected a compound tag, got type " + id);
    }

    private FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Only the byte count is capped; the game also limits the string to 32767 characters and
        // throws an EncoderException.
        if (bytes.length > MAX_STRING_BYTES) throw new IllegalArgumentException("String too big: " + bytes.length + " bytes");
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    private String readUtf() {
        int length = m_130242_();
        // The decoded character count is not checked either, and this throws a plain
        // IllegalStateException where the game throws a DecoderException.
        if (length < 0 || length > MAX_STRING_BYTES) throw new IllegalStateException("Bad string length " + length);
        byte[] bytes = new byte[length];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }
}
