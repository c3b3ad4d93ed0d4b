// Stand-in for Minecraft 1.20.1: a player using an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final Level level;
    private final BlockPos pos;

    /**
     * Unlike the game's, no hand, item or clicked face is held.
     */
    public UseOnContext(Player player, Level level, BlockPos pos) {
        this.player = player;
        this.level = level;
        this.pos = pos;
    }

    public Player m_43723_() {
        return player;
    }

    public Level m_43725_() {
        return level;
    }

    public BlockPos getClickedPos() {
        return pos;
    }
}
