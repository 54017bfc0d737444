// Minecraft stand-in.
package net.minecraft.util;

import java.util.Random;

public record RandomSource(Random random) {
    public static RandomSource create(long seed) { return new RandomSource(new Random(seed)); }

    public float m_188501_() { return random.nextFloat(); }

    public double m_188500_() { return random.nextDouble(); }
}
