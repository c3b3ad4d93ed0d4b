/*
 * Lets normal placement through when the context has no player, when the player's m_7500_ is true,
 * or when this item's block is Rubble; any other use on a block fails with a notice.
 */
package com.galreno;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * BlockItem that blocks placement unless the player is in Creative; Rubble itself is exempt.
 */
public class CreativeOnlyBlockItem extends BlockItem {
    public CreativeOnlyBlockItem(Block block, Item.Properties props) {
        super(block, props);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Player player = ctx.m_43723_();
        Level level = ctx.m_43725_();
        if (player == null || player.m_7500_()) {
            return super.m_6225_(ctx);
        }
        // Rubble may still be placed outside Creative.
        if (m_40614_() == ModRegistries.RUBBLE.get()) {
            return super.m_6225_(ctx);
        }
        // The notice is sent only from the server side, while FAIL is returned on both sides, so
        // neither side places the block.
        if (!level.f_46443_) {
            player.m_5661_(Component.m_237113_("This block is creative-only."), true);
        }
        return InteractionResult.FAIL;
    }
}
