// Stand-in for Minecraft 1.20.1: a loaded 16x16 column of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    /**
     * Unlike the game, reads through the level, without wrapping x and z.
     */
    public BlockState m_8055_(BlockPos p) {
        return level.m_8055_(p);
    }
}
