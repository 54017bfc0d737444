// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
    private final Brain brain = new Brain();

    public LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }

    public Brain m_6274_() { return brain; }

    /**
     * Only posts the tick event; Minecraft's living tick also runs movement and AI.
     */
    @Override
    public void tick() { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)); }
}
