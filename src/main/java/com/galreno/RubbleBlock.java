/*
 * Defines the rubble block, which has a STAGE property from 0 to 3 that only moves within that
 * range, together with the rules that keep rubble in place outside unlocked zones. On the server,
 * neighbor notifications coming from the vibration motor advance the stage through nudgeCrumble.
 * Outside unlocked zones, drops are suppressed and any replacement of rubble by another block is
 * undone by setting the old state back, unless RubbleRestoreHooks asks to skip that. Destruction
 * by creative or real players is passed on, while null or FakePlayer breakers are refused in
 * locked areas. Every check uses RubbleZones.isInsideUnlocked with the level's server.
 */
package com.galreno;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.util.FakePlayer;

import org.slf4j.Logger;

public class RubbleBlock extends Block {
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 3);
    private static final Logger LOGGER = LogUtils.getLogger();

    public RubbleBlock(BlockBehaviour.Properties props) {
        super(props);
        // New rubble starts at stage 0.
        m_49959_(f_49792_.m_61090_().m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(STAGE);
    }

    /**
     * Clamps the new stage into 0 to 3, for example stage 3 plus 1 stays at 3 and stage 1 minus 5
     * becomes 0. It writes the state with flag 2 only when the stage actually changes, and does
     * nothing if the block at pos is not rubble.
     */
    public static void nudgeCrumble(Level level, BlockPos pos, int amount) {
        BlockState st = level.m_8055_(pos);
        if (!st.m_60713_(ModRegistries.RUBBLE.get()))
            return;
        int s = st.m_61143_(STAGE);
        int ns = Math.min(3, Math.max(0, s + amount));
        if (ns != s)
            level.m_7731_(pos, st.m_61124_(STAGE, ns), 2);
    }

    // A vibration motor poking this block (MotorTicker, ContraptionMotorTicker) crumbles it one stage
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
        // Calls super first, so the default neighbor handling runs before crumbling.
        super.m_6861_(state, level, pos, fromBlock, fromPos, isMoving);
        // The source is compared by identity with the registered motor block, so notifications
        // from any other block never crumble rubble.
        if (!level.f_46443_ && fromBlock == ModRegistries.VIBRATION_MOTOR.get())
            nudgeCrumble(level, pos, 1);
    }

    @Override
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool,
            boolean dropExperience) {
        MinecraftServer srv = level.m_7654_();
        // With no server the position counts as unlocked and drops proceed.
        boolean locked = srv != null && !RubbleZones.get(srv).isInsideUnlocked(level, pos);
        if (locked) {
            LOGGER.info("RTDBG: suppress-drops (locked) at {} in {}",
                    pos.m_123344_(), level.m_46472_().m_135782_());
            // Returning without calling super yields no drops at all.
            return;
        }
        LOGGER.info("RTDBG: allow-drops (unlocked) at {} in {}",
                pos.m_123344_(), level.m_46472_().m_135782_());
        super.m_213646_(state, level, pos, tool, dropExperience);
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // When f_46443_ is set, the block defers entirely to the default behaviour.
        if (level.f_46443_) {
            super.m_6810_(oldState, level, pos, newState, isMoving);
            return;
        }
        // Only rubble turning into some other block is handled; a rubble to rubble change, such as
        // a stage update, goes straight to super.
        if (oldState.m_60713_(ModRegistries.RUBBLE.get()) && !newState.m_60713_(ModRegistries.RUBBLE.get())) {
            MinecraftServer srv = level.m_7654_();
            boolean locked = srv != null && !RubbleZones.get(srv).isInsideUnlocked(level, pos);
            if (locked) {
                // When shouldSkipReplace holds, the removal is allowed to stand.
                if (RubbleRestoreHooks.shouldSkipReplace(level, pos)) {
                    LOGGER.info("RTDBG: skip-restore (creative) at {} in {}",
                            pos.m_123344_(), level.m_46472_().m_135782_());
                    super.m_6810_(oldState, level, pos, newState, isMoving);
                    return;
                }
                LOGGER.info("RTDBG: restore-rubble (locked) at {} in {}",
                        pos.m_123344_(), level.m_46472_().m_135782_());
                // Puts oldState back with flags 1|2|8, which is 11, keeping its stage. Returning
                // here skips super, so the default removal handling never runs.
                level.m_7731_(pos, oldState, 1 | 2 | 8);
                return;
            }
        }
        super.m_6810_(oldState, level, pos, newState, isMoving);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player,
            boolean willHarvest, FluidState fluid) {
        // When f_46443_ is set, no zone checks are made.
        if (level.f_46443_)
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);

        // allow creative
        if (player != null && player.m_150110_().f_35937_) {
            LOGGER.info("RTDBG: creative-destroy at {} in {}",
                    pos.m_123344_(), level.m_46472_().m_135782_());
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        }

        MinecraftServer srv = level.m_7654_();
        boolean insideUnlocked = srv != null && RubbleZones.get(srv).isInsideUnlocked(level, pos);

        // A null or FakePlayer breaker outside an unlocked zone gets the unchanged state re-sent
        // with flag 3. The false result, under Forge's contract, reports that the block was not
        // destroyed.
        if (!insideUnlocked && (player == null || player instanceof FakePlayer)) {
            LOGGER.info("RTDBG: deny-fakeplayer-destroy (locked) at {} in {}",
                    pos.m_123344_(), level.m_46472_().m_135782_());
            level.m_7260_(pos, state, state, 3);
            return false;
        }

        // The log prints unlocked or locked by prefixing un only when insideUnlocked is true.
        LOGGER.info("RTDBG: allow-player-destroy ({}locked) at {} in {}",
                insideUnlocked ? "un" : "", pos.m_123344_(),
                level.m_46472_().m_135782_());
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }
}
