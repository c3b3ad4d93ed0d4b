/*
 * Registers the admin command tree for rubble zones. It can create zones from a WorldEdit
 * selection or from a box around the player, lock and unlock them (optionally with a timed
 * expiry), edit per-zone preset fields, clear presets, list zones and delete them. Each handler
 * fetches the RubbleZones store for the current server, looks a zone up by its name argument,
 * replies with a message, and returns 1 on success or 0 on failure. The preset setters write
 * public fields of ZoneData by reflection, so each field-name string passed from the tree must
 * match a public field exactly. The min and max helpers reorder corners so every zone created here
 * has min ≤ max on each axis.
 */
package com.galreno;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class RubbleCommands {

    /**
     * Builds one tree under the rubble literal, and the requires check with m_6761_(2) sits on the
     * root, so it covers every subcommand below. Zone names use word(), so they cannot contain
     * spaces, while the message preset uses greedyString() and takes the rest of the input.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("rubble")
            .requires(src -> src.m_6761_(2))
            .then(Commands.m_82127_("zone")

                // > save from WorldEdit selection
                .then(Commands.m_82127_("save_from_we")
                    .then(Commands.m_82129_("name", StringArgumentType.word())
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // The selection is looked up for the executing player. An empty
                            // Optional covers both having no selection and WorldEdit being absent,
                            // as the error text says.
                            Optional<WEHelper.Box> sel = WEHelper.getSelection(p);
                            if (sel.isEmpty()) {
                                ctx.getSource().m_81352_(Component.m_237113_("No WorldEdit selection (or WE not present)."));
                                return 0;
                            }
                            WEHelper.Box b = sel.get();
                            RubbleZones store = RubbleZones.get(ctx.getSource().m_81377_());
                            // Corners are reordered through min/max because a selection's two
                            // corners can come in either order. The zone starts locked with
                            // expiresAt 0, which is the same value toggle uses for an unlock with
                            // no time limit.
                            RubbleZones.ZoneData z = new RubbleZones.ZoneData(
                                    StringArgumentType.getString(ctx, "name"),
                                    b.dim(), min(b.min(), b.max()), max(b.min(), b.max()),
                                    false, 0L
                            );
                            store.put(z);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Saved zone '" + z.name + "'."), true);
                            return 1;
                        })))

                // > add cuboid from player position
                .then(Commands.m_82127_("add_box")
                    .then(Commands.m_82129_("name", StringArgumentType.word())
                        .then(Commands.m_82129_("dx", IntegerArgumentType.integer(1))
                            .then(Commands.m_82129_("dy", IntegerArgumentType.integer(1))
                                .then(Commands.m_82129_("dz", IntegerArgumentType.integer(1))
                                    .executes(ctx -> {
                                        // dx, dy and dz are half-extents of at least 1, so the box
                                        // spans 2*dx+1 blocks on X (and likewise on Y and Z),
                                        // centred on the player's block.
                                        ServerPlayer p = ctx.getSource().m_81375_();
                                        int dx = IntegerArgumentType.getInteger(ctx,"dx");
                                        int dy = IntegerArgumentType.getInteger(ctx,"dy");
                                        int dz = IntegerArgumentType.getInteger(ctx,"dz");
                                        BlockPos c = p.m_20183_();
                                        // Y is clamped to -64 at the bottom and 319 at the top,
                                        // while X and Z are not clamped. Example: a player at (10,
                                        // 70, -5) with dx=dy=dz=3 gives a=(7,67,-8) and
                                        // b=(13,73,-2).
                                        BlockPos a = new BlockPos(c.m_123341_()-dx, Math.max(-64, c.m_123342_()-dy), c.m_123343_()-dz);
                                        BlockPos b = new BlockPos(c.m_123341_()+dx, Math.min(319, c.m_123342_()+dy), c.m_123343_()+dz);

                                        RubbleZones store = RubbleZones.get(ctx.getSource().m_81377_());
                                        // min/max still matter here because the clamped Y values
                                        // can cross. For example, Y=400 with dy=1 gives a.y=399
                                        // and b.y=319, which min/max swap to 319..399. The
                                        // dimension comes from the player's current level.
                                        RubbleZones.ZoneData z = new RubbleZones.ZoneData(
                                                StringArgumentType.getString(ctx, "name"),
                                                p.m_9236_().m_46472_().m_135782_(),
                                                min(a, b), max(a, b), false, 0L
                                        );
                                        store.put(z);
                                        ctx.getSource().m_288197_(() -> Component.m_237113_("Saved zone '" + z.name + "'."), true);
                                        return 1;
                                    }))))))

                // > lock/unlock
                .then(Commands.m_82127_("unlock")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(ctx -> toggle(ctx, true, 0)))
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1))
                                        .executes(ctx -> toggle(ctx, true, IntegerArgumentType.getInteger(ctx, "seconds"))))))
                .then(Commands.m_82127_("lock")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(ctx -> toggle(ctx, false, 0))))

                // > presets on a zone
                .then(Commands.m_82127_("preset")
                    .then(Commands.m_82129_("name", StringArgumentType.word())
                        .then(Commands.m_82127_("set")
                            .then(Commands.m_82127_("tnt_cap")
                                .then(Commands.m_82129_("value", IntegerArgumentType.integer(0))
                                    .executes(ctx -> setInt(ctx, "tntCap"))))
                            .then(Commands.m_82127_("speed_mult")
                                .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.01))
                                    .executes(ctx -> setDouble(ctx, "speedMult"))))
                            .then(Commands.m_82127_("drill_mult")
                                .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.01))
                                    .executes(ctx -> setDouble(ctx, "drillMult"))))
                            .then(Commands.m_82127_("motor_speed_mult")
                                .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.01))
                                    .executes(ctx -> setDouble(ctx, "motorSpeedMult"))))
                            .then(Commands.m_82127_("motor_radius")
                                .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, 64))
                                    .executes(ctx -> setInt(ctx, "motorRadius"))))
                            .then(Commands.m_82127_("message")
                                .then(Commands.m_82129_("value", StringArgumentType.greedyString())
                                    .executes(ctx -> setString(ctx, "messageOverride")))))
                        .then(Commands.m_82127_("clear")
                            .executes(ctx -> {
                                // The zone is looked up first only to report a missing name, and
                                // clearPreset is then called with the stored name.
                                RubbleZones s = RubbleZones.get(ctx.getSource().m_81377_());
                                RubbleZones.ZoneData z = s.get(StringArgumentType.getString(ctx, "name"));
                                if (z == null) { ctx.getSource().m_81352_(Component.m_237113_("No such zone.")); return 0; }
                                s.clearPreset(z.name);
                                ok(ctx); return 1;
                            }))))

                // > list/delete
                .then(Commands.m_82127_("list")
                    .executes(ctx -> {
                        RubbleZones s = RubbleZones.get(ctx.getSource().m_81377_());
                        // An empty store gets a single notice and still returns 1, since listing
                        // nothing is not a failure.
                        if (s.all().isEmpty()) {
                            ctx.getSource().m_288197_(() -> Component.m_237113_("No zones saved."), false);
                            return 1;
                        }
                        // Prints one line per zone, e.g. "- mine [UNLOCKED] (expires soon)
                        // <dimension>  (0,60,0)→(10,70,10)". The expiry note appears for any
                        // unlocked zone with a nonzero expiresAt, however much time is left.
                        s.all().forEach(z -> ctx.getSource().m_288197_(() -> Component.m_237113_(
                                String.format("- %s [%s]%s %s  (%d,%d,%d)→(%d,%d,%d)",
                                        z.name,
                                        z.unlocked ? "UNLOCKED" : "locked",
                                        (z.unlocked && z.expiresAt>0 ? " (expires soon)" : ""),
                                        z.dimension, z.min.m_123341_(), z.min.m_123342_(), z.min.m_123343_(),
                                        z.max.m_123341_(), z.max.m_123342_(), z.max.m_123343_())), false));
                        return 1;
                    }))
                .then(Commands.m_82127_("delete")
                    .then(Commands.m_82129_("name", StringArgumentType.word())
                        .executes(ctx -> {
                            // remove reports whether a zone with that name existed, and that flag
                            // decides both the reply and the result code.
                            boolean ok = RubbleZones.get(ctx.getSource().m_81377_()).remove(StringArgumentType.getString(ctx,"name"));
                            if (!ok) ctx.getSource().m_81352_(Component.m_237113_("No such zone."));
                            else ctx.getSource().m_288197_(() -> Component.m_237113_("Zone deleted."), true);
                            return ok ? 1 : 0;
                        })))
            )
        );
    }

    /**
     * Shared by lock and unlock. lock always passes 0 seconds, and unlock passes 0 when no seconds
     * argument was typed, so only a timed unlock gets a nonzero expiry.
     */
    private static int toggle(CommandContext<CommandSourceStack> ctx, boolean unlock, int seconds) {
        RubbleZones store = RubbleZones.get(ctx.getSource().m_81377_());
        String name = StringArgumentType.getString(ctx, "name");
        RubbleZones.ZoneData z = store.get(name);
        if (z == null) { ctx.getSource().m_81352_(Component.m_237113_("No such zone.")); return 0; }
        long expiresAt = 0L;
        if (unlock && seconds > 0) {
            long now = ctx.getSource().m_81377_().m_129783_().m_46467_();
            // seconds * 20L widens to long before multiplying, so large second counts cannot
            // overflow int; the conversion counts 20 units of the clock read above per second.
            // Example: now=1000 and seconds=30 give expiresAt=1600.
            expiresAt = now + (seconds * 20L);
        }
        store.setUnlocked(name, unlock, expiresAt);
        // The reply uses the name stored in the zone, not the typed argument.
        String msg = unlock ? "Unlocked " + z.name + (seconds>0 ? " for " + seconds + "s." : ".") : "Locked " + z.name + ".";
        ctx.getSource().m_288197_(() -> Component.m_237113_(msg), true);
        return 1;
    }

    /**
     * setInt, setDouble and setString share one shape. Each finds the zone, reads the value
     * argument with the matching type, writes it by reflection into the named public field of the
     * ZoneData returned by get, then calls m_77762_() on the store and replies OK.
     */
    private static int setInt(CommandContext<CommandSourceStack> ctx, String field) {
        RubbleZones s = RubbleZones.get(ctx.getSource().m_81377_());
        RubbleZones.ZoneData z = s.get(StringArgumentType.getString(ctx,"name"));
        if (z == null) { ctx.getSource().m_81352_(Component.m_237113_("No such zone.")); return 0; }
        int v = IntegerArgumentType.getInteger(ctx, "value");
        // Any reflection failure, such as no public field with that name or a field type that
        // rejects the value, is caught and returns 0 without telling the sender, and the store
        // call after it is skipped.
        try { z.getClass().getField(field).set(z, v); } catch (Throwable t) { return 0; }
        s.m_77762_(); ok(ctx); return 1;
    }

    /**
     * The tree only reaches this double variant with values of at least 0.01.
     */
    private static int setDouble(CommandContext<CommandSourceStack> ctx, String field) {
        RubbleZones s = RubbleZones.get(ctx.getSource().m_81377_());
        RubbleZones.ZoneData z = s.get(StringArgumentType.getString(ctx,"name"));
        if (z == null) { ctx.getSource().m_81352_(Component.m_237113_("No such zone.")); return 0; }
        double v = DoubleArgumentType.getDouble(ctx, "value");
        try { z.getClass().getField(field).set(z, v); } catch (Throwable t) { return 0; }
        s.m_77762_(); ok(ctx); return 1;
    }

    /**
     * The string variant is used for messageOverride, and its value comes from the greedy
     * argument, so it may contain spaces.
     */
    private static int setString(CommandContext<CommandSourceStack> ctx, String field) {
        RubbleZones s = RubbleZones.get(ctx.getSource().m_81377_());
        RubbleZones.ZoneData z = s.get(StringArgumentType.getString(ctx,"name"));
        if (z == null) { ctx.getSource().m_81352_(Component.m_237113_("No such zone.")); return 0; }
        String v = StringArgumentType.getString(ctx, "value");
        try { z.getClass().getField(field).set(z, v); } catch (Throwable t) { return 0; }
        s.m_77762_(); ok(ctx); return 1;
    }

    /**
     * Generic success reply shared by the preset edits.
     */
    private static void ok(CommandContext<CommandSourceStack> ctx) {
        ctx.getSource().m_288197_(() -> Component.m_237113_("OK"), true);
    }

    // local helpers
    private static BlockPos min(BlockPos a, BlockPos b) {
        // Takes the minimum on each axis independently, so the result may be a corner neither
        // input had; for example, (5,2,9) and (1,8,3) give (1,2,3).
        return new BlockPos(Math.min(a.m_123341_(), b.m_123341_()),
                Math.min(a.m_123342_(), b.m_123342_()),
                Math.min(a.m_123343_(), b.m_123343_()));
    }
    /**
     * Takes the maximum on each axis; with the same inputs it gives (5,8,9), the opposite corner
     * of that box.
     */
    private static BlockPos max(BlockPos a, BlockPos b) {
        return new BlockPos(Math.max(a.m_123341_(), b.m_123341_()),
                Math.max(a.m_123342_(), b.m_123342_()),
                Math.max(a.m_123343_(), b.m_123343_()));
    }
}
