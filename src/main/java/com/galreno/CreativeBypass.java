/*
 * Keeps a per-dimension map from packed block position to the last game time at which that
 * position is allowed. mark opens a 12-tick window, and allow reads it and drops the entry once it
 * has expired.
 */
package com.galreno;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Short-lived per-dimension allow-list of positions where Rubble may be destroyed.
 */
public final class CreativeBypass {
    private CreativeBypass() {}

    // Time-based allow map per dimension (packed BlockPos -> last game time to allow)
    private static final Map<ResourceKey<Level>, Long2LongOpenHashMap> UNTIL = new ConcurrentHashMap<>();
    private static final int TICKS_GRACE = 12; // ~0.6s

    public static void mark(Level level, BlockPos pos) {
        Long2LongOpenHashMap map = UNTIL.computeIfAbsent(level.m_46472_(), d -> new Long2LongOpenHashMap());
        // Re-marking a position restarts its window from the current time instead of extending the
        // old end.
        map.put(pos.m_121878_(), level.m_46467_() + TICKS_GRACE);
    }

    public static boolean allow(Level level, BlockPos pos) {
        Long2LongOpenHashMap map = UNTIL.get(level.m_46472_());
        if (map == null) return false;
        long k = pos.m_121878_();
        long until = map.getOrDefault(k, 0L);
        // Zero also means absent, because getOrDefault returns it for unknown keys.
        if (until == 0L) return false;
        long now = level.m_46467_();
        // The end is inclusive: for a mark at time 1000, until is 1012, so a check at 1012 passes
        // and the first check at 1013 removes the entry.
        if (now <= until) return true;
        map.remove(k);
        return false;
    }
}
