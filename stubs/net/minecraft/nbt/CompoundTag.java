// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean value && value; }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public long m_128454_(String key) { return values.get(key) instanceof Long value ? value : 0L; }
}
