// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;

public class BarrelBlock extends Block {
    public BarrelBlock() { super("barrel"); }

    @Override
    public BlockEntity newBlockEntity() { return new BarrelBlockEntity(); }
}
