/*
 * Sends a villager to the nearest chest or barrel with room and puts one item chosen from its
 * trades into it. ChestFinder picks the target in the start check. The start step sets
 * uv_isDepositing in the villager's persistent data and starts movement. Each tick re-issues
 * movement, tests line of sight, plays an open sound once and tries the deposit, and the stop step
 * clears the target and the flag. Because done is never reset, this goal instance never starts
 * again once it finishes or gives up.
 */
package com.meldero.usefulvillagers.ai;

import com.meldero.usefulvillagers.util.ChestFinder;
import com.meldero.usefulvillagers.util.ItemSelector;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class DepositItemGoal extends Goal {
    private final Villager villager;
    private BlockPos targetChestPos;
    private int ticks;

    /**
     * Hard cap on one run: m_8045_ turns false once ticks reaches 1200.
     */
    private static final int MAX_TICKS = 1200;
    /**
     * Latches true after a deposit, after giving up, or when the start step has no target.
     */
    private boolean done = false;
    /**
     * Makes later depositItem calls in the same run return true without adding a second item.
     */
    private boolean hasDeposited = false;
    /**
     * Limits the open sound to once per run.
     */
    private boolean playedSound = false;

    public DepositItemGoal(Villager villager) {
        this.villager = villager;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (done) return false;
        // Searched again on every check with radius 64, so the target can change between runs.
        // Null means no chest or barrel with a free or non-full slot is in range.
        this.targetChestPos = ChestFinder.findNearbyChest(villager, 64);
        if (targetChestPos == null) return false;
        // The target is accepted only when m_21573_().m_7864_ returns non-null for it with 0 as
        // the second argument.
        return villager.m_21573_().m_7864_(targetChestPos, 0) != null;
    }

    @Override
    public boolean m_8045_() {
        return !done && targetChestPos != null && ticks < MAX_TICKS;
    }

    @Override
    public void m_8056_() {
        if (targetChestPos == null) {
            done = true;
            return;
        }
        // Counters are reset per run because the same instance is reused; only done carries over
        // between runs.
        ticks = 0;
        playedSound = false;
        hasDeposited = false;

        villager.getPersistentData().m_128379_("uv_isDepositing", true);

        moveToChest();
    }

    @Override
    public void m_8037_() {
        ticks++;

        // Cleared on every tick, not once, so these two memories stay empty for as long as the
        // deposit runs.
        villager.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        villager.m_6274_().m_21936_(MemoryModuleType.f_26374_);

        // Movement is re-issued at ticks 40, 80, 120 and so on, and also whenever m_26571_ reports
        // true.
        if (ticks % 40 == 0 || villager.m_21573_().m_26571_()) {
            moveToChest();
        }

        // Give up if the villager is still far from the chest after 200 ticks
        if (ticks > 200 && villager.m_20275_(targetChestPos.m_123341_(), targetChestPos.m_123342_(), targetChestPos.m_123343_()) > 100) {
            done = true;
            return;
        }

        // A deposit is attempted only within 2.5 of the target and when the ray test reaches the
        // chest block itself; otherwise the tick ends after movement.
        if (villager.m_20183_().m_123314_(targetChestPos, 2.5) && canAccessChest()) {
            if (!playedSound) {
                playOpenSound();
                playedSound = true;
            }

            // False here means no slot fits, so done stays false and the goal retries every tick
            // until the 1200-tick cap.
            if (depositItem()) {
                done = true;
            }
        }
    }

    @Override
    public void m_8041_() {
        // Clearing the target keeps m_8045_ false until the next start check runs ChestFinder
        // again.
        this.targetChestPos = null;
        villager.getPersistentData().m_128379_("uv_isDepositing", false);
        villager.m_21573_().m_26573_();
    }

    /**
     * Returns true, meaning the run is finished, in every case but one: a container with no
     * matching non-full slot and no empty slot. An earlier deposit, no target, an empty selection
     * or a block entity that is not a Container all end the run without adding an item.
     */
    private boolean depositItem() {
        if (hasDeposited) return true;
        if (targetChestPos == null) return true;

        BlockEntity blockEntity = villager.m_9236_().m_7702_(targetChestPos);
        if (blockEntity instanceof Container container) {
            ItemStack stackToDeposit = ItemSelector.selectItemForVillager(villager);
            if (stackToDeposit.m_41619_()) return true;

            // First tries to top up a stack that ItemStack.m_150942_ accepts as matching and that
            // is below its max count, adding exactly one.
            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack slotContent = container.m_8020_(i);
                if (!slotContent.m_41619_() && ItemStack.m_150942_(slotContent, stackToDeposit)) {
                    if (slotContent.m_41613_() < slotContent.m_41741_()) {
                        slotContent.m_41769_(1);
                        container.m_6596_();
                        hasDeposited = true;
                        saveDepositDay();
                        return true;
                    }
                }
            }

            // If nothing can be topped up, the selected stack goes into the first empty slot.
            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack slotContent = container.m_8020_(i);
                if (slotContent.m_41619_()) {
                    container.m_6836_(i, stackToDeposit);
                    container.m_6596_();
                    hasDeposited = true;
                    saveDepositDay();
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    private void saveDepositDay() {
        // Integer division by 24000 groups the world time value into days; for example, 50000
        // becomes day 2.
        long day = villager.m_9236_().m_46468_() / 24000L;
        villager.getPersistentData().m_128356_("uv_lastDepositDay", day);
    }

    private void playOpenSound() {
        BlockState state = villager.m_9236_().m_8055_(targetChestPos);
        // Only chests and barrels make a sound; for any other block nothing plays, but the deposit
        // still goes ahead.
        if (state.m_60734_() instanceof ChestBlock) {
            villager.m_9236_().m_5594_(null, targetChestPos, SoundEvents.f_11749_,
                    SoundSource.BLOCKS, 0.5f, 1.0f);
        } else if (state.m_60734_() instanceof BarrelBlock) {
            villager.m_9236_().m_5594_(null, targetChestPos, SoundEvents.f_11725_,
                    SoundSource.BLOCKS, 0.5f, 1.0f);
        }
    }

    private void moveToChest() {
        if (targetChestPos == null) return;
        // Aims at the block's horizontal center, +0.5 on x and z, at the block's own y, with 0.4
        // as the last argument.
        villager.m_21573_().m_26519_(
                targetChestPos.m_123341_() + 0.5,
                targetChestPos.m_123342_(),
                targetChestPos.m_123343_() + 0.5,
                0.4
        );
    }

    private boolean canAccessChest() {
        Vec3 from = villager.m_146892_();
        Vec3 to = Vec3.m_82512_(targetChestPos);
        ClipContext context = new ClipContext(
                from, to,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                villager
        );
        BlockHitResult result = villager.m_9236_().m_45547_(context);
        // True only when the first collider block hit on the line from the villager is the target
        // itself. A solid block in between stops the deposit even within 2.5.
        return result.m_82425_().equals(targetChestPos);
    }
}
