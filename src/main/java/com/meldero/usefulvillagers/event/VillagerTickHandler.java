package com.meldero.usefulvillagers.event;

import com.meldero.usefulvillagers.villager.VillagerLogic;

import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Hands every ticking villager to the deposit logic; registered as an instance on the Forge bus.
 */
public class VillagerTickHandler {

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Every other living entity passes through; any time, chance or day gating must happen
        // inside the called logic.
        if (event.getEntity() instanceof Villager villager) {
            VillagerLogic.tryAssignDepositTask(villager);
        }
    }
}
