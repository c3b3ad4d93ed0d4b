/*
 * Stops players from breaking the rubble block unless it sits inside an unlocked zone. Locked
 * left-clicks and break events are cancelled, and non-fake players get the preset message.
 * Non-fake creative players pass these checks, and a second, LOWEST-priority break handler calls
 * setCanceled(false) for them. Explosions first strip every rubble position from the blast list,
 * then re-add at most one: the closest unlocked rubble in a small box around the blast.
 */
package com.galreno;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GalreNo.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RubbleEvents {

    // 1) Left-click prompt + block unauth hits
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock e) {
        var level = e.getLevel();
        if (level == null || level.f_46443_) return;

        BlockPos pos = e.getPos();
        BlockState st = level.m_8055_(pos);
        if (!st.m_60713_(ModRegistries.RUBBLE.get())) return;

        // Real creative players are never blocked
        Player player = e.getEntity();
        if (player != null && player.m_7500_() && !(player instanceof FakePlayer)) return;

        MinecraftServer srv = level.m_7654_();
        if (srv == null) return;

        // Zone lookups go through the server's saved store, so a missing server (checked above)
        // leaves the click uncancelled.
        boolean unlocked = RubbleZones.get(srv).isInsideUnlocked(level, pos);
        if (!unlocked) {
            e.setCanceled(true); // prevent breaking start if not unlocked
            // Fake players are cancelled like anyone else but are sent no message.
            if (player != null && !(player instanceof FakePlayer)) {
                boolean actionBar = false;
                // If reading the config throws, actionBar stays false.
                try { actionBar = RubbleConfig.MESSAGE_AS_ACTIONBAR.get(); } catch (Throwable ignored) {}
                String msg;
                try {
                    msg = PresetResolver.effective(level, pos).message();
                } catch (Throwable t) {
                    // Any failure while resolving the preset falls back to this fixed text, so a
                    // locked click is still cancelled and the player still sees feedback.
                    msg = "The rubble is too hard to mine.";
                }
                player.m_5661_(Component.m_237113_(msg), actionBar);
            }
        }
    }

    // 2) Ensure break can proceed for real (non-fake) CREATIVE players
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreakUncancelForCreative(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof Level)) return;
        if (!e.getState().m_60713_(ModRegistries.RUBBLE.get())) return;

        Player p = e.getPlayer();
        if (p != null && p.m_7500_() && !(p instanceof FakePlayer)) {
            e.setCanceled(false);
        }
    }

    // 3) Allow breaking if zone unlocked; cancel if locked
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof Level level)) return;
        if (!e.getState().m_60713_(ModRegistries.RUBBLE.get())) return;

        Player p = e.getPlayer();
        // Creative non-fake players return before the zone check, leaving the cancel state as
        // other handlers left it.
        if (p != null && p.m_7500_() && !(p instanceof FakePlayer)) return;

        MinecraftServer srv = level.m_7654_();
        if (srv == null) return;

        boolean unlocked = RubbleZones.get(srv).isInsideUnlocked(level, e.getPos());
        if (!unlocked) {
            e.setCanceled(true); // locked: block break
            return;
        }
    }

    // 4) Explosions — clean affected list and let ONLY the nearest unlocked rubble break
    @SubscribeEvent
    public static void onExplode(ExplosionEvent.Detonate e) {
        Level level = e.getLevel();
        if (level == null || level.f_46443_) return;

        MinecraftServer srv = level.m_7654_();
        if (srv == null) return;

        List<BlockPos> affected = e.getAffectedBlocks();
        if (affected == null) return;

        // Remove ALL rubble from vanilla list (we will add back exactly one if unlocked)
        affected.removeIf(pos -> level.m_8055_(pos).m_60713_(ModRegistries.RUBBLE.get()));

        // Center of explosion
        Vec3 c = e.getExplosion().getPosition();
        // The block cell containing the exact blast position; the search box below is built around
        // this cell.
        BlockPos center = BlockPos.m_274561_(c.f_82479_, c.f_82480_, c.f_82481_);

        // Search 3×3×3 around center for unlocked rubble; pick the nearest
        BlockPos best = null;
        double bestD2 = Double.MAX_VALUE;
        // R = 1 gives a 3×3×3 box of 27 positions, from center−1 to center+1 on each axis. Rubble
        // the blast reached outside this box was stripped above and is never re-added.
        final int R = 1;
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-R, -R, -R), center.m_7918_(R, R, R))) {
            BlockState st = level.m_8055_(p);
            if (!st.m_60713_(ModRegistries.RUBBLE.get())) continue;
            boolean unlocked = RubbleZones.get(srv).isInsideUnlocked(level, p);
            if (!unlocked) continue;
            // Compares the squared distance (d2) to the exact blast coordinates. Because the test
            // is a strict <, the first position iterated wins a tie.
            double d2 = p.m_203198_(c.f_82479_, c.f_82480_, c.f_82481_);
            if (d2 < bestD2) {
                bestD2 = d2;
                best = p.m_7949_();
            }
        }

        if (best != null) {
            // This runs after the removeIf, so at most one rubble block breaks per explosion. That
            // block may be one the blast itself never listed.
            affected.add(best); // only if that nearest rubble was unlocked
        }
    }
}
