// Forge stand-in.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    /** Set anew by the host each time it loads a mod. */
    public static EventBus EVENT_BUS = new EventBus();
}
