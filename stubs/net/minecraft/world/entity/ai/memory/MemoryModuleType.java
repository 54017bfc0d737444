// Minecraft stand-in.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType {
    public static final MemoryModuleType f_26370_ = new MemoryModuleType();
    public static final MemoryModuleType f_26374_ = new MemoryModuleType();
}
