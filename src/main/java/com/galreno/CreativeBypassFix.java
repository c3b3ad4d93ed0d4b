/*
 * Watches block-break events. For a break of Rubble on a non-client level with a player attached,
 * it records that player's id, name and m_7500_ flag in BreakCauseTracker under the broken
 * position, then writes an info log line.
 */
package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "galreno")
public final class CreativeBypassFix {
    private static final Logger LOGGER = LogManager.getLogger("c.r.CreativeBypassFix");
    private static final String MODID = "galreno";
    private static final String RUBBLE_PATH = "rubble";

    /**
     * Matches by registry id, with namespace galreno and path rubble, instead of comparing against
     * the registered block; any exception counts as not Rubble.
     */
    private static boolean isRubble(BlockState state) {
        try {
            Block b = state.m_60734_();
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(b);
            return id != null && MODID.equals(id.m_135827_()) && RUBBLE_PATH.equals(id.m_135815_());
        } catch (Throwable t) {
            return false;
        }
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent e) {
        Level level = (Level) e.getLevel();
        if (level == null || level.m_5776_()) return;

        BlockPos pos = e.getPos();
        if (!isRubble(e.getState())) return;

        Player p = e.getPlayer();
        // Breaks with no player leave no record, so later BreakCauseTracker lookups at that
        // position find nothing from this break.
        if (p == null) return;

        // The entry lasts BreakCauseTracker's TTL from the current game time, and a later break at
        // the same position overwrites it.
        BreakCauseTracker.record(level, pos, p.m_20148_(), p.m_36316_().getName(), p.m_7500_());
        LOGGER.info("RTDBG: record-break at {},{},{} by {} (creative={})",
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                p.m_36316_().getName(), p.m_7500_());
    }
}
