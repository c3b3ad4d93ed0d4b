package com.galreno;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GalreNo.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RubbleGuardEvents {
    private RubbleGuardEvents(){}

    // Player-caused break (creative or unlocked zone)
    @SubscribeEvent
    public static void onPlayerBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof ServerLevel sl)) return;
        if (!e.getState().m_60713_(ModRegistries.RUBBLE.get())) return;

        BlockPos pos = e.getPos();
        Player player = e.getPlayer();

        // Creative always allowed
        if (player != null && player.m_7500_()) {
            // There is no FakePlayer exclusion here: any player passing m_7500_ gets the
            // allowance, with the same 40 used for zone and blast breaks.
            BreakAllowance.allow(sl, pos, 40);
            return;
        }

        boolean insideUnlocked = RubbleZones.get(sl.m_7654_()).isInsideUnlocked(sl, pos);
        if (!insideUnlocked) {
            // Locked: cancel the break
            e.setCanceled(true);
        } else {
            // Unlocked zone (non-creative): allow the break
            BreakAllowance.allow(sl, pos, 40);
        }
    }

    // Left-click warning in non-creative when outside unlocked zone
    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock e) {
        // Unlike RubbleEvents, there is no config lookup or fallback text here. The message always
        // goes to the action bar, and a preset failure propagates.
        Player p = e.getEntity(); if (p == null || p.m_7500_()) return;
        Level level = e.getLevel(); if (!(level instanceof ServerLevel sl)) return;
        if (!level.m_8055_(e.getPos()).m_60713_(ModRegistries.RUBBLE.get())) return;

        boolean insideUnlocked = RubbleZones.get(sl.m_7654_()).isInsideUnlocked(level, e.getPos());
        if (!insideUnlocked) {
            p.m_5661_(Component.m_237113_(PresetResolver.effective(level, e.getPos()).message()), true);
            // prevent breaking kick-off
            e.setCanceled(true);
        }
    }

    // Explosions: ensure ONLY the nearest UNLOCKED rubble to detonation can break
    @SubscribeEvent
    public static void onExplode(ExplosionEvent.Detonate e) {
        Level level = e.getLevel();
        if (!(level instanceof ServerLevel sl) || level.f_46443_) return;

        BlockPos center = BlockPos.m_274446_(e.getExplosion().getPosition());

        // Build quick list of rubble candidates inside affected list
        List<BlockPos> rubble = new ArrayList<>();
        // Candidates must be collected before the strip below, which would otherwise leave nothing
        // to choose from. Only positions already in the blast list qualify, with no radius limit.
        for (BlockPos p : e.getAffectedBlocks()) {
            if (level.m_8055_(p).m_60713_(ModRegistries.RUBBLE.get())) {
                rubble.add(p.m_7949_());
            }
        }

        // Remove all rubble from affected; we'll add back exactly one if allowed
        e.getAffectedBlocks().removeIf(pos -> level.m_8055_(pos).m_60713_(ModRegistries.RUBBLE.get()));

        // Find nearest UNLOCKED rubble candidate
        BlockPos best = null;
        double bestD = Double.MAX_VALUE;
        for (BlockPos p : rubble) {
            if (!RubbleZones.get(sl.m_7654_()).isInsideUnlocked(level, p)) continue;
            // Measured from the centre block; on a tie, the candidate earliest in the blast list's
            // order wins.
            double d = p.m_123331_(center);
            if (d < bestD) { bestD = d; best = p; }
        }

        if (best != null) {
            // Allow this single block to break
            BreakAllowance.allow(sl, best, 40);
            e.getAffectedBlocks().add(best);
        }
    }
}
