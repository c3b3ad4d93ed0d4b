/*
 * Computes the effective rubble settings at a block position. It first builds a Preset from the
 * global RubbleConfig values and then asks RubbleZones for the zone at that position. When there
 * is no zone the global preset is returned unchanged; otherwise each zone field that is not null
 * replaces its global counterpart. RubbleBreakGuard uses the result to choose the message shown
 * when a break is denied.
 */
package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public final class PresetResolver {
    /**
     * A bundle of all tunable values; a fresh Preset is built on every call.
     */
    public record Preset(double speedMult,
            double drillMult,
            int tntCap,
            boolean tntAffectsLocked,
            boolean tntOnlyInUnlocked,
            double motorSpeedMult,
            int motorRadius,
            String message) {
    }

    public static Preset effective(Level level, BlockPos pos) {
        MinecraftServer srv = level.m_7654_();
        // Zones are looked up per server, so the same zone data serves every level of that server.
        RubbleZones zones = RubbleZones.get(srv);

        // 1) Base from globals
        Preset global = new Preset(
                RubbleConfig.UNLOCKED_BREAK_SPEED_MULT.get(),
                RubbleConfig.DRILL_BREAK_SPEED_MULT.get(),
                RubbleConfig.TNT_MAX_RUBBLE_PER_EXPLOSION.get(),
                RubbleConfig.TNT_AFFECTS_LOCKED.get(),
                RubbleConfig.TNT_ONLY_IN_UNLOCKED_ZONES.get(),
                RubbleConfig.MOTOR_SPEED_MULT.get(),
                RubbleConfig.MOTOR_RADIUS.get(),
                RubbleConfig.LOCKED_MESSAGE.get());

        // 2) Resolve zone by position
        RubbleZones.ZoneData z = zones.getZoneAt(level, pos);
        // Example: a zone with tntCap set and speedMult null gets its own cap but the global break
        // speed. tntAffectsLocked and tntOnlyInUnlocked are always copied from the globals.
        if (z == null)
            return global;

        // 3) Apply overrides (nulls fall back to global)
        return new Preset(
                z.speedMult != null ? z.speedMult : global.speedMult,
                z.drillMult != null ? z.drillMult : global.drillMult,
                z.tntCap != null ? z.tntCap : global.tntCap,
                global.tntAffectsLocked,
                global.tntOnlyInUnlocked,
                z.motorSpeedMult != null ? z.motorSpeedMult : global.motorSpeedMult,
                z.motorRadius != null ? z.motorRadius : global.motorRadius,
                z.messageOverride != null ? z.messageOverride : global.message);
    }
}
