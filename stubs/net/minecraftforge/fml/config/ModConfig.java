// Forge stand-in.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec) {
    /**
     * Only SERVER, unlike Forge's three config types.
     */
    public enum Type { SERVER }
}
