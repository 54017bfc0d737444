// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;

public class Block {
    public final String name;

    public Block(String name) { this.name = name; }

    public BlockEntity newBlockEntity() { return null; }
}
