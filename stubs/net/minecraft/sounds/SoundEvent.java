// Stand-in for Minecraft (not the real game).
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
