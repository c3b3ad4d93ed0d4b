// Stand-in for Create: the blocks a contraption carries, by local position.
package com.simibubi.create.content.contraptions;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Contraption {
    private final Map<BlockPos, StructureBlockInfo> blocks = new HashMap<>();

    public Map<BlockPos, StructureBlockInfo> getBlocks() {
        return blocks;
    }

    /** The game's structure block info, as the mod reads it: public fields pos and state. */
    public static class StructureBlockInfo {
        public final BlockPos pos;
        public final BlockState state;

        public StructureBlockInfo(BlockPos pos, BlockState state) {
            this.pos = pos;
            this.state = state;
        }
    }
}
