// Stand-in for Minecraft's PathNavigation (a mob's path finding from the block world; following the path is AI, not run here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected NodeEvaluator f_26508_;
    private final PathFinder pathFinder;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        this.pathFinder = m_5532_(16 * 16);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    public Path m_7864_(BlockPos target, int accuracy) {
        return pathFinder.m_77427_(f_26495_, f_26494_, target, accuracy);
    }
}
