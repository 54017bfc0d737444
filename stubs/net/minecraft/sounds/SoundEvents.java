// Minecraft stand-in.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11749_ = new SoundEvent("block.chest.open");
    public static final SoundEvent f_11725_ = new SoundEvent("block.barrel.open");
}
