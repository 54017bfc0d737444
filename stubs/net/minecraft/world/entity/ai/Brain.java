// Stand-in for Minecraft (not the real game).
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain {
    private final Map<MemoryModuleType, Object> memories = new HashMap<>();

    public void m_21936_(MemoryModuleType type) { memories.remove(type); }
}
