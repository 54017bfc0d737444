// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    /**
     * The priority is dropped and goals run in insertion order, where Minecraft ranks them by
     * priority.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(goal)); }

    public Set<WrappedGoal> m_148105_() { return goals; }

    public void tick() {
        for (WrappedGoal g : goals) {
            if (g.running && !g.m_26015_().m_8045_()) {
                g.running = false;
                g.m_26015_().m_8041_();
            }
        }
        for (WrappedGoal g : goals) {
            if (!g.running && g.m_26015_().m_8036_()) {
                g.running = true;
                g.m_26015_().m_8056_();
            }
        }
        for (WrappedGoal g : goals) if (g.running) g.m_26015_().m_8037_();
    }
}
