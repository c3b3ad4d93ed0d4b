/*
 * Keeps one set of motor block positions per Level, stored in a WeakHashMap keyed by the level. A
 * registry is therefore held only while its Level is reachable elsewhere. get returns null for a
 * level that never recorded a motor, and getOrCreate builds one on demand.
 */
package com.galreno;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class MotorRegistry {
    private static final WeakHashMap<Level, MotorRegistry> BY_LEVEL = new WeakHashMap<>();
    public static MotorRegistry get(Level lvl) {
        return BY_LEVEL.get(lvl);
    }

    public static MotorRegistry getOrCreate(Level lvl) {
        // A repeated call for the same level returns the same instance, so adds from different
        // chunks accumulate in one set.
        return BY_LEVEL.computeIfAbsent(lvl, k -> new MotorRegistry());
    }

    private final Set<BlockPos> positions = Collections.synchronizedSet(new HashSet<>());

    public void add(BlockPos pos) {
        // The set holds pos.m_7949_() rather than the argument itself. Lookups depend on BlockPos
        // equality by coordinates, which is why remove can pass the position as given.
        positions.add(pos.m_7949_());
    }

    public void remove(BlockPos pos) {
        positions.remove(pos);
    }

    /**
     * Returns the live set, not a copy, so callers iterating it see later adds and removes.
     */
    public Set<BlockPos> positions() {
        return positions;
    }
}
