// Minecraft stand-in.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/**
 * Only a target, unlike Minecraft's Path, which holds a list of nodes.
 */
public record Path(BlockPos target) {
}
