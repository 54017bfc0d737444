// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public void m_8056_() { }

    public void m_8037_() { }

    public void m_8041_() { }

    /** Nothing here reads the flags: the selector runs every goal that may start. */
    public void m_7021_(EnumSet<Flag> flags) { }

    public enum Flag { MOVE, LOOK }
}
