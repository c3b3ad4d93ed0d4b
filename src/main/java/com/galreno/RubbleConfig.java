/*
 * Defines the server config spec for rubble. It covers how the locked message is shown and its
 * fallback text, break-speed multipliers for unlocked zones, the vibration motor's radius, speed
 * and crumble rate, and TNT limits. A static initializer defines every value on one
 * ForgeConfigSpec.Builder, grouped into sections with push/pop, and builds SERVER_SPEC last; code
 * elsewhere reads each value's get() when it needs it.
 */
package com.galreno;

import net.minecraftforge.common.ForgeConfigSpec;

/** SERVER config: message + mining system tuning. */
public final class RubbleConfig {
    /**
     * Assigned once, when the class loads, after every value below has been defined on the same
     * builder.
     */
    public static final ForgeConfigSpec SERVER_SPEC;

    // Messages
    public static final ForgeConfigSpec.BooleanValue MESSAGE_AS_ACTIONBAR;
    public static final ForgeConfigSpec.ConfigValue<String> LOCKED_MESSAGE;

    // Mining system
    public static final ForgeConfigSpec.DoubleValue UNLOCKED_BREAK_SPEED_MULT;

    // Vibration Motor / Contraption
    public static final ForgeConfigSpec.IntValue    MOTOR_RADIUS;
    public static final ForgeConfigSpec.DoubleValue MOTOR_SPEED_MULT;
    /**
     * Range starts at 0, so the attempt count can be set to zero.
     */
    public static final ForgeConfigSpec.IntValue    MOTOR_CRUMBLE_PER_TICK;  // server
    /**
     * Lower bound 1 keeps the every-N-ticks interval from being zero.
     */
    public static final ForgeConfigSpec.IntValue    MOTOR_CRUMBLE_CHANCE;    // server

    // TNT tuning
    public static final ForgeConfigSpec.IntValue     TNT_MAX_RUBBLE_PER_EXPLOSION;
    public static final ForgeConfigSpec.BooleanValue TNT_AFFECTS_LOCKED;
    public static final ForgeConfigSpec.BooleanValue TNT_ONLY_IN_UNLOCKED_ZONES;
    public static final ForgeConfigSpec.IntValue     TNT_SCAN_RADIUS;

    // Drill speed calibration
    public static final ForgeConfigSpec.DoubleValue DRILL_BREAK_SPEED_MULT;

    static {
        // Each push opens a named section and the matching pop closes it. A value's section is
        // decided by where it is defined in this block, not by how the fields are grouped above.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // ── Messages ──
        b.push("messages");
        MESSAGE_AS_ACTIONBAR = b
                .comment("Show the locked-rubble message as action bar (true) or chat (false).")
                .define("messageAsActionbar", true);

        LOCKED_MESSAGE = b
                .comment("Fallback message when mining locked rubble.")
                .define("lockedMessage", "The rubble is to hard to mine.");
        b.pop();

        // ── Mining system ──
        b.push("mining");
        UNLOCKED_BREAK_SPEED_MULT = b
                .comment("Base player break-speed multiplier in UNLOCKED zones (1.0 = vanilla).")
                .defineInRange("unlockedBreakSpeedMult", 1.0D, 0.0D, 100.0D);
        // Defined between push("mining") and pop(), so its key sits in the mining section even
        // though the field is declared under drill calibration.
        DRILL_BREAK_SPEED_MULT = b
                        .comment("Base Create drill break-speed multiplier applied in UNLOCKED zones.")
                        .defineInRange("drillBreakSpeedMult", 2.5D, 0.0D, 100.0D);

        b.pop();

        // ── Vibration Motor ──
        b.push("vibrationMotor");
        MOTOR_RADIUS = b
                .comment("Radius (in blocks) around a motor or motor-carrying contraption to affect rubble.")
                .defineInRange("motorRadius", 20, 1, 128);
        // Lower bound 1.0, so this multiplier cannot slow mining below normal.
        MOTOR_SPEED_MULT = b
                .comment("Client-side mining speed boost when near a motor (visual only).")
                .defineInRange("motorSpeedMult", 3.0D, 1.0D, 100.0D);
        MOTOR_CRUMBLE_PER_TICK = b
                .comment("Server: crumble attempts per tick per center (motor or contraption vicinity).")
                .defineInRange("motorCrumblePerTick", 3, 0, 64);
        MOTOR_CRUMBLE_CHANCE = b
                .comment("Server: do crumble once every N ticks (1 = every tick).")
                .defineInRange("motorCrumbleChance", 4, 1, 64);
        b.pop();

        // ── TNT interaction ──
        b.push("tnt");
        // Default allows one rubble block per blast, and 0 is within range.
        TNT_MAX_RUBBLE_PER_EXPLOSION = b
                .comment("Max rubble blocks destroyed per TNT blast.")
                .defineInRange("tntMaxRubblePerExplosion", 1, 0, 64);
        TNT_AFFECTS_LOCKED = b
                .comment("If true, TNT can affect locked rubble (overridden by zone presets).")
                .define("tntAffectsLocked", false);
        TNT_ONLY_IN_UNLOCKED_ZONES = b
                .comment("If true, TNT only affects rubble inside UNLOCKED zones.")
                .define("tntOnlyInUnlockedZones", true);
        TNT_SCAN_RADIUS = b
                .comment("Radius around explosion center to scan for rubble candidates.")
                .defineInRange("tntScanRadius", 4, 1, 32);
        b.pop();

        SERVER_SPEC = b.build();
    }

    /**
     * Holds only static config values and cannot be instantiated.
     */
    private RubbleConfig() {}
}
