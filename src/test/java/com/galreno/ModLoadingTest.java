/*
 * Checks that starting the server registers the three blocks with matching block items, the rubble
 * command, and the items' places in two creative tabs.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest {
    @Test
    void serverLoadsTheModsBlocksItemsCommandAndTabs(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            for (String name : List.of("rubble", "loose_rubble", "vibration_motor")) {
                ResourceLocation id = new ResourceLocation("galreno", name);
                BlockItem item = (BlockItem) ForgeRegistries.ITEMS.getValue(id);
                // The block the item returns through m_40614_ must be the same instance that is
                // registered under that id.
                assertSame(ForgeRegistries.BLOCKS.getValue(id), item.m_40614_(), name);
            }
            assertEquals("galreno:rubble[stage=0]\n", console.run("set 1 64 1 galreno:rubble", "block 1 64 1"));
            // A new world starts with no zones, and the reply also shows that the rubble command
            // is registered.
            assertEquals("No zones saved.\n", console.run("/rubble zone list"));
            // The list comparison is ordered, so loose rubble must come before rubble in this tab.
            assertEquals(List.of(ModRegistries.LOOSE_RUBBLE_ITEM.get(), ModRegistries.RUBBLE_ITEM.get()),
                    ModLoader.TABS.get(CreativeModeTabs.f_256788_));
            assertEquals(List.of(ModRegistries.VIBRATION_MOTOR_ITEM.get()), ModLoader.TABS.get(CreativeModeTabs.f_256791_));
        }
    }
}
