/*
 * Cancels rubble break events outside unlocked zones. For a break on a ServerLevel where the
 * broken state is rubble, it builds a label for the breaker, lets creative players through, and
 * otherwise cancels the event unless RubbleZones reports the position as unlocked. A cancelled
 * real player is sent the zone-aware message from PresetResolver, shown in the form
 * RubbleConfig.MESSAGE_AS_ACTIONBAR selects. FakePlayers and null breakers are cancelled without a
 * message.
 */
package com.galreno;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "galreno", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RubbleBreakGuard {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * HIGHEST priority makes this run before normal-priority listeners on the same event, so they
     * see the cancellation.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level))
            return;

        final BlockPos pos = e.getPos();
        final BlockState state = e.getState();
        final Player player = e.getPlayer();

        // Any non-rubble break returns before the logging strings are built.
        if (!state.m_60713_(ModRegistries.RUBBLE.get()))
            return;

        // Basic logging of what is hitting the break
        final String dim = level.m_46472_().m_135782_().toString();
        // The label is null, FakePlayer, or Player: followed by the profile name, and is used only
        // in the log lines.
        final String who = player == null
                ? "null"
                : (player instanceof FakePlayer ? "FakePlayer" : "Player:" + player.m_36316_().getName());

        // If the breaker is a creative Player, do nothing (RubbleBlock#onDestroyedByPlayer
        // also allows it)
        if (player != null && player.m_150110_().f_35937_) {
            LOGGER.info("RTDBG: creative-bypass break at {} in {} by {}",
                    pos.m_123344_(), dim, who);
            return; // let other systems (Block#onDestroyedByPlayer) proceed for creative
        }

        RubbleZones zones = RubbleZones.get(level.m_7654_());
        boolean insideUnlocked = zones.isInsideUnlocked(level, pos);

        if (!insideUnlocked) {
            // Cancelling the event keeps the block in place. RubbleBlock.onDestroyedByPlayer
            // applies a separate locked check of its own.
            e.setCanceled(true);
            LOGGER.info("RTDBG: cancel-break (locked zone) at {} in {} by {}",
                    pos.m_123344_(), dim, who);

            // Tell a real player why the break was denied
            if (player != null && !(player instanceof FakePlayer)) {
                boolean asActionbar = RubbleConfig.MESSAGE_AS_ACTIONBAR.get();
                // Message honours zone overrides
                PresetResolver.Preset eff = PresetResolver.effective(level, pos);
                // The boolean second argument passes along the config choice of action bar versus
                // chat.
                player.m_5661_(Component.m_237113_(eff.message()), asActionbar);
            }
        } else {
            LOGGER.info("RTDBG: allow-break (unlocked zone) at {} in {} by {}",
                    pos.m_123344_(), dim, who);
        }
    }
}
