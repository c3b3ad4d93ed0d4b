package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Vibration motor: registers in MotorRegistry on place, unregisters on real removal only. */
public class VibrationMotorBlock extends Block {
    public VibrationMotorBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        if (!level.f_46443_) {
            // getOrCreate means the first motor placed in a level creates its registry.
            MotorRegistry.getOrCreate(level).add(pos);
        }
    }

        @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only unregister when the block is actually being replaced by something else (i.e., really destroyed)
        if (!level.f_46443_ && !newState.m_60713_(state.m_60734_())) {
            // Uses get, not getOrCreate: removal from a level with no registry does nothing
            // instead of creating one.
            var reg = MotorRegistry.get(level);
            if (reg != null) reg.remove(pos);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
