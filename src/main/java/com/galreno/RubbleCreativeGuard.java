package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Blocks rubble breaking outside unlocked zones for anyone not in Creative.
 */
public final class RubbleCreativeGuard {
    private RubbleCreativeGuard() {}

    /** True if the player is in Creative mode. */
    public static boolean isCreativeBreaker(Player player) {
        // A null player counts as not creative.
        return player != null && player.m_7500_();
    }

    /** Legacy helper; always returns false. */
    @Deprecated
    public static boolean isAllowed(ServerLevel level, BlockPos pos) {
        return false;
    }

    /**
     * HIGHEST priority so the cancel is decided before normal-priority listeners see the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;

        // Only intercept Rubble
        if (!e.getState().m_60713_(ModRegistries.RUBBLE.get())) return;

        Player player = e.getPlayer();
        boolean creative = isCreativeBreaker(player);
        boolean unlocked = RubbleZones.get(level.m_7654_()).isInsideUnlocked(level, e.getPos());

        // Creative ALWAYS bypasses the guard.
        if (creative) {
            return;
        }

        if (unlocked) {
            // Inside an unlocked zone, survival/adventure can break Rubble
            return;
        }

        // Locked area and NOT creative ⇒ cancel and revert
        e.setCanceled(true);
        // The original state is passed back to the level with flag 3 after cancelling.
        level.m_7731_(e.getPos(), e.getState(), 3);
    }
}
