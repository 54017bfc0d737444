// Stand-in for Minecraft (not the real game).
package net.minecraft.world.level.block.entity;

public class BarrelBlockEntity extends BaseContainerBlockEntity {
}
