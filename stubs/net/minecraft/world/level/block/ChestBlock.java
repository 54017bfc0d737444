// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class ChestBlock extends Block {
    public ChestBlock() { super("chest"); }

    @Override
    public BlockEntity newBlockEntity() { return new ChestBlockEntity(); }
}
