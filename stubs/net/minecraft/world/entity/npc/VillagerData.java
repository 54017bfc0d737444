// Stand-in for Minecraft (not the real game).
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession m_35571_) {
}
