package com.galreno;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Per-position short-lived allowances for removing Rubble.
 */
public final class CreativeRemovalTTL {
    private static final Map<Key, Long> ALLOW_UNTIL = new ConcurrentHashMap<>();

    /** Grant permission to remove/replace a specific rubble pos for ttlTicks. */
    public static void allow(Level level, BlockPos pos, long ttlTicks) {
        if (level == null || pos == null) return;
        // ttlTicks below 1 become 1. Example: allow at tick 200 with ttl 20 permits removal
        // through tick 220.
        ALLOW_UNTIL.put(new Key(level.m_46472_(), pos.m_7949_()), level.m_46467_() + Math.max(1, ttlTicks));
    }

    /** Check whether a rubble position is currently allowed to be removed. */
    public static boolean isAllowed(Level level, BlockPos pos) {
        if (level == null || pos == null) return false;
        Key k = new Key(level.m_46472_(), pos);
        Long until = ALLOW_UNTIL.get(k);
        if (until == null) return false;
        long now = level.m_46467_();
        // Expiry is inclusive, matching snapshotPositions. Expired entries are removed on lookup.
        if (now <= until) return true;
        ALLOW_UNTIL.remove(k);
        return false;
    }

    /** Optional maintenance: prune expired allowances (cheap). */
    public static void sweepExpired(Level level) {
        if (level == null) return;
        long now = level.m_46467_();
        // Entries outlive their expiry by five ticks here: until 220 is pruned once now reaches
        // 226. Every dimension's entries are compared against this one level's time.
        ALLOW_UNTIL.entrySet().removeIf(e -> e.getValue() < now - 5); // keep a little trailing grace
    }

    /** Snapshot of the positions currently allowed in this level (read-only). */
    public static List<BlockPos> snapshotPositions(Level level) {
        // A fresh list on each call. It is empty for a null level, and editing it does not change
        // the allowances.
        List<BlockPos> out = new ArrayList<>();
        if (level == null) return out;
        ResourceKey<Level> dim = level.m_46472_();
        long now = level.m_46467_();
        for (var e : ALLOW_UNTIL.entrySet()) {
            // Expired entries are skipped here but not removed.
            if (e.getKey().dim.equals(dim) && e.getValue() >= now) out.add(e.getKey().pos);
        }
        return out;
    }

    private record Key(ResourceKey<Level> dim, BlockPos pos) {
        @Override public int hashCode() { return dim.hashCode() * 31 + pos.hashCode(); }
    }
}
