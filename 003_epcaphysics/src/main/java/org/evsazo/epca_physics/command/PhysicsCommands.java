/*
 * Registers an epca_physics command tree and implements its four handlers, which turn a selected
 * block region into a physics sub-level, restore one back into blocks, and print summaries of
 * existing sub-levels. Each handler reads its arguments from the Brigadier context, looks
 * structures up through SubLevelRegistry or SubLevelManager, and reports back to the command
 * source. Handlers return 0 when they stop on bad input and a positive value on success, with list
 * returning how many sub-levels it printed. list and sublevel print their figures through one
 * shared three-decimal formatter.
 */
package org.evsazo.epca_physics.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelManager;
import org.evsazo.epca_physics.structure.SubLevelRegistry;

public final class PhysicsCommands {
    /**
     * Only static members exist, so the constructor stays private to block instances.
     */
    private PhysicsCommands() {
    }

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The requires predicate sits on the root literal, so every subcommand below inherits the
        // same check; setphysics executes only once both corners are given, and break and sublevel
        // each take one UUID.
        dispatcher.register(Commands.m_82127_("epca_physics")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("setphysics")
                        .then(Commands.m_82129_("pos1", BlockPosArgument.m_118239_())
                                .then(Commands.m_82129_("pos2", BlockPosArgument.m_118239_())
                                        .executes(PhysicsCommands::setPhysics))))
                .then(Commands.m_82127_("break")
                        .then(Commands.m_82129_("uuid", UuidArgument.m_113850_())
                                .executes(PhysicsCommands::breakStructure)))
                .then(Commands.m_82127_("list")
                        .executes(PhysicsCommands::list))
                .then(Commands.m_82127_("sublevel")
                        .then(Commands.m_82129_("uuid", UuidArgument.m_113850_())
                                .executes(PhysicsCommands::sublevel))));
    }

    private static int list(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // Copied into a new list so sorting never reorders the registry's own collection.
        List<SubLevel> levels = new ArrayList<>(SubLevelRegistry.all());
        // Sorting by the UUID string keeps the order stable between runs, so repeated listings are
        // easy to compare.
        levels.sort(Comparator.comparing(level -> level.id().toString()));
        source.m_288197_(() -> Component.m_237113_("[epca_physics] sub-levels=" + levels.size()), false);
        for (SubLevel level : levels) {
            String line = level.id()
                    + " dim=" + level.dimension().m_135782_()
                    + " blocks=" + level.size()
                    + " mass=" + format(level.totalMass())
                    + " pos=" + format(level.position().f_82479_) + "," + format(level.position().f_82480_) + "," + format(level.position().f_82481_);
            source.m_288197_(() -> Component.m_237113_(line), false);
        }
        // The count becomes the command's result; with no sub-levels the header reads sub-levels=0
        // and the result is 0.
        return levels.size();
    }

    private static int sublevel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        java.util.UUID id = UuidArgument.m_113853_(context, "uuid");
        // A missing id is reported as an error and returns 0 rather than throwing.
        SubLevel level = SubLevelRegistry.byId(id);
        if (level == null) {
            source.m_81352_(Component.m_237113_("[epca_physics] 找不到子层级 " + id));
            return 0;
        }
        String dimensionLocation = level.dimension().m_135782_().toString();
        // This lookup only feeds loaded=true or false; everything else comes from the stored
        // sub-level, so the line prints even when its dimension is not loaded.
        ServerLevel live = source.m_81377_().m_129880_(level.dimension());
        Vec3 pos = level.position();
        Vec3 vel = level.velocity();
        Vec3 angVel = level.angularVelocity();
        Quaternionf rotation = level.rotation();
        double[] ypr = yawPitchRoll(rotation);
        String line = level.id()
                + " dim=" + dimensionLocation
                + " loaded=" + (live != null)
                + " blocks=" + level.size()
                + " mass=" + format(level.totalMass())
                + " pos=" + format(pos.f_82479_) + "," + format(pos.f_82480_) + "," + format(pos.f_82481_)
                + " ypr=" + format(ypr[0]) + "," + format(ypr[1]) + "," + format(ypr[2])
                + " quat=" + format(rotation.x) + "," + format(rotation.y) + "," + format(rotation.z) + "," + format(rotation.w)
                + " vel=" + format(vel.f_82479_) + "," + format(vel.f_82480_) + "," + format(vel.f_82481_)
                + " angvel=" + format(angVel.f_82479_) + "," + format(angVel.f_82480_) + "," + format(angVel.f_82481_)
                + " forcedChunks=" + level.forcedChunks().size()
                + " mining=" + level.mining().size()
                + " tickedBEs=" + level.tickedBlockEntities().size()
                + " localBounds=" + format(level.localBounds().f_82288_) + "," + format(level.localBounds().f_82289_)
                + "," + format(level.localBounds().f_82290_) + ".." + format(level.localBounds().f_82291_)
                + "," + format(level.localBounds().f_82292_) + "," + format(level.localBounds().f_82293_);
        source.m_288197_(() -> Component.m_237113_(line), false);
        return 1;
    }

    private static String format(double value) {
        // Locale.ROOT keeps a period as the decimal separator whatever the server locale, and %.3f
        // rounds, so 1.23456 prints as 1.235.
        return String.format(java.util.Locale.ROOT, "%.3f", value);
    }

    private static double[] yawPitchRoll(Quaternionf rotation) {
        // Yaw and pitch come from where the local +Z axis ends up after rotation; the identity
        // leaves forward at (0,0,1), giving yaw atan2(-0,1)=0 and pitch 0, while a rotation
        // carrying forward to (1,0,0) gives yaw atan2(-1,0) = -90 degrees.
        Vector3f forward = rotation.transform(new Vector3f(0f, 0f, 1f));
        double yaw = Math.toDegrees(Math.atan2(-forward.x, forward.z));
        // forward.y is clamped to [-1,1] because float rounding can push a unit component slightly
        // past 1, where asin would return NaN.
        double pitch = Math.toDegrees(Math.asin(-Math.max(-1.0, Math.min(1.0, forward.y))));
        Vector3f up = rotation.transform(new Vector3f(0f, 1f, 0f));
        // Roll is the tilt of the rotated up axis within the X-Y plane; the identity leaves up at
        // (0,1,0), so atan2(0,1) gives 0.
        double roll = Math.toDegrees(Math.atan2(up.x, up.y));
        return new double[]{yaw, pitch, roll};
    }

    private static int setPhysics(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();
        var from = BlockPosArgument.m_118242_(context, "pos1");
        var to = BlockPosArgument.m_118242_(context, "pos2");

        // Counting before capture lets an empty or oversized selection be rejected without
        // building any sub-level.
        int blockCount = SubLevelRegistry.countBlocks(level, from, to);
        if (blockCount == 0) {
            source.m_81352_(Component.m_237113_("[epca_physics] 选区里没有方块"));
            return 0;
        }
        // Only selections strictly above MAX_BLOCKS are refused; a count equal to MAX_BLOCKS
        // passes.
        if (blockCount > SubLevel.MAX_BLOCKS) {
            source.m_81352_(Component.m_237113_("[epca_physics] 选区里有 " + blockCount
                    + " 个方块，超过上限 4096，请缩小选区"));
            return 0;
        }

        SubLevel subLevel;
        try {
            subLevel = SubLevelRegistry.capture(level, from, to);
        } catch (RuntimeException | Error error) {
            org.slf4j.LoggerFactory.getLogger("epca_physics")
                    .error("[epca-physics] setphysics failed", error);
            throw error;
        }
        // Mass is rounded to a whole number here, unlike the three-decimal output of list and
        // sublevel.
        source.m_288197_(() -> Component.m_237113_("[epca_physics] 已物理化 "
                + subLevel.size() + " 个方块，质量 " + String.format("%.0f", subLevel.totalMass())
                + "，结构 UUID: " + subLevel.id()), true);
        return 1;
    }

    private static int breakStructure(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        java.util.UUID id = UuidArgument.m_113853_(context, "uuid");
        SubLevel subLevel = SubLevelManager.byId(id);
        if (subLevel == null) {
            source.m_81352_(Component.m_237113_("[epca_physics] 找不到结构 " + id + "（可能已经拆解过）"));
            return 0;
        }
        // Restoring needs the live level of the structure's own dimension, not the level the
        // command was run from.
        ServerLevel target = resolveLevel(source, subLevel);
        if (target == null) {
            source.m_81352_(Component.m_237113_("[epca_physics] 结构 " + id
                    + " 所在维度 " + subLevel.dimension().m_135782_() + " 当前没有加载，无法拆解"));
            return 0;
        }
        // The report splits blocks into those placed back and those that could only drop as items;
        // the dropped clause is appended only when that count is above zero.
        SubLevelRegistry.RestoreReport report = SubLevelRegistry.restore(target, subLevel);
        source.m_288197_(() -> Component.m_237113_("[epca_physics] 结构 " + id
                + " 已归正拆解：放回 " + report.placed() + " 个方块"
                + (report.dropped() > 0 ? "，" + report.dropped() + " 个只能掉成物品" : "")), true);
        return 1;
    }

    private static ServerLevel resolveLevel(CommandSourceStack source, SubLevel subLevel) {
        // 没有记录维度时退回主世界
        if (subLevel.dimension() == null) {
            return source.m_81377_().m_129783_();
        }
        // A null result here is what breakStructure treats as an unloaded dimension.
        return source.m_81377_().m_129880_(subLevel.dimension());
    }
}
