/*
 * Cancels breaking of rubble outside unlocked zones on the server, at highest priority. Creative
 * players are always let through. Fake players are cancelled without a message, while server
 * players are also sent the message from the effective preset at that position, shown as action
 * bar or chat depending on MESSAGE_AS_ACTIONBAR.
 */
package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galreno", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RubbleDrillGuards {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof Level level)) return;
        BlockPos pos = e.getPos();
        // Checks the block currently in the level at the position rather than the event's state.
        if (!level.m_8055_(pos).m_60713_(ModRegistries.RUBBLE.get())) return;

        // Server side only
        if (!(level instanceof ServerLevel)) return;

        Player breaker = e.getPlayer();
        boolean isCreative = breaker != null && breaker.m_7500_();
        boolean isFake = breaker instanceof FakePlayer;

        boolean insideUnlocked = RubbleZones.get(level.m_7654_()).isInsideUnlocked(level, pos);

        // Creative: always allowed
        if (isCreative) return;

        // Inside an unlocked zone nothing is done, so the break goes ahead.
        if (!insideUnlocked) {
            // Fake players are cancelled silently
            if (isFake) {
                e.setCanceled(true);
                return;
            }

            // Normal players: show locked message and cancel
            if (breaker instanceof ServerPlayer sp) {
                sp.m_5661_(Component.m_237113_(PresetResolver.effective(level, pos).message()),
                        RubbleConfig.MESSAGE_AS_ACTIONBAR.get());
            }
            e.setCanceled(true);
        }
    }
}
