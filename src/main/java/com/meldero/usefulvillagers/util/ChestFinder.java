/*
 * Finds the closest chest or barrel to a villager that still has a free or non-full slot. It
 * checks the block entity at every position in a box around the villager.
 */
package com.meldero.usefulvillagers.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class ChestFinder {

    public static BlockPos findNearbyChest(Villager villager, int radius) {
        Level level = villager.m_9236_();
        BlockPos center = villager.m_20183_();
        BlockPos closest = null;
        double closestDist = Double.MAX_VALUE;

        // The box spans radius horizontally but a fixed 32 vertically; with radius 64 that is 129
        // × 65 × 129 = 1,081,665 positions per call.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -32, -radius),
                center.m_7918_(radius, 32, radius))) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity || be instanceof BarrelBlockEntity) {
                Container container = (Container) be;
                if (hasFreeSlot(container)) {
                    double dist = pos.m_123331_(center);
                    // Strict less-than keeps the first position found when two are equally close.
                    if (dist < closestDist) {
                        closestDist = dist;
                        closest = pos.m_7949_();
                    }
                }
            }
        }
        return closest;
    }

    /**
     * True for an empty slot or for any stack below its max count, whatever its item.
     * DepositItemGoal can therefore pick a chest and then find no slot that fits the selected
     * item.
     */
    private static boolean hasFreeSlot(Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) return true;
            if (stack.m_41613_() < stack.m_41741_()) return true;
        }
        return false;
    }
}
