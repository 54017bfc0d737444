// Stand-in for Minecraft (not the real game).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;

public class Block {
    public final String name;

    public Block(String name) { this.name = name; }

    /** The block entity placed with this block, or null. */
    public BlockEntity newBlockEntity() { return null; }
}
