/*
 * Registers a usefulvillagers command that gives every villager near the calling player the
 * deposit task. It resolves the player, collects villagers around them, passes each one to
 * VillagerLogic.forceAssignDepositTask, and reports and returns the count.
 */
package com.meldero.usefulvillagers.command;

import com.meldero.usefulvillagers.villager.VillagerLogic;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;

public class ForceVillagerDepositCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("usefulvillagers")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> execute(ctx.getSource()))
        );
    }

    private static int execute(CommandSourceStack source) {
        ServerPlayer player;
        try {
            // Throws when the source is not a player; the catch turns that into an error message
            // and a result of 0.
            player = source.m_81375_();
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Command can only be used by a player"));
            return 0;
        }

        double radius = 48.0;
        // Searches the player's bounding box grown by 48 on every side, so the area is a box, not
        // a sphere.
        List<Villager> villagers = player.m_9236_().m_45976_(Villager.class,
                player.m_20191_().m_82400_(radius));

        int affected = 0;
        for (Villager villager : villagers) {
            VillagerLogic.forceAssignDepositTask(villager);
            affected++;
        }

        // Copied into a separate local because the message lambda can only capture effectively
        // final variables, and affected changes in the loop.
        int result = affected;
        source.m_288197_(() -> Component.m_237113_("Triggered villagers: " + result), true);
        // The count becomes the command result, so 0 can mean either that no villagers are near or
        // that the source was not a player.
        return affected;
    }
}
