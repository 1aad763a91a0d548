/*
 * Ground navigation whose path finder uses SpiderNodeEvaluator in place of the default evaluator.
 */
package org.evsazo.epca.impl.entity.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;

public class ParasiteGroundPathNavigation extends GroundPathNavigation {
    public ParasiteGroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // The same evaluator object is stored in f_26508_ and passed to the PathFinder.
        f_26508_ = new SpiderNodeEvaluator();
        return new PathFinder(f_26508_, maxVisitedNodes);
    }
}
