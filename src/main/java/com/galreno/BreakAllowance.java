package com.galreno;

import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Tiny helper to mark specific rubble positions as temporarily allowed to break
 * through the normal BreakEvent protection. Expired entries are dropped when checked.
 */
public final class BreakAllowance {
    private BreakAllowance() {}

    /** Composite key: bucketed by dimension + packed BlockPos. */
    private static String key(ServerLevel lvl, BlockPos pos) {
        // Text keys let one map hold every dimension. The dimension id is the prefix, so the same
        // packed position in two dimensions gives two keys.
        return lvl.m_46472_().m_135782_().toString() + ":" + pos.m_121878_();
    }

    /** Allow a specific position to be broken for N server ticks. */
    public static void allow(ServerLevel lvl, BlockPos pos, int ticks) {
        if (lvl == null || pos == null) return;
        long serverTick = lvl.m_7654_().m_129921_(); // uses the server tick counter
        // Ticks below 1 are raised to 1. Example: a grant at tick 500 for 0 ticks expires at 501.
        // A second grant for the same key replaces the first.
        ALLOW.put(key(lvl, pos.m_7949_()), serverTick + Math.max(1, ticks));
    }

    public static boolean isAllowed(ServerLevel lvl, BlockPos pos) {
        if (lvl == null || pos == null) return false;
        long now = lvl.m_7654_().m_129921_(); // uses the server tick counter
        String k = key(lvl, pos);
        long until = ALLOW.getOrDefault(k, 0L);
        // A missing key reads as expiry 0 and counts as expired. An entry is live only while now
        // is strictly before its expiry.
        if (until <= now) {
            ALLOW.removeLong(k);
            return false;
        }
        return true;
    }
    // Map from "dimension:packedPos" -> expiry server tick
    private static final Object2LongOpenHashMap<String> ALLOW = new Object2LongOpenHashMap<>();

}
