// Minecraft stand-in.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Holds no memories here, so there is nothing to forget. */
public class Brain {
    public void m_21936_(MemoryModuleType type) { }
}
