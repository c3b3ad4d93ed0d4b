/*
 * At highest priority, when a player that is not a FakePlayer breaks Loose Rubble on a non-client
 * level and the event is not already cancelled, runs a give command for one Loose Rubble item to
 * that player through the server's command handling.
 */
package com.galreno;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "galreno")
public final class LooseRubbleGiveOnBreakCommand {

    /**
     * This listener runs before lower-priority listeners, so any cancellation they make is not yet
     * visible to the check below.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BlockEvent.BreakEvent e) {
        if (e.isCanceled()) return;
        if (!(e.getLevel() instanceof Level level) || level.m_5776_()) return;

        Player player = e.getPlayer();
        if (player == null || player instanceof FakePlayer) return;

        BlockState state = e.getState();
        Block loose = ModRegistries.LOOSE_RUBBLE.get();
        if (!state.m_60713_(loose)) return;

        // Server-side give via command, with output suppressed
        MinecraftServer srv = level.m_7654_();
        if (srv == null) return;

        // The id comes from the registry entry of the item that m_5456_ returns for the block,
        // which for the items in ModRegistries is galreno:loose_rubble.
        String itemId = ForgeRegistries.ITEMS.getKey(loose.m_5456_()).toString();
        String target = player.m_36316_().getName();
        // Built from the profile name, giving for example give <name> galreno:loose_rubble 1.
        String cmd = "give " + target + " " + itemId + " 1";

        var source = srv.m_129893_().m_81324_();
        srv.m_129892_().m_230957_(source, cmd);
    }
}
