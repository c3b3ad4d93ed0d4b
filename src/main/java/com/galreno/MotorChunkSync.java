/*
 * Rebuilds the per-level motor registry from chunk contents. Each chunk load event on a level that
 * is not null and where m_5776_ is false is handled here. If the chunk is a LevelChunk, every
 * block in it is scanned, and each position holding the vibration motor is added to
 * MotorRegistry.getOrCreate for that level. MotorTicker later reads that registry on each server
 * tick, so a motor drives rubble only after its chunk has been loaded and scanned.
 */
package com.galreno;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "galreno")
public final class MotorChunkSync {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load e) {
        Level level = (Level) e.getLevel();
        if (level == null || level.m_5776_())
            return;
        // Only LevelChunk instances are scanned, and any other chunk type carried by the event is
        // ignored.
        if (!(e.getChunk() instanceof LevelChunk chunk))
            return;

        Block motor = ModRegistries.VIBRATION_MOTOR.get();
        // The upper bound is m_151558_ minus one because the loop below treats yMax as inclusive.
        int yMin = level.m_141937_(), yMax = level.m_151558_() - 1;

        // x0 and z0 are corner coordinates taken from the chunk's position, and adding dx and dz
        // from 0 to 15 covers its 16 by 16 columns.
        int x0 = chunk.m_7697_().m_45604_(), z0 = chunk.m_7697_().m_45605_();
        int found = 0;
        for (int dx = 0; dx < 16; dx++)
            for (int dz = 0; dz < 16; dz++) {
                // The cost is 256 columns times the full build height for every loaded chunk.
                for (int y = yMin; y <= yMax; y++) {
                    BlockPos p = new BlockPos(x0 + dx, y, z0 + dz);
                    if (chunk.m_8055_(p).m_60713_(motor)) {
                        // The registry is created only once a motor is found, so levels with no
                        // motors stay absent and MotorTicker skips them. The set ignores
                        // duplicates, so reloading a chunk does not register a position twice,
                        // although found still counts it.
                        MotorRegistry.getOrCreate(level).add(p);
                        found++;
                    }
                }
            }
        if (found > 0) {
            LOGGER.info("RTDBG: MotorChunkSync added {} motor(s) from chunk {} in {}",
                    found, chunk.m_7697_().toString(), level.m_46472_().m_135782_());
        }
    }
}
