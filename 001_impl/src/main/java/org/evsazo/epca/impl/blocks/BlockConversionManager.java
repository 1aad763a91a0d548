/*
 * Loads a three-column text table from the classpath into a map of kind, source block id and
 * target block id. It then swaps blocks for their mapped targets, carrying over every property
 * value the target shares. Blocks and plants are swapped at once, and a vine always becomes the
 * infested vine without a table lookup. Leaves in a cube around an origin are collected, sorted
 * and queued under that origin, then drained a few per job at the end of each server tick. The
 * singleton is built lazily by getInstance, and the tick handler does nothing until that first
 * call.
 */
package org.evsazo.epca.impl.blocks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The one manager of infection: which block becomes which infested block (the table in
 * {@value #TABLE}), plants around converted blocks, vines beside infested blocks, and the leaves
 * around an infested block, converted a few per server tick.
 */
@Mod.EventBusSubscriber(modid = "epca")
public class BlockConversionManager {
    /**
     * Classpath resource holding the table; each non-blank line not starting with # must hold
     * exactly three whitespace-separated fields: kind, source id, target id.
     */
    public static final String TABLE = "epca/block_conversions.txt";
    /**
     * Half-width of the scanned cube, so 9 x 9 x 9 = 729 positions, the origin included.
     */
    private static final int LEAVES_RADIUS = 4;
    /**
     * Positions polled per job per tick; a job of 10 leaves finishes after 5 ticks, and positions
     * that fail the recheck still use up a slot.
     */
    private static final int LEAVES_PER_TICK = 2;

    /**
     * Set only after the constructor succeeds, so a failed load leaves it null and the next
     * getInstance call tries again.
     */
    private static BlockConversionManager instance;

    // kind ("blocks", "plants", "leaves") -> vanilla block id -> infested block id
    private final Map<String, Map<ResourceLocation, ResourceLocation>> table = new HashMap<>();
    // infested block -> the leaves around it still to convert
    private final Map<BlockPos, LeavesJob> leavesQueue = new LinkedHashMap<>();

    /**
     * Level and positions for one origin, nearest first; positions are polled from the head.
     */
    private record LeavesJob(ServerLevel level, Deque<BlockPos> leaves) {
    }

    private BlockConversionManager() {
        InputStream in = BlockConversionManager.class.getClassLoader().getResourceAsStream(TABLE);
        // A missing resource fails construction at once rather than leaving an empty table.
        if (in == null) {
            throw new IllegalStateException("Missing block conversion table " + TABLE);
        }
        // The try-with-resources closes the reader and with it the stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.strip();
                // Stripping first means indented comment lines are skipped too.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Runs of whitespace count as one separator, so "k a:b c:d" gives three parts; any
                // other count fails the whole load.
                String[] parts = line.split("\\s+");
                if (parts.length != 3) {
                    throw new IllegalStateException("Bad line in " + TABLE + ": " + line);
                }
                // A repeated kind and source pair overwrites the earlier target.
                table.computeIfAbsent(parts[0], k -> new HashMap<>()).put(new ResourceLocation(parts[1]), new ResourceLocation(parts[2]));
            }
        } catch (IOException e) {
            // Wrapped so the private constructor and getInstance declare no checked exception.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized BlockConversionManager getInstance() {
        if (instance == null) {
            instance = new BlockConversionManager();
        }
        return instance;
    }

    /**
     * Replaces a block the table lists with its infested block (whose onPlace starts its own timer).
     */
    public boolean convertBlockUsingConfig(ServerLevel level, BlockPos pos, BlockState state) {
        // Returns false and leaves the world unchanged when the "blocks" table has no entry for
        // this block.
        return convert(level, pos, state, "blocks");
    }

    /**
     * Turns the grass, ferns and bushes in the 3x3x3 around a converted block into vein plants.
     */
    public void convertPlantsInRange(ServerLevel level, BlockPos pos) {
        // Visits 27 positions, pos itself included; those with no "plants" entry stay unchanged.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos plantPos = new BlockPos(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
                    convert(level, plantPos, level.m_8055_(plantPos), "plants");
                }
            }
        }
    }

    public void convertVineToInfested(Level level, BlockPos pos, BlockState vineState) {
        // Sets the infested vine's default state with the vine's shared property values, whatever
        // block vineState is.
        level.m_7731_(pos, withSharedValues(vineState, ModBlocks.INFESTED_VINE.get().m_49966_()), 3);
    }

    /**
     * Queues the convertible leaves around an infested block, nearest first.
     */
    public void scheduleLeavesConversion(ServerLevel level, BlockPos pos) {
        List<BlockPos> leaves = new ArrayList<>();
        for (int dx = -LEAVES_RADIUS; dx <= LEAVES_RADIUS; dx++) {
            for (int dy = -LEAVES_RADIUS; dy <= LEAVES_RADIUS; dy++) {
                for (int dz = -LEAVES_RADIUS; dz <= LEAVES_RADIUS; dz++) {
                    BlockPos leafPos = new BlockPos(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
                    // Only positions that pass both the tag check and the "leaves" lookup are
                    // collected.
                    if (isConvertibleLeaves(level.m_8055_(leafPos))) {
                        leaves.add(leafPos);
                    }
                }
            }
        }
        // With nothing found no job is stored, so an earlier job for the same origin is kept.
        if (!leaves.isEmpty()) {
            leaves.sort(Comparator.comparingDouble(leaf -> leaf.m_123331_(pos)));
            // A second schedule for the same key replaces the earlier job's positions, while
            // LinkedHashMap keeps its first place in iteration order.
            leavesQueue.put(pos.m_7949_(), new LeavesJob(level, new ArrayDeque<>(leaves)));
        }
    }

    public void removeFromQueue(BlockPos pos) {
        // Must be given the same key used when scheduling, pos.m_7949_(); an unknown position
        // changes nothing.
        leavesQueue.remove(pos);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Filtering on END runs the work once per tick rather than on both phases.
        if (event.phase == TickEvent.Phase.END && instance != null) {
            instance.convertQueuedLeaves();
        }
    }

    private void convertQueuedLeaves() {
        // Finished jobs are removed through this iterator, which avoids
        // ConcurrentModificationException while looping.
        Iterator<LeavesJob> jobs = leavesQueue.values().iterator();
        while (jobs.hasNext()) {
            LeavesJob job = jobs.next();
            for (int i = 0; i < LEAVES_PER_TICK && !job.leaves().isEmpty(); i++) {
                BlockPos leafPos = job.leaves().poll();
                BlockState state = job.level().m_8055_(leafPos);
                // Rechecked because the block may have changed since scheduling; such a position
                // is dropped without conversion.
                if (isConvertibleLeaves(state)) {
                    convert(job.level(), leafPos, state, "leaves");
                }
            }
            // The job is removed in the same tick its last position is polled.
            if (job.leaves().isEmpty()) {
                jobs.remove();
            }
        }
    }

    private boolean isConvertibleLeaves(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_) && target(state, "leaves") != null;
    }

    private boolean convert(Level level, BlockPos pos, BlockState state, String kind) {
        // A null target means nothing is written and false is returned.
        Block target = target(state, kind);
        if (target == null) {
            return false;
        }
        level.m_7731_(pos, withSharedValues(state, target.m_49966_()), 3);
        return true;
    }

    private Block target(BlockState state, String kind) {
        // A kind absent from the table falls back to an empty map, so both a missing kind and a
        // missing block id yield null.
        ResourceLocation to = table.getOrDefault(kind, Map.of()).get(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
        // A target id not present in the block registry also gives null, so such table entries are
        // skipped.
        return to != null && ForgeRegistries.BLOCKS.containsKey(to) ? ForgeRegistries.BLOCKS.getValue(to) : null;
    }

    // the infested block keeps the shape of what it replaces: slab type, stair facing, log axis, vine faces...
    private static BlockState withSharedValues(BlockState from, BlockState to) {
        // Only properties the target also has are copied; the rest keep the target's default
        // values.
        for (Property<?> property : from.m_61147_()) {
            if (to.m_61138_(property)) {
                to = copyValue(from, to, property);
            }
        }
        return to;
    }

    /**
     * The type parameter ties the value's type to the property, which the wildcard in the caller
     * cannot do.
     */
    private static <T extends Comparable<T>> BlockState copyValue(BlockState from, BlockState to, Property<T> property) {
        return to.m_61124_(property, from.m_61143_(property));
    }
}
