/*
 * Cancels server-side breaks of Rubble at positions outside unlocked RubbleZones areas, unless the
 * player's m_150110_ f_35937_ flag is set. After cancelling, it re-sends the block state and tells
 * real players why, using the message from the effective preset.
 */
package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galreno", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DrillGuardEvents {

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;

        BlockPos pos = e.getPos();
        BlockState state = e.getState();
        Player player = e.getPlayer();

        // Only watch our rubble
        if (!state.m_60713_(ModRegistries.RUBBLE.get())) return;

        // Never interfere with creative players
        if (player != null && player.m_150110_().f_35937_) return;

        // Zone check
        boolean insideUnlocked = RubbleZones.get(level.m_7654_()).isInsideUnlocked(level, pos);

        // Inside an unlocked zone the event is left untouched, so the outcome depends on other
        // listeners.
        if (!insideUnlocked) {
            // Cancel break + restore
            e.setCanceled(true);
            // The unchanged state is passed as both old and new with flag 3, pushing the
            // still-present block back out after the cancel.
            level.m_7260_(pos, state, state, 3);
            // Null and fake players are still blocked but get no message; RubbleConfig decides
            // whether the text goes to the action bar.
            if (player != null && !(player instanceof FakePlayer)) {
                    boolean actionBar = RubbleConfig.MESSAGE_AS_ACTIONBAR.get();
                player.m_5661_(Component.m_237113_(PresetResolver.effective(level, pos).message()), actionBar);
            }
        }
    }
}
