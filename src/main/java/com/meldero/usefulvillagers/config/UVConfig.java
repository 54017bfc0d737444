/*
 * Builds the server config spec with two chance values, minChance and maxChance, in the "Villager
 * Deposit Settings" section. They default to 0.08 and 0.22 and are limited to 0.0–1.0.
 */
package com.meldero.usefulvillagers.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class UVConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue MIN_CHANCE;
    public static final ForgeConfigSpec.DoubleValue MAX_CHANCE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // push and pop bracket both definitions so their keys sit in that section, and build must
        // run only after both are defined.
        builder.push("Villager Deposit Settings");

        MIN_CHANCE = builder
                .comment("Minimum chance for villager to deposit items (0.0 - 1.0)")
                .defineInRange("minChance", 0.08, 0.0, 1.0);

        MAX_CHANCE = builder
                .comment("Maximum chance for villager to deposit items (0.0 - 1.0)")
                .defineInRange("maxChance", 0.22, 0.0, 1.0);

        builder.pop();
        SPEC = builder.build();
    }
}
