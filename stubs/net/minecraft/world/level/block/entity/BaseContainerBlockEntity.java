// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] slots = new ItemStack[27];

    protected BaseContainerBlockEntity() { Arrays.fill(slots, ItemStack.f_41583_); }

    public int m_6643_() { return slots.length; }

    public ItemStack m_8020_(int slot) { return slots[slot]; }

    public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }

    /**
     * Does nothing here; Minecraft marks the block entity as changed so it gets saved.
     */
    public void m_6596_() { }

    @Override
    public String toString() {
        return Arrays.stream(slots).filter(s -> !s.m_41619_()).map(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
    }
}
