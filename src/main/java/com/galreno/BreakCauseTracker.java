package com.galreno;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Simple positional tracker: when a player breaks a block, we record the player for a
 * short TTL so later checks can decide if the breaker was in creative mode.
 */
public final class BreakCauseTracker {
    /**
     * until is an absolute tick taken from m_46467_. An entry still counts on the tick equal to
     * until.
     */
    public record Entry(UUID playerId, String playerName, boolean creative, long until) {}

    private static final Map<Key, Entry> RECENT_BREAKS = new ConcurrentHashMap<>();
    private static final long DEFAULT_TTL_TICKS = 100; // ~5 seconds

    /** Record a block break for a position for a short TTL. */
    public static void record(Level level, BlockPos pos, UUID playerId, String playerName, boolean isCreative) {
        if (level == null || pos == null || playerId == null) return;
        // Example: a break recorded at tick 1000 answers through tick 1100. A later break at the
        // same position overwrites the earlier entry.
        long until = level.m_46467_() + DEFAULT_TTL_TICKS;
        RECENT_BREAKS.put(new Key(level.m_46472_(), pos.m_7949_()), new Entry(playerId, playerName, isCreative, until));
        }

    /** Return whether the breaker recorded for this level+pos was creative, or false if none. */
    public static boolean wasCreativeBreaker(Level level, BlockPos pos) {
        if (level == null || pos == null) return false;
        Key key = new Key(level.m_46472_(), pos);
        Entry e = RECENT_BREAKS.get(key);
        if (e == null) return false;
        long now = level.m_46467_();
        // Expired entries are removed only when looked up here or in get. Positions that are never
        // queried again stay in the map.
        if (now > e.until) { RECENT_BREAKS.remove(key); return false; }
        return e.creative;
    }

    /** Return the full Entry (id/name/creative/until) for a recent break, or null. */
    public static Entry get(Level level, BlockPos pos) {
        if (level == null || pos == null) return null;
        Key key = new Key(level.m_46472_(), pos);
        Entry e = RECENT_BREAKS.get(key);
        if (e == null) return null;
        long now = level.m_46467_();
        if (now > e.until) { RECENT_BREAKS.remove(key); return null; }
        return e;
        }

    /**
     * equals comes from the record over dim and pos, and this hashCode is consistent with it.
     */
    private record Key(ResourceKey<Level> dim, BlockPos pos) {
        @Override public int hashCode() { return dim.hashCode() * 31 + pos.hashCode(); }
    }
}
