// Stand-in for Minecraft 1.20.1: the item of a block, which places it.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Places into the clicked position itself and only into air; the game places beside the
        // clicked face unless the clicked block can be replaced.
        if (!level.m_8055_(context.getClickedPos()).isAir()) return InteractionResult.FAIL;
        level.m_7731_(context.getClickedPos(), block.defaultBlockState(), 11);
        return InteractionResult.SUCCESS;
    }
}
