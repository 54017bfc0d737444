// Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;

public record FMLJavaModLoadingContext(EventBus getModEventBus) {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext(new EventBus());

    public static FMLJavaModLoadingContext get() { return INSTANCE; }
}
