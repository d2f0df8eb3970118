// Stand-in for Minecraft 1.20.1's RandomSource (not the real class): a seedable random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound);

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return random::nextInt;
    }
}
