package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Prevents LooseRubble item entities from spawning outside unlocked rubble zones.
 * - Server-only (no server => do nothing).
 * - Only cancels when outside unlocked zones.
 */
@Mod.EventBusSubscriber(modid = "galreno", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DropSuppressor {

    @SubscribeEvent
    public static void onItemSpawn(EntityJoinLevelEvent e) {
        if (!(e.getEntity() instanceof ItemEntity item)) return;
        Level level = e.getLevel();

        // Server-only
        if (level.f_46443_) return;
        if (level.m_7654_() == null) return;

        // Only target our LooseRubble item
        ItemStack stack = item.m_32055_();
        // Only the loose rubble item is filtered. Other items spawning at the same place are
        // untouched.
        if (!stack.m_150930_(ModRegistries.LOOSE_RUBBLE_ITEM.get())) return;

        // Enforce zones
        BlockPos pos = item.m_20183_();
        boolean insideUnlocked = RubbleZones.get(level.m_7654_()).isInsideUnlocked(level, pos);
        if (!insideUnlocked) {
            e.setCanceled(true);
        }
    }
}
