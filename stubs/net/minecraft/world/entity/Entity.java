// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    public double x, y, z;
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        random = RandomSource.create(level.seeds.nextLong());
    }

    public Level m_9236_() { return level; }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public Vec3 m_146892_() { return new Vec3(x, y + 1.62, z); }

    /**
     * Every entity gets a 0.6 by 1.95 box here; in Minecraft the size depends on the entity type,
     * a player being 1.8 tall.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.95, z + 0.3); }

    public RandomSource m_217043_() { return random; }

    public CompoundTag getPersistentData() { return persistentData; }

    public void tick() { }
}
