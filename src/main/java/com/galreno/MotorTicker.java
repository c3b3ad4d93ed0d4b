/*
 * Drives vibration motors once per server tick, in the END phase. It takes each ServerLevel that
 * has a MotorRegistry and visits every registered motor whose position is loaded. For each motor
 * it makes POKES_PER_MOTOR random picks inside a cube reaching RADIUS blocks along each axis. A
 * pick landing on a loaded rubble block is touched through several level calls and then receives a
 * neighbor notification naming the motor block. RubbleBlock.m_6861_ reacts to that notification by
 * crumbling the rubble one stage, so motors wear down nearby rubble over time.
 */
package com.galreno;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "galreno")
public final class MotorTicker {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * With RADIUS 4 the cube is 9 blocks on a side, or 729 positions. Sixteen picks per tick,
     * which may repeat, give each block about 16/729, roughly 0.022, hits per tick on average.
     */
    private static final int RADIUS = 4;
    private static final int POKES_PER_MOTOR = 16; // random block pokes per motor per tick

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        // Forge fires ServerTickEvent in both START and END phases, so this filter makes motors
        // act once per tick.
        if (e.phase != TickEvent.Phase.END)
            return;
        // Returns null when no server is running, in which case there is nothing to drive.
        MinecraftServer srv = ServerLifecycleHooks.getCurrentServer();
        if (srv == null)
            return;

        // For each dimension, drive all its motors
        for (Level level : srv.m_129785_()) {
            if (!(level instanceof ServerLevel))
                continue;
            // Uses get rather than getOrCreate, so levels without motors never allocate a
            // registry.
            MotorRegistry reg = MotorRegistry.get(level);
            if (reg == null)
                continue;

            for (BlockPos motor : reg.positions()) {
                if (!level.m_46805_(motor))
                    continue; // skip unloaded

                // Poke random rubble blocks in the RADIUS cube around the motor
                BlockPos min = motor.m_7918_(-RADIUS, -RADIUS, -RADIUS);
                // min and max bound the cube that the random coordinates below are drawn from.
                BlockPos max = motor.m_7918_(RADIUS, RADIUS, RADIUS);

                for (int i = 0; i < POKES_PER_MOTOR; i++) {
                    // Each axis draws a bounded random number with bound max minus min plus 1,
                    // which is 9 for RADIUS 4, and adds it to the min coordinate. Results 0 to 8
                    // therefore map to the motor coordinate minus 4 up to plus 4.
                    BlockPos rp = new BlockPos(
                            level.f_46441_.m_188503_(max.m_123341_() - min.m_123341_() + 1) + min.m_123341_(),
                            level.f_46441_.m_188503_(max.m_123342_() - min.m_123342_() + 1) + min.m_123342_(),
                            level.f_46441_.m_188503_(max.m_123343_() - min.m_123343_() + 1) + min.m_123343_());
                    // A pick can fall into a neighbouring chunk that is not loaded even when the
                    // motor's own position is loaded.
                    if (!level.m_46805_(rp))
                        continue;
                    if (level.m_8055_(rp).m_60713_(ModRegistries.RUBBLE.get())) {
                        BlockState st = level.m_8055_(rp);
                        // Touch the block to force re-render and neighbor updates
                        level.m_6550_(rp, st, st);
                        // The same state is passed as both old and new, so the block itself is not
                        // changed, with 3 given as the flags.
                        level.m_7260_(rp, st, st, 3);
                        level.m_46672_(rp, st.m_60734_());
                        // Notify the rubble block as if the motor changed next to it
                        level.m_46586_(rp, ModRegistries.VIBRATION_MOTOR.get(), motor);
                    }
                }
            }
        }
    }
}
