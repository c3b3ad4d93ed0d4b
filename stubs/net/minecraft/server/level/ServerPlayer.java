// Stand-in for Minecraft 1.20.1: a player on the server, with the game's click and break of a block.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** A left click on a block; false when a listener cancelled it. */
    public boolean click(BlockPos pos) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos));
    }

    /** The break that follows the click: BreakEvent, then the block's onDestroyedByPlayer and spawnAfterBreak. */
    public void destroyBlock(BlockPos pos) {
        ServerLevel level = (ServerLevel) m_9236_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this))) {
            level.m_7260_(pos, state, state, 3);
            return;
        }
        boolean creative = m_7500_();
        boolean removed = state.m_60734_().onDestroyedByPlayer(state, level, pos, this, !creative, new FluidState());
        if (removed && !creative) state.m_60734_().m_213646_(state, level, pos, ItemStack.EMPTY, true);
    }
}
