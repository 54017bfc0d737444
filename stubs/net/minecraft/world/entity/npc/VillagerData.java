// Minecraft stand-in.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession m_35571_) {
}
