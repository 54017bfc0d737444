// Stand-in for Minecraft (not the real game).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target) {
}
