/*
 * Removes loose-rubble item entities that would join a server level outside an unlocked zone. An
 * item counts as loose rubble if it equals either the item of the LOOSE_RUBBLE block or
 * LOOSE_RUBBLE_ITEM, and a failed lookup simply leaves that check false.
 */
package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galreno", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RubbleDropCleaner {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onItemSpawn(EntityJoinLevelEvent e) {
        if (!(e.getEntity() instanceof ItemEntity itemEnt)) return;
        Level level = e.getLevel();
        if (!(level instanceof ServerLevel)) return;

        Item drop = itemEnt.m_32055_().m_41720_();
        boolean isLoose = false;

        // Registry lookups may throw if an entry is missing; such failures are ignored.
        try {
            isLoose |= drop == ModRegistries.LOOSE_RUBBLE.get().m_5456_();
        } catch (Throwable ignored) {}
        try {
            isLoose |= drop == ModRegistries.LOOSE_RUBBLE_ITEM.get();
        } catch (Throwable ignored) {}

        if (!isLoose) return;

        // The zone test uses the item entity's own position, not the position of any broken block.
        BlockPos pos = itemEnt.m_20183_();
        boolean locked = !RubbleZones.get(level.m_7654_()).isInsideUnlocked(level, pos);

        if (locked) {
            // The entity is discarded and the join is cancelled, so the drop never appears in the
            // world.
            itemEnt.m_142687_(Entity.RemovalReason.DISCARDED);
            e.setCanceled(true);
        }
    }
}
