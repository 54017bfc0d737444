// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    boolean running;

    public WrappedGoal(Goal goal) { this.goal = goal; }

    public Goal m_26015_() { return goal; }
}
