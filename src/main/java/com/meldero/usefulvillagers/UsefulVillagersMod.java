/*
 * Sets up the mod at construction time. It registers the server config spec from UVConfig, puts
 * this instance and a new VillagerTickHandler on the Forge event bus, and logs a load message. The
 * nested ModEvents class, picked up by its EventBusSubscriber annotation, adds the deposit command
 * when commands are registered.
 */
package com.meldero.usefulvillagers;

import com.meldero.usefulvillagers.command.ForceVillagerDepositCommand;
import com.meldero.usefulvillagers.config.UVConfig;
import com.meldero.usefulvillagers.event.VillagerTickHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(UsefulVillagersMod.MOD_ID)
public class UsefulVillagersMod {
    public static final String MOD_ID = "usefulvillagers";
    public static final Logger LOGGER = LogUtils.getLogger();

    public UsefulVillagersMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, UVConfig.SPEC);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new VillagerTickHandler());

        LOGGER.info("UsefulVillagers loaded");
    }

    @Mod.EventBusSubscriber(modid = MOD_ID)
    public static class ModEvents {

        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            // Hands the dispatcher to ForceVillagerDepositCommand so the usefulvillagers command
            // is available in this server session.
            ForceVillagerDepositCommand.register(event.getDispatcher());
        }
    }
}
