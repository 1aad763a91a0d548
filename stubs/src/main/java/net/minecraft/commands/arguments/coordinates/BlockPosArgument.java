// Stand-in for Minecraft's BlockPosArgument (a block position typed as x y z, absolute or ~ relative to the source).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    /**
     * Minecraft's errors are translatable texts; these messages are plain literals.
     */
    private static final SimpleCommandExceptionType ERROR_NOT_LOADED = new SimpleCommandExceptionType(new LiteralMessage("No chunk is loaded there"));
    private static final SimpleCommandExceptionType ERROR_OUT_OF_WORLD = new SimpleCommandExceptionType(new LiteralMessage("That block lies outside the world"));
    private static final SimpleCommandExceptionType ERROR_INCOMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Three coordinates are needed"));

    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerLevel level = context.getSource().m_81372_();
        BlockPos pos = context.getArgument(name, Coordinates.class).resolve(context.getSource().m_81371_());
        if (!level.m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4)) {
            throw ERROR_NOT_LOADED.create();
        }
        if (level.m_151570_(pos)) {
            throw ERROR_OUT_OF_WORLD.create();
        }
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        // Minecraft also accepts local ^ coordinates relative to the source's facing; this stub
        // reads only absolute and ~ ones.
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    // Minecraft resets the cursor to where the coordinates began before raising
                    // this error, so its context differs.
                    throw ERROR_INCOMPLETE.createWithContext(reader);
                }
                reader.skip();
            }
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) {
                reader.skip();
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0D;
            } else {
                values[i] = reader.readInt();
            }
        }
        return new Coordinates(values, relative);
    }

    // the three coordinates as typed; the ~ ones count from the source's position
    public record Coordinates(double[] values, boolean[] relative) {
        BlockPos resolve(Vec3 origin) {
            double[] base = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
            double[] at = new double[3];
            for (int i = 0; i < 3; i++) {
                at[i] = relative[i] ? base[i] + values[i] : values[i];
            }
            return BlockPos.m_274561_(at[0], at[1], at[2]);
        }
    }
}
