/*
 * Persists named, axis-aligned box zones as world saved data and answers whether a block position
 * lies in an unlocked zone. All zones live in one map keyed by lower-cased name, so lookups ignore
 * case and a put with an existing name replaces that zone. Each zone holds a lock flag, an expiry
 * game time and optional preset overrides, where null means the global default. load and m_7176_
 * round-trip these through a list of compound tags, and the mutators call m_77762_ after changing
 * state.
 */
package com.galreno;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** Saved zone store with per-zone preset overrides. */
public final class RubbleZones extends SavedData {
    /**
     * Key under which get() stores and fetches the instance; changing it leaves existing saved
     * zones unfound.
     */
    public static final String SAVE_ID = "rubble_zones";

    public static final class ZoneData {
        public final String name;
        public final ResourceLocation dimension;
        /**
         * Bounds are inclusive on both ends and need min ≤ max on each axis. getZoneAt never
         * reorders them, so a swapped pair matches no position.
         */
        public final BlockPos min, max;

        public boolean unlocked;
        /**
         * Game time at which an unlocked zone re-locks; 0 means no expiry.
         */
        public long expiresAt;

        // Overrides (null means use global defaults)
        public Integer tntCap;
        public Double speedMult;        // mining time multiplier
        public Double drillMult;        // drill multiplier
        public Double motorSpeedMult;   // vibration motor speed multiplier
        public Integer motorRadius;     // vibration motor radius
        public String messageOverride;  // message text override

        public ZoneData(String name, ResourceLocation dimension, BlockPos min, BlockPos max, boolean unlocked, long expiresAt) {
            this.name=name; this.dimension=dimension; this.min=min; this.max=max; this.unlocked=unlocked; this.expiresAt=expiresAt;
        }
    }

    private final Map<String, ZoneData> zones = new HashMap<>();

    public static RubbleZones get(MinecraftServer server) {
        // get takes only the server, so one zone set serves all dimensions, and each zone's
        // dimension field does the filtering.
        DimensionDataStorage storage = server.m_129783_().m_8895_();
        return storage.m_164861_(RubbleZones::load, RubbleZones::new, SAVE_ID);
    }

    private static RubbleZones load(CompoundTag tag) {
        RubbleZones rz = new RubbleZones();
        ListTag list = tag.m_128437_("zones", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            ZoneData z = new ZoneData(
                t.m_128461_("name"),
                ResourceLocation.m_135820_(t.m_128461_("dimension")),
                new BlockPos(t.m_128451_("minX"), t.m_128451_("minY"), t.m_128451_("minZ")),
                new BlockPos(t.m_128451_("maxX"), t.m_128451_("maxY"), t.m_128451_("maxZ")),
                t.m_128471_("unlocked"),
                t.m_128441_("expiresAt") ? t.m_128454_("expiresAt") : 0L
            );
            if (t.m_128441_("tntCap")) z.tntCap = t.m_128451_("tntCap");
            if (t.m_128441_("speedMult")) z.speedMult = t.m_128459_("speedMult");
            if (t.m_128441_("drillMult")) z.drillMult = t.m_128459_("drillMult");
            if (t.m_128441_("motorSpeedMult")) z.motorSpeedMult = t.m_128459_("motorSpeedMult");
            if (t.m_128441_("motorRadius")) z.motorRadius = t.m_128451_("motorRadius");
            if (t.m_128441_("messageOverride")) z.messageOverride = t.m_128461_("messageOverride");
            // Saved zones whose names differ only by case collapse into one entry here, and the
            // later one in the list wins.
            rz.zones.put(z.name.toLowerCase(Locale.ROOT), z);
        }
        return rz;
    }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (ZoneData z : zones.values()) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("name", z.name);
            t.m_128359_("dimension", z.dimension.toString());
            t.m_128405_("minX", z.min.m_123341_()); t.m_128405_("minY", z.min.m_123342_()); t.m_128405_("minZ", z.min.m_123343_());
            t.m_128405_("maxX", z.max.m_123341_()); t.m_128405_("maxY", z.max.m_123342_()); t.m_128405_("maxZ", z.max.m_123343_());
            t.m_128379_("unlocked", z.unlocked);
            t.m_128356_("expiresAt", z.expiresAt);
            // Each override key is written only when it is non-null, so load leaves absent
            // overrides null and the zone keeps the global defaults.
            if (z.tntCap != null) t.m_128405_("tntCap", z.tntCap);
            if (z.speedMult != null) t.m_128347_("speedMult", z.speedMult);
            if (z.drillMult != null) t.m_128347_("drillMult", z.drillMult);
            if (z.motorSpeedMult != null) t.m_128347_("motorSpeedMult", z.motorSpeedMult);
            if (z.motorRadius != null) t.m_128405_("motorRadius", z.motorRadius);
            if (z.messageOverride != null) t.m_128359_("messageOverride", z.messageOverride);
            list.add(t);
        }
        tag.m_128365_("zones", list);
        return tag;
    }

    /* CRUD */
    public Collection<ZoneData> all(){ return zones.values(); }
    /**
     * Locale.ROOT lower-casing makes, for example, Mine1 and MINE1 hit the same entry whatever the
     * server locale is. A null name throws NullPointerException.
     */
    public ZoneData get(String name){ return zones.get(name.toLowerCase(Locale.ROOT)); }
    public void put(ZoneData z){ zones.put(z.name.toLowerCase(Locale.ROOT), z); m_77762_(); }
    /**
     * Returns false and skips m_77762_ when no zone has that name.
     */
    public boolean remove(String name){ boolean r = zones.remove(name.toLowerCase(Locale.ROOT)) != null; if (r) m_77762_(); return r; }

    public void clearPreset(String name) {
    ZoneData z = get(name);
    if (z == null) return;

    z.tntCap = null;
    z.speedMult = null;
    z.drillMult = null;
    z.motorSpeedMult = null;
    z.motorRadius = null;
    z.messageOverride = null;

    m_77762_();
}

    public void setUnlocked(String name, boolean unlock, long expiresAt) {
        // Unknown names are ignored. Locking discards the given time and stores 0: setUnlocked(n,
        // true, 24000) unlocks until game time 24000, while setUnlocked(n, false, 24000) stores 0.
        ZoneData z = get(name); if (z==null) return; z.unlocked = unlock; z.expiresAt = unlock? expiresAt: 0L; m_77762_();
    }

    /* In-zone helpers */
    public ZoneData getZoneAt(Level level, BlockPos pos) {
        // Linear scan that returns the first match in HashMap order. When zones overlap, which one
        // answers is not fixed by name or by creation order.
        ResourceLocation dim = level.m_46472_().m_135782_();
        for (ZoneData z : zones.values()) {
            if (!z.dimension.equals(dim)) continue;
            // Inclusive test: with min x = 0 and max x = 10, both 0 and 10 are inside and 11 is
            // not.
            if (pos.m_123341_() < z.min.m_123341_() || pos.m_123341_() > z.max.m_123341_()) continue;
            if (pos.m_123342_() < z.min.m_123342_() || pos.m_123342_() > z.max.m_123342_()) continue;
            if (pos.m_123343_() < z.min.m_123343_() || pos.m_123343_() > z.max.m_123343_()) continue;
            return z;
        }
        return null;
    }

    public boolean isInsideUnlocked(Level level, BlockPos pos) {
        ZoneData z = getZoneAt(level, pos);
        // Only the first matching zone's flag counts, so a locked zone overlapping an unlocked one
        // can hide it.
        return z != null && z.unlocked;
    }

    public void tickLockIfExpired(Level level) {
        long now = level.m_46467_();
        boolean dirty = false;
        for (ZoneData z : zones.values()) {
            // A zone unlocked until 24000 re-locks on the first tick where now ≥ 24000. Its
            // expiresAt is then reset to 0, so the zone does not match again.
            if (z.unlocked && z.expiresAt>0 && now>=z.expiresAt){ z.unlocked=false; z.expiresAt=0; dirty=true; }
        }
        // m_77762_ is called only when at least one zone changed on this tick.
        if (dirty) m_77762_();
    }
}
