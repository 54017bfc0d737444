// Minecraft stand-in.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/** Walks straight toward the target, with no obstacle avoidance, until within a block of it. */
public class PathNavigation {
    private final Entity mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Entity mob) { this.mob = mob; }

    public Path m_7864_(BlockPos pos, int accuracy) {
        Vec3 centre = Vec3.m_82512_(pos);
        return mob.m_20275_(centre.x(), centre.y(), centre.z()) > 48 * 48 ? null : new Path(pos);
    }

    /**
     * Always accepts the target and returns true; Minecraft returns false when no path to it can
     * be built.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_26571_() { return target == null; }

    public void m_26573_() { target = null; }

    /** One tick moves speed times the walking speed of 0.5 blocks. */
    public void tick() {
        if (target == null) return;
        double dx = target.x() - mob.x, dy = target.y() - mob.y, dz = target.z() - mob.z;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 1) {
            target = null;
            return;
        }
        double step = Math.min(speed * 0.5, distance) / distance;
        mob.x += dx * step;
        mob.y += dy * step;
        mob.z += dz * step;
    }
}
